/*
 * Carries one news item's title, description, image location and link as plain strings, with a
 * getter and setter per field and no checks.
 */
package kr.co.selmevik.sejongtong.data;

public class NewsData
{
	private	String vcNewsTitle;
	private String vcDescription;	
	/**
	 * The image location is stored as a directory and a file name in two fields; nothing here
	 * joins them into one path.
	 */
	private String vcImageDir;		
	private String vcImageFile;		
	private String vcLinkUrl;
	

	public String getNewsTitle() 
	{
		return vcNewsTitle;
	}
	public void setNewsTitle(String vcNewsTitle) {
		this.vcNewsTitle = vcNewsTitle;
	}
	
	
	
	public String getDescription() 
	{
		return vcDescription;
	}
	public void setDescription(String vcDescription) {
		this.vcDescription = vcDescription;
	}
	
	
	public String getImageDir() {
		return vcImageDir;
	}
	public void setImageDir(String vcImageDir) {
		this.vcImageDir = vcImageDir;
	}	
	
	public String getImageFile() {
		return vcImageFile;
	}
	public void setImageFile(String vcImageFile) {
		this.vcImageFile = vcImageFile;
	}		
	
	
	public String getLinkUrl() {
		return vcLinkUrl;
	}
	
	public void setLinkUrl(String vcLinkUrl) 
	{
		this.vcLinkUrl = vcLinkUrl;
	}

}
