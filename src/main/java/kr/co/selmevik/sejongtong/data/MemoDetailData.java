package kr.co.selmevik.sejongtong.data;

import java.io.Serializable;

/**
 * One memo as shown on the map: title, text, address and its TM position as text. It travels in
 * the "memo" Intent extra, hence Serializable.
 */
public class MemoDetailData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String title;
	private String desc;
	private String address;
	private String tmX;
	private String tmY;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTmX() {
		return tmX;
	}
	public void setTmX(String tmX) {
		this.tmX = tmX;
	}
	public String getTmY() {
		return tmY;
	}
	public void setTmY(String tmY) {
		this.tmY = tmY;
	}
}
