/*
 * Holds a list of hero skill records. Each record links to a hero through hero_id and keeps
 * description, cooldowns, cost, damage, itemised property rows, media and position as plain
 * strings. Accessors for six fields come before any field declaration, and the class only stores
 * and returns values, with no parsing or fallbacks.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class HeroSkillListBean {
	/**
	 * Null until setData runs; the setter stores the given list reference as is.
	 */
	private List<HeroSkillBean> data;

	public List<HeroSkillBean> getData() {
		return data;
	}

	public void setData(List<HeroSkillBean> data) {
		this.data = data;
	}

	/**
	 * Static nested, so a skill record can be built without an enclosing HeroSkillListBean.
	 */
	public static class HeroSkillBean {
		public String getSkill_concrete_data() {
			return skill_concrete_data;
		}

		public void setSkill_concrete_data(String skill_concrete_data) {
			this.skill_concrete_data = skill_concrete_data;
		}

		public String getSkill_begin_cd() {
			return skill_begin_cd;
		}

		public void setSkill_begin_cd(String skill_begin_cd) {
			this.skill_begin_cd = skill_begin_cd;
		}

		public String getSkill_sp() {
			return skill_sp;
		}

		public void setSkill_sp(String skill_sp) {
			this.skill_sp = skill_sp;
		}

		public String getSkill_property_1() {
			return skill_property_1;
		}

		public void setSkill_property_1(String skill_property_1) {
			this.skill_property_1 = skill_property_1;
		}

		public String getSkill_property_2() {
			return skill_property_2;
		}

		public void setSkill_property_2(String skill_property_2) {
			this.skill_property_2 = skill_property_2;
		}

		public String getBasic_damage() {
			return basic_damage;
		}

		public void setBasic_damage(String basic_damage) {
			this.basic_damage = basic_damage;
		}

		public String getSkill_cd() {
			return skill_cd;
		}

		public void setSkill_cd(String skill_cd) {
			this.skill_cd = skill_cd;
		}

		/**
		 * hero_id links a skill to a hero only by equal string values; nothing here checks that
		 * the hero exists.
		 */
		private String id;
		private String name;
		private String hero_id;
		private String icon_ossdata;
		private String skill_desc;
		/**
		 * skill_cd and skill_begin_cd are separate strings, and the initial cooldown does not fall
		 * back to skill_cd when it is null.
		 */
		private String skill_cd;
		private String skill_video_url_ossdata;
		private String skill_video_img_ossdata;
		private String skill_detail;
		/**
		 * Position is text, so ordering skills by it needs a parse at the call site that handles
		 * null.
		 */
		private String skill_position;

		private String skill_begin_cd; //技能初始冷却
		private String skill_sp;  //技能消耗
		/**
		 * The two numbered property rows and skill_concrete_data are three independent strings for
		 * itemised display, and none is built from the others.
		 */
		private String skill_property_1; //技能分条目显示1
		private String skill_property_2; //技能分条目显示2
		/**
		 * Damage is stored as text, so any arithmetic on it needs a parse with handling for null
		 * or non-numeric values.
		 */
		private String basic_damage; //技能基础伤害
		private String skill_concrete_data; //技能分条目显示
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getHero_id() {
			return hero_id;
		}

		public void setHero_id(String hero_id) {
			this.hero_id = hero_id;
		}

		public String getIcon_ossdata() {
			return icon_ossdata;
		}

		public void setIcon_ossdata(String icon_ossdata) {
			this.icon_ossdata = icon_ossdata;
		}

		public String getSkill_desc() {
			return skill_desc;
		}

		public void setSkill_desc(String skill_desc) {
			this.skill_desc = skill_desc;
		}

		public String getSkill_video_url_ossdata() {
			return skill_video_url_ossdata;
		}

		public void setSkill_video_url_ossdata(String skill_video_url_ossdata) {
			this.skill_video_url_ossdata = skill_video_url_ossdata;
		}

		public String getSkill_video_img_ossdata() {
			return skill_video_img_ossdata;
		}

		public void setSkill_video_img_ossdata(String skill_video_img_ossdata) {
			this.skill_video_img_ossdata = skill_video_img_ossdata;
		}

		public String getSkill_detail() {
			return skill_detail;
		}

		public void setSkill_detail(String skill_detail) {
			this.skill_detail = skill_detail;
		}
		
		public String getSkill_position() {
			return skill_position;
		}

		public void setSkill_position(String skill_position) {
			this.skill_position = skill_position;
		}

	}
}
