/*
 * Extends BaseBean and wraps a list of skincountBean records. Each record holds hero details
 * together with pricing, discount, status and time fields, all stored as text. No accessor parses
 * or validates anything, so fields left unset read null.
 */
package com.evvenix.wzry.bean;

import com.evvenix.bean.BaseBean;

import java.util.List;

public class SkinCountBeanList extends BaseBean {
	/**
	 * Null until setData is called; the list reference is stored as given.
	 */
	private List<skincountBean> data;

	public List<skincountBean> getData() {
		return data;
	}

	public void setData(List<skincountBean> data) {
		this.data = data;
	}
	
	/**
	 * Static, so records can be created on their own without an enclosing SkinCountBeanList
	 * instance.
	 */
	public static class skincountBean{
		/**
		 * These two fields and their accessors come before the rest of the record's fields are
		 * declared further down, but every accessor still reads and writes only its own field.
		 */
		private String rolename;
		private String heroType;
		
		public String getHeroType() {
			return heroType;
		}
		public void setHeroType(String heroType) {
			this.heroType = heroType;
		}
		public String getRolename() {
			return rolename;
		}
		public void setRolename(String rolename) {
			this.rolename = rolename;
		}
		public String getHero_name() {
			return hero_name;
		}
		public void setHero_name(String hero_name) {
			this.hero_name = hero_name;
		}
		public String getImag_ossdata() {
			return imag_ossdata;
		}
		public void setImag_ossdata(String imag_ossdata) {
			this.imag_ossdata = imag_ossdata;
		}
		private String hero_name;
		private String imag_ossdata;
		/**
		 * Prices, discount and the time fields are all Strings, so comparing or computing with
		 * them needs parsing first and has to handle null.
		 */
		private String after_price;
		private String create_time;
		private String discount;
		private String end_time;
		/**
		 * hero_id and hero_ids are two separate fields with separate accessors; setting one leaves
		 * the other unchanged.
		 */
		private String hero_id;
		private String id;
		private String moneytype;
		private String pre_price;
		private String skin_id;
		private String start_time;
		private String status;
		private String hero_ids;
		public String getAfter_price() {
			return after_price;
		}
		public void setAfter_price(String after_price) {
			this.after_price = after_price;
		}
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getDiscount() {
			return discount;
		}
		public void setDiscount(String discount) {
			this.discount = discount;
		}
		public String getEnd_time() {
			return end_time;
		}
		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
		public String getHero_id() {
			return hero_id;
		}
		public void setHero_id(String hero_id) {
			this.hero_id = hero_id;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getMoneytype() {
			return moneytype;
		}
		public void setMoneytype(String moneytype) {
			this.moneytype = moneytype;
		}
		public String getPre_price() {
			return pre_price;
		}
		public void setPre_price(String pre_price) {
			this.pre_price = pre_price;
		}
		public String getSkin_id() {
			return skin_id;
		}
		public void setSkin_id(String skin_id) {
			this.skin_id = skin_id;
		}
		public String getStart_time() {
			return start_time;
		}
		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getHero_ids() {
			return hero_ids;
		}
		public void setHero_ids(String hero_ids) {
			this.hero_ids = hero_ids;
		}
	}
}
