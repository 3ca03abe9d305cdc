/*
 * Fetches a web page with Jsoup and fills an OGMeta from its og: meta tags. FetchOG loads the
 * page, and while it has no og tags it asks getRedirectedURL for a top.location.replace target,
 * loading each new target once. If there are still no tags, a location.href or frame target found
 * in the page is stored as the meta's url and false is returned. Otherwise og values are copied,
 * Subject, Title and Description meta tags fill gaps, and url and site name are derived from the
 * request URL when missing. The charset helpers read a Content-Type value.
 */
package com.github.quatavex.OpenGraph;

import android.util.Log;

import com.github.quatavex.models.OGMeta;

import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OGPHtmlTool {

    public static String getRedirectedURL(Document doc) {

        String redirectedURL = "";

        do {
            boolean foundLoc = false;
            String docString = doc.outerHtml();
            int nIndex = docString.indexOf("top.location.replace");

            if(nIndex >= 0) {
                int nEnd = docString.indexOf("\");", nIndex);
                if(nEnd >= 0) {
                    nIndex += 20;
                    docString = docString.substring(nIndex+2, nEnd);
                    redirectedURL=docString;
                    foundLoc = true;
                    break;
                }
            }

            if(foundLoc == false) {
                redirectedURL="";

                break;
            }

        }while(true);

        return redirectedURL;
    }

    /**
     * Returns true only when og tags were found. Returns false on any fetch or parse exception,
     * when a location.href or frame target was stored as meta's url, or when no og tags exist; in
     * that last case the url and site name fallbacks below still run.
     */
    public static boolean FetchOG(String URL,OGMeta meta,Boolean SkipImage ) {

        boolean bRet= true;
        Document doc = null;
        Elements ogTags = null;
        String url_="";

        try {
			Connection req = Jsoup.connect(URL);

            // Only this first request sets a 15 second timeout; the script-redirect fetches below
            // use Jsoup's default settings.
            doc =  req.followRedirects(true).timeout(15000).get();
            ogTags = doc.select("meta[property^=og:]");

            url_ = URL;

            // visited ends the loop when a page points back to a URL already fetched, as in A to B
            // to A.
            Set<String> visited = new HashSet<String>();
            visited.add(URL);

            // follow script redirects until a page with og tags is found
            while(ogTags.size() <= 0){

                String redirectedURL = getRedirectedURL(doc);

                if(redirectedURL.length() <= 0) break;
                if(!visited.add(redirectedURL)) break;

                doc = Jsoup.connect(redirectedURL).get();

                ogTags = doc.select("meta[property^=og:]");
            }

            if(ogTags.size() == 0){
                String docString = doc.outerHtml();
                int nIndex = docString.indexOf("location.href");

                if(nIndex >=0) {
                    int nEnd = docString.indexOf("'", nIndex);

                    if(nEnd >=0) {
                        nEnd++;
                        docString = docString.substring(nEnd, docString.indexOf("'", nEnd));
                        meta.setUrl(docString);
                        return false;
                    }
                }
                else {
                    // Runs only when no location.href text exists and the request URL contains
                    // this host; the quoted frame src is appended to the host prefix, so src="/x"
                    // gives that prefix followed by /x.
                    if(URL.toLowerCase().indexOf("blog.daum.net") >= 0) {
                        nIndex = docString.indexOf("<frame src=");
                        if(nIndex >= 0) {
                            int nEnd = docString.indexOf("\"", nIndex);
                            if(nEnd >=0) {
                                nEnd++;
                                docString = "http://blog.daum.net" + docString.substring(nEnd, docString.indexOf("\"", nEnd));
                                meta.setUrl(docString);
                                return false;

                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("", ex.getMessage());
            return false;
        }

        if(ogTags.size() <= 0) bRet = false;

        try {
            int i;

            for (i=0; i< ogTags.size(); i++) {
                Element tag = ogTags.get(i);
                String property = tag.attr("property");

                if ("og:url".equals(property)) {
                    meta.setUrl(tag.attr("content"));
                } else if ("og:image".equals(property)) {
                    if(SkipImage == false && ( meta.getImage() == null || meta.getImage().length() == 0))  {
                        String imageString = tag.attr("content");
                        if(imageString.indexOf("//") == 0) {
                            imageString = "http:" + imageString;
                        }
                        meta.setImage(imageString);

                    }

                } else if ("og:description".equals(property)) {
                    meta.setDescription(tag.attr("content"));
                } else if ("og:title".equals(property)) {
                    meta.setTitle(tag.attr("content"));
                } else if ("og:type".equals(property)) {
                    meta.setType(tag.attr("content"));
                } else if ("og:site_name".equals(property)) {
                    meta.setSiteName(tag.attr("content"));
                }
            }

            // These fallbacks run only when some og tag existed but left the field null; Subject
            // wins over Title, and setTitle then shortens and decodes the value.
            if(ogTags.size() >0 && meta.getTitle()== null){
                /*<meta name="Subject" content="this is subject"  / data-react-helmet="true">*/
                Elements tag = doc.select("meta[name=Subject]");
                if(tag.size() >0) {
                    meta.setTitle(tag.get(0).attr("content"));
                }
                else{
                    tag = doc.select("meta[name=Title]");
                    if(tag.size() >0) {
                        meta.setTitle(tag.get(0).attr("content"));
                    }
                }
            }

            if(ogTags.size() >0 && meta.getDescription()== null){
                //<meta name="Description" content="this is Description"  / data-react-helmet="true">
                Elements tag = doc.select("meta[name=Description]");
                if(tag.size() >0) {
                    meta.setDescription(tag.get(0).attr("content"));
                }
            }

            // An empty url is filled with the request URL, not the last redirect target fetched.
            if(meta.getUrl() == null || meta.getUrl().length() == 0) {
                meta.setUrl(url_);
            }

            if(meta.getSiteName() == null || meta.getSiteName().length() == 0) {
                int nStartPos = meta.getUrl().indexOf("//");
                int nContentPos = 0;

                if(nStartPos>=0) {
                    nContentPos = meta.getUrl().indexOf("/", nStartPos+2);
                    if(nContentPos < 0) nContentPos = meta.getUrl().length();
                }
                else {
                    nContentPos = meta.getUrl().indexOf("/",0);
                    if(nContentPos < 0) nContentPos = meta.getUrl().length();
                }

                meta.setSiteName(meta.getUrl().substring(0, nContentPos));
            }

        } catch (Exception ex) {
            Log.e("", ex.getMessage());
        }



        return bRet;

    }
    /**
     * Uses the charset named in the connection's Content-Type, falling back to the platform
     * default when the header is absent, has no charset, or Charset.forName rejects the name.
     */
    private static Charset getConnectionCharset(URLConnection connection)
    {
        String contentType = connection.getContentType();
        String charsetName = null;

        if((contentType != null)  && (contentType.length() > 0))
        {
            charsetName = extractCharsetName(contentType.toLowerCase());
            if((charsetName != null) && (charsetName.length() > 0))
                try {
                    return Charset.forName(charsetName);
                }
                catch(Exception ex) { /* ignore this */ }
        }

        return Charset.defaultCharset();
    }

    /**
     * For the lowercased value text/html; charset=utf-8, the text before any colon is split on
     * semicolons and the trimmed part starting with charset= yields utf-8; returns null when no
     * part matches.
     */
    private static String extractCharsetName(String httpMetaHeader)
    {
        //Content-Type: text/html; charset=utf-8

        String sResult = null;
        String[] sPart = httpMetaHeader.split(":");

        if(sPart.length > 0) {
            sPart = sPart[0].split(";");

            for(String s : sPart) {
                s = s.trim();
                if(s.startsWith("charset=")) {
                    sResult = s.substring(8).trim();

                    break;
                }
            }
        }

        return sResult;
    }
}
