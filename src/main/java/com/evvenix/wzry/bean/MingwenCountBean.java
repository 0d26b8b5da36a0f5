/*
 * Pairs a text id with an int count and with a full MingwenListBean.MingweninfoBean record, so one
 * object can carry a tally together with the record it belongs to.
 */
package com.evvenix.wzry.bean;

public class MingwenCountBean {

	private String mingwen_id;
	/**
	 * A primitive int, so it reads 0 until it is set.
	 */
	private int count;
	private MingwenListBean.MingweninfoBean mingwen_info;
	public String getMingwen_id() {
		return mingwen_id;
	}
	public void setMingwen_id(String mingwen_id) {
		this.mingwen_id = mingwen_id;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public MingwenListBean.MingweninfoBean getMingwen_info() {
		return mingwen_info;
	}
	public void setMingwen_info(MingwenListBean.MingweninfoBean mingwen_info) {
		this.mingwen_info = mingwen_info;
	}
	
	
}
