/*
 * Wraps a list of small records that each hold two int values, exposed through a single data
 * property.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class MingwenBeanList {

	private List<MinwenBean> data;

	public List<MinwenBean> getData() {
		return data;
	}
	public void setData(List<MinwenBean> data) {
		this.data = data;
	}

	
	/**
	 * Both fields are primitive ints, so a record whose values were never set reports 0 for each
	 * of them rather than null.
	 */
	public static class MinwenBean{
		private int dijige;
		private int type;

		public int getDijige() {
			return dijige;
		}
		public void setDijige(int dijige) {
			this.dijige = dijige;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
	}


}
