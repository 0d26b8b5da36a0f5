/*
 * Wraps a list of MingweninfoBean records, each one a flat set of text fields plus one int weizhi.
 * Other beans in this package, MingwenCountBean and MingwenDataBean, hold single instances of the
 * nested type. No field is parsed or checked here, so numeric-looking values stay strings and
 * unset fields stay null.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class MingwenListBean {

	/**
	 * Null until setData is called; the getter returns the stored reference itself, so changes
	 * made through it show up in this bean.
	 */
	private List<MingweninfoBean> data;
	
	public List<MingweninfoBean> getData() {
		return data;
	}

	public void setData(List<MingweninfoBean> data) {
		this.data = data;
	}

	/**
	 * Static, so records can be created without an enclosing MingwenListBean, which is how
	 * MingwenCountBean and MingwenDataBean hold them.
	 */
	public static class MingweninfoBean{

		/**
		 * The only int field in the record; it reads 0 when never set, while every String field
		 * reads null.
		 */
		private int weizhi;
		
		public int getWeizhi() {
			return weizhi;
		}

		public void setWeizhi(int weizhi) {
			this.weizhi = weizhi;
		}

		/**
		 * These three risk_ fields are separate from the phisical_attack, magic_attack and
		 * max_life fields declared below; nothing in the class sets one from the other, so each
		 * has to be filled on its own.
		 */
		private String risk_phisical_attack;
		private String risk_magic_attack;
		private String risk_max_life;
		public String getRisk_phisical_attack() {
			return risk_phisical_attack;
		}

		public void setRisk_phisical_attack(String risk_phisical_attack) {
			this.risk_phisical_attack = risk_phisical_attack;
		}

		public String getRisk_magic_attack() {
			return risk_magic_attack;
		}

		public void setRisk_magic_attack(String risk_magic_attack) {
			this.risk_magic_attack = risk_magic_attack;
		}

		public String getRisk_max_life() {
			return risk_max_life;
		}

		public void setRisk_max_life(String risk_max_life) {
			this.risk_max_life = risk_max_life;
		}

		/**
		 * Every value from here on is a String, including the ones that look numeric, so
		 * arithmetic on any of them needs parsing first and has to handle null or non-numeric
		 * text.
		 */
		private String id;
		private String ins_name;
		private String degree;
		private String image_url_ossdata;
		private String ins_type;
		private String phisical_attack;
		private String magic_attack;
		private String phisical_suck_blood;
		private String magic_suck_blood;
		private String phisical_penetrate;
		private String magic_penetrate;
		private String phisical_defence;
		private String magic_defence;
		private String attack_speed;
		private String move_speed;
		private String cd_reduce;
		/**
		 * Declared before critical_strike_effective, while the getters below come in the reverse
		 * order; the order of declarations does not change what either accessor pair reads or
		 * writes.
		 */
		private String critical_strike_rate;
		private String critical_strike_effective;
		private String max_life;
		private String recover_per_5s;
		/**
		 * Each accessor below only returns or stores its own field, with no conversion and no null
		 * check.
		 */
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getIns_name() {
			return ins_name;
		}
		public void setIns_name(String ins_name) {
			this.ins_name = ins_name;
		}
		public String getDegree() {
			return degree;
		}
		public void setDegree(String degree) {
			this.degree = degree;
		}
		public String getImage_url_ossdata() {
			return image_url_ossdata;
		}
		public void setImage_url_ossdata(String image_url_ossdata) {
			this.image_url_ossdata = image_url_ossdata;
		}
		public String getIns_type() {
			return ins_type;
		}
		public void setIns_type(String ins_type) {
			this.ins_type = ins_type;
		}
		public String getPhisical_attack() {
			return phisical_attack;
		}
		public void setPhisical_attack(String phisical_attack) {
			this.phisical_attack = phisical_attack;
		}
		public String getMagic_attack() {
			return magic_attack;
		}
		public void setMagic_attack(String magic_attack) {
			this.magic_attack = magic_attack;
		}
		public String getPhisical_suck_blood() {
			return phisical_suck_blood;
		}
		public void setPhisical_suck_blood(String phisical_suck_blood) {
			this.phisical_suck_blood = phisical_suck_blood;
		}
		public String getMagic_suck_blood() {
			return magic_suck_blood;
		}
		public void setMagic_suck_blood(String magic_suck_blood) {
			this.magic_suck_blood = magic_suck_blood;
		}
		public String getPhisical_penetrate() {
			return phisical_penetrate;
		}
		public void setPhisical_penetrate(String phisical_penetrate) {
			this.phisical_penetrate = phisical_penetrate;
		}
		public String getMagic_penetrate() {
			return magic_penetrate;
		}
		public void setMagic_penetrate(String magic_penetrate) {
			this.magic_penetrate = magic_penetrate;
		}
		public String getPhisical_defence() {
			return phisical_defence;
		}
		public void setPhisical_defence(String phisical_defence) {
			this.phisical_defence = phisical_defence;
		}
		public String getMagic_defence() {
			return magic_defence;
		}
		public void setMagic_defence(String magic_defence) {
			this.magic_defence = magic_defence;
		}
		public String getAttack_speed() {
			return attack_speed;
		}
		public void setAttack_speed(String attack_speed) {
			this.attack_speed = attack_speed;
		}
		public String getMove_speed() {
			return move_speed;
		}
		public void setMove_speed(String move_speed) {
			this.move_speed = move_speed;
		}
		public String getCd_reduce() {
			return cd_reduce;
		}
		public void setCd_reduce(String cd_reduce) {
			this.cd_reduce = cd_reduce;
		}
		public String getCritical_strike_effective() {
			return critical_strike_effective;
		}
		public void setCritical_strike_effective(String critical_strike_effective) {
			this.critical_strike_effective = critical_strike_effective;
		}
		public String getCritical_strike_rate() {
			return critical_strike_rate;
		}
		public void setCritical_strike_rate(String critical_strike_rate) {
			this.critical_strike_rate = critical_strike_rate;
		}
		public String getMax_life() {
			return max_life;
		}
		public void setMax_life(String max_life) {
			this.max_life = max_life;
		}
		public String getRecover_per_5s() {
			return recover_per_5s;
		}
		public void setRecover_per_5s(String recover_per_5s) {
			this.recover_per_5s = recover_per_5s;
		}
		
		
		
	}
}
