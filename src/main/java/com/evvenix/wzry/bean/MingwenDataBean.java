/*
 * Extends BaseBean and links an int weizhi to one MingwenListBean.MingweninfoBean record.
 */
package com.evvenix.wzry.bean;

import com.evvenix.bean.BaseBean;

public class MingwenDataBean extends BaseBean {

	
	/**
	 * Kept apart from the weizhi field inside the held record, and neither setter copies one value
	 * into the other.
	 */
	private int weizhi;
	private MingwenListBean.MingweninfoBean bean;
	public int getWeizhi() {
		return weizhi;
	}
	public void setWeizhi(int weizhi) {
		this.weizhi = weizhi;
	}
	
	public MingwenListBean.MingweninfoBean getBean() {
		return bean;
	}
	public void setBean(MingwenListBean.MingweninfoBean bean) {
		this.bean = bean;
	}
	
	
}
