/*
 * Holds the upload settings as plain fields, filled through setters and read back through getters
 * with no checks or conversion, apart from the file size, whose setter unboxes an Integer.
 */
package kr.co.selmevik.sejongtong.data;

/**
 * The attachment upload settings the server returns: FTP server, account, password, transfer
 * mode and directory, plus the allowed file filter, extension and maximum size.
 */
public class FtpServerConfigData
{
	private String server;
	private String account;
	private String password;
	/**
	 * True selects the active FTP transfer mode; false, the default for a new object, selects
	 * passive.
	 */
	private boolean activeMode;
	private String directory;
	private String filter;
	private String extension;
	/**
	 * Stays 0 until setFileMaxSize runs.
	 */
	private int fileMaxSize;

	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public boolean isActiveMode() {
		return activeMode;
	}
	public void setActiveMode(boolean activeMode) {
		this.activeMode = activeMode;
	}
	public String getDirectory() {
		return directory;
	}
	public void setDirectory(String directory) {
		this.directory = directory;
	}
	public String getFilter() {
		return filter;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public int getFileMaxSize() {
		return fileMaxSize;
	}
	/**
	 * Takes an Integer and unboxes it into the int field, so passing null throws
	 * NullPointerException.
	 */
	public void setFileMaxSize(Integer fileMaxSize) {
		this.fileMaxSize = fileMaxSize;
	}
}
