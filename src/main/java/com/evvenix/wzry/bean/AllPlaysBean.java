/*
 * Holds a list of play-way records for heroes, each a flat set of string fields: a name, a hero
 * id, paired id/content values for the inscription plan, equipment plan and summoner skill, and a
 * skill order, weight and state. The outer class only wraps the list, and the detail class only
 * stores and returns values, with no parsing, checks or defaults.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class AllPlaysBean {

	/**
	 * Null until setData is called; the setter stores the reference it is given, so later changes
	 * to that list show through getData.
	 */
	private List<AllPlaysDetailBean> data;

	public List<AllPlaysDetailBean> getData() {
		return data;
	}

	public void setData(List<AllPlaysDetailBean> data) {
		this.data = data;
	}

	/**
	 * An inner (non-static) class, so each instance needs an enclosing AllPlaysBean, and code
	 * building one directly must write outer.new AllPlaysDetailBean().
	 */
	public class AllPlaysDetailBean {
		private String id;
		private String playway_name;
		private String hero_id;
		/**
		 * Each *_id field sits beside a matching *_content field, and every setter touches one
		 * field only, so keeping an id and its content in step is up to the caller.
		 */
		private String ins_plan_id;
		private String ins_plan_content;
		private String equ_plan_id;
		private String equ_plan_content;
		private String summoner_skill_id;
		private String summoner_skill_content;
		private String skill_order;
		/**
		 * Kept as text like every field here, so ranking by weight needs a parse that copes with
		 * null or non-numeric values.
		 */
		private String playway_weight;
		private String state;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPlayway_name() {
			return playway_name;
		}

		public void setPlayway_name(String playway_name) {
			this.playway_name = playway_name;
		}

		public String getHero_id() {
			return hero_id;
		}

		public void setHero_id(String hero_id) {
			this.hero_id = hero_id;
		}

		public String getIns_plan_id() {
			return ins_plan_id;
		}

		public void setIns_plan_id(String ins_plan_id) {
			this.ins_plan_id = ins_plan_id;
		}

		public String getIns_plan_content() {
			return ins_plan_content;
		}

		public void setIns_plan_content(String ins_plan_content) {
			this.ins_plan_content = ins_plan_content;
		}

		public String getEqu_plan_id() {
			return equ_plan_id;
		}

		public void setEqu_plan_id(String equ_plan_id) {
			this.equ_plan_id = equ_plan_id;
		}

		public String getEqu_plan_content() {
			return equ_plan_content;
		}

		public void setEqu_plan_content(String equ_plan_content) {
			this.equ_plan_content = equ_plan_content;
		}

		public String getSummoner_skill_id() {
			return summoner_skill_id;
		}

		public void setSummoner_skill_id(String summoner_skill_id) {
			this.summoner_skill_id = summoner_skill_id;
		}

		public String getSummoner_skill_content() {
			return summoner_skill_content;
		}

		public void setSummoner_skill_content(String summoner_skill_content) {
			this.summoner_skill_content = summoner_skill_content;
		}

		public String getSkill_order() {
			return skill_order;
		}

		public void setSkill_order(String skill_order) {
			this.skill_order = skill_order;
		}

		public String getPlayway_weight() {
			return playway_weight;
		}

		public void setPlayway_weight(String playway_weight) {
			this.playway_weight = playway_weight;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

	}

}
