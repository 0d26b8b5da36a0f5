/*
 * Wraps a list of ZhaohuanshiSkillBean records. Each record holds text fields for an id, a name,
 * an unlock_degree, a description and two image sources, plus one boolean selection flag. All
 * accessors only store or return their own field.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class ZhaohuanshiSkillListBean {

	private List<ZhaohuanshiSkillBean> data;
	
	public List<ZhaohuanshiSkillBean> getData() {
		return data;
	}

	public void setData(List<ZhaohuanshiSkillBean> data) {
		this.data = data;
	}

	public static class ZhaohuanshiSkillBean{

		/**
		 * The two image fields are independent, and nothing falls back from one to the other when
		 * a value is missing.
		 */
		private String big_image_url_ossdata;
		private String small_image_url_ossdata;
		public String getSmall_image_url_ossdata() {
			return small_image_url_ossdata;
		}

		public void setSmall_image_url_ossdata(String small_image_url_ossdata) {
			this.small_image_url_ossdata = small_image_url_ossdata;
		}

		public String getBig_image_url_ossdata() {
			return big_image_url_ossdata;
		}

		public void setBig_image_url_ossdata(String big_image_url_ossdata) {
			this.big_image_url_ossdata = big_image_url_ossdata;
		}

		/**
		 * Defaults to false and is read through isSelect(), in the boolean getter style.
		 */
		private boolean isSelect;
		
		public boolean isSelect() {
			return isSelect;
		}

		public void setSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}

		private String id;
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getSkill_name() {
			return skill_name;
		}

		public void setSkill_name(String skill_name) {
			this.skill_name = skill_name;
		}

		/**
		 * unlock_degree is text, so it has to be parsed before it can be compared as a number.
		 */
		public String getUnlock_degree() {
			return unlock_degree;
		}

		public void setUnlock_degree(String unlock_degree) {
			this.unlock_degree = unlock_degree;
		}

		public String getDescs() {
			return descs;
		}

		public void setDescs(String descs) {
			this.descs = descs;
		}

		private String skill_name;
		private String unlock_degree;
		private String descs;
		
	}
	
}
