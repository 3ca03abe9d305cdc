/*
 * Holds Open Graph values for one page. Titles and, for editors without the admin role,
 * descriptions are shortened and have common HTML entities decoded when set; every other field is
 * stored exactly as given.
 */
package com.github.quatavex.models;

import com.github.quatavex.EditorCore;

public class OGMeta
{
	/**
	 * core may be null, in which case setDescription treats the caller as non-admin.
	 */
	public OGMeta(EditorCore core)
	{
		editorCore = core;
	}
	private String SiteName;
	
	private String AppId;
	private String Locale;
	private String Type;
	private String Title;
	private String Description;
	private String Url;
	private String Image;
	private String Audio;
	EditorCore editorCore = null;
	
	public void setAppId(String appId)
	{
		AppId = appId;
	}
	public String getAppId()
	{
		return AppId;
	}
	public void setSiteName(String siteName)
	{
		SiteName = siteName;
	}
	public String getSiteName()
	{
		return SiteName;
	}
	public void setLocale(String locale)
	{
		Locale = locale;
	}
	public String getLocale()
	{
		return Locale;
	}
	public void setType(String type)
	{
		Type = type;
	}
	public String getType()
	{
		return Type;
	}
	public void setTitle(String title)
	{
		Title = title;
		
		// Truncation comes before entity decoding, so encoded text counts at its raw length; a
		// 30-character title keeps its first 28 characters followed by "...". A null title throws
		// here.
		if(Title.length()>28) Title = Title.substring(0,28) + "...";
		
		Title = Title.replace("&nbsp;", " "); Title = Title.replace("&amp;", "&"); 
		Title = Title.replace("&quot;", "\"");  Title = Title.replace("&apos;", "'");
		Title = Title.replace("&lt;", "<");   Title = Title.replace("&gt;", ">");
		Title = Title.replace("&#34;", "\"");  Title = Title.replace("&#39;", "'");
		// &#38; is decoded after the others, so &#38;lt; ends as &lt; rather than becoming <.
		Title = Title.replace("&#38;", "&");  Title = Title.replace("&#60;", "<");
		Title = Title.replace("&#62;", ">");
	}
	public String getTitle()
	{
		return Title;
	}
	public void setDescription(String description)
	{
		// Admins get the value stored unchanged, null included; all others get it cut at the first
		// line break, decoded, stripped of CR and LF, and capped at 55 characters plus "...", so a
		// 60-character result keeps its first 55. A null value throws on that path.
		if(editorCore != null && editorCore.isAdminRole == true) {
			Description = description;
		}
		else {
			// Cuts before the first newline or <br>; a carriage return left before it is removed below,
			// e.g. "ab\r\ncd" gives "ab".
			if(description.indexOf("\n") >= 0) Description = description.substring(0, description.indexOf("\n")); else
				if(description.indexOf("<br>") >= 0)
					Description = description.substring(0, description.indexOf("<br>"));
				else Description = description;

			Description = Description.replace("&nbsp;", " ");
			Description = Description.replace("&amp;", "&");
			Description = Description.replace("&quot;", "\"");
			Description = Description.replace("&apos;", "'");
			Description = Description.replace("&lt;", "<");
			Description = Description.replace("&gt;", ">");
			Description = Description.replace("&#34;", "\"");
			Description = Description.replace("&#39;", "'");
			Description = Description.replace("&#38;", "&");
			Description = Description.replace("&#60;", "<");
			Description = Description.replace("&#62;", ">");

			Description = Description.replace("\r", "");
			Description = Description.replace("\n", "");

			if (Description.length() > 55) Description = Description.substring(0, 55) + "...";
		}
	}
	public String getDescription()
	{
		return Description;
	}
	
	public void setUrl(String url)
	{
		Url = url;
	}
	public String getUrl()
	{
		return Url;
	}
	public void setImage(String image)
	{
		Image = image;
	}
	public String getImage()
	{
		return Image;
	}
	public void setAudio(String audio)
	{
		Audio = audio;
	}
	public String getAudio()
	{
		return Audio;
	}
}
