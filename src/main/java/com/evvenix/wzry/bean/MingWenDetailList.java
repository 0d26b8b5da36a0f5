/*
 * Wraps a list of MingwenwayBean entries behind one data property; the list is null until set.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class MingWenDetailList {
	public List<MingwenwayBean> getData() {
		return data;
	}
	public void setData(List<MingwenwayBean> data) {
		this.data = data;
	}
	
	private List<MingwenwayBean> data;
}
