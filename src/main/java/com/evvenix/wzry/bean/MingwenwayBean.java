/*
 * A mutable record with text fields for a name, an icon, an id, a filename and a second id, plus
 * two boolean flags. Every member only stores or returns its own field.
 */
package com.evvenix.wzry.bean;

public class MingwenwayBean {

	/**
	 * Read through isSelect() and written through setSelect(); it defaults to false.
	 */
	private boolean isSelect;
	private String minwenwayname;
	private String icon_oss;
	private String id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public String getMinwenwayname() {
		return minwenwayname;
	}
	public void setMinwenwayname(String minwenwayname) {
		this.minwenwayname = minwenwayname;
	}
	public String getIcon_oss() {
		return icon_oss;
	}
	public void setIcon_oss(String icon_oss) {
		this.icon_oss = icon_oss;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	private String filename;
	
	/**
	 * Defaults to false. It is read through ishow_deleteicon() and written through
	 * setIshow_deleteicon.
	 */
	private boolean ishow_deleteicon;
	
	/**
	 * Kept separately from id above; no code here relates the two values.
	 */
	private String mingwenid;
	
	public boolean ishow_deleteicon() {
		return ishow_deleteicon;
	}
	public void setIshow_deleteicon(boolean ishow_deleteicon) {
		this.ishow_deleteicon = ishow_deleteicon;
	}
	public String getMingwenid() {
		return mingwenid;
	}
	public void setMingwenid(String mingwenid) {
		this.mingwenid = mingwenid;
	}
	
}
