package com.evvenix.wzry.bean;

import java.util.List;

public class Mingwenselectbeanlist {
	private List<Mingwenselectbean> data;

	public List<Mingwenselectbean> getData() {
		return data;
	}

	public void setData(List<Mingwenselectbean> data) {
		this.data = data;
	}
	
	public static class Mingwenselectbean{
		/**
		 * This holds a name and a value as a text pair. shuxingnum is a String, so numeric use
		 * needs parsing first.
		 */
		private String shuxingname;
		private String shuxingnum;
		
		public String getShuxingname() {
			return shuxingname;
		}
		public void setShuxingname(String shuxingname) {
			this.shuxingname = shuxingname;
		}
		public String getShuxingnum() {
			return shuxingnum;
		}
		public void setShuxingnum(String shuxingnum) {
			this.shuxingnum = shuxingnum;
		}
	}
}
