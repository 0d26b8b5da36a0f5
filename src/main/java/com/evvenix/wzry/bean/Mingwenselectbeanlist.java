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
		 * This holds a name and a value as a text pair. Shuxingnum is a String, so numeric use
		 * needs parsing first.
		 */
		private String shuxingname;
		private String Shuxingnum;
		
		public String getShuxingname() {
			return shuxingname;
		}
		public void setShuxingname(String shuxingname) {
			this.shuxingname = shuxingname;
		}
		public String getShuxingnum() {
			return Shuxingnum;
		}
		public void setShuxingnum(String shuxingnum) {
			// The field starts with a capital S, so assigning without this. still reaches the
			// field and not the parameter.
			Shuxingnum = shuxingnum;
		}
	}
}
