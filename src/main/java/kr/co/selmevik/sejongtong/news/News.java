/*
 * Plain holder for one feed row's title, content, image URL and link, filled in by the fragment
 * from parsed data and read by the adapter.
 */
package kr.co.selmevik.sejongtong.news;

public class News {
    private static final long serialVersionUID = 1L;

    public News()
    {

    }
    
    /**
     * The fragment passes an empty image string when the source item has no image directory.
     */
    public News(String sTitle, String sContent, String sImage, String sUrl)
    {
        this.sTitle = sTitle;
        this.sContent = sContent;
        this.sImage = sImage;
        this.sUrl = sUrl;
    }

    private String sTitle;

    public String getTitle() {
        return sTitle;
    }

    public void setTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    private String sContent;

    public String getContent() {
        return sContent;
    }

    public void setContent(String sContent) {
        this.sContent = sContent;
    }

    private String sImage;

    public String getImage() {
        return sImage;
    }

    public void setImage(String sImage) {
        this.sImage = sImage;
    }

    private String sUrl;

    public String getUrl() {
        return sUrl;
    }

    public void setUrl(String sUrl) {
        this.sUrl = sUrl;
    }
}
