/*
 * Wraps a list of hero-versus-hero rows, each naming two hero ids and a matchup text, stored and
 * returned as given.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class HeroVsBean {

	private List<HeroVsDetailBean> data;

	public List<HeroVsDetailBean> getData() {
		return data;
	}

	public void setData(List<HeroVsDetailBean> data) {
		this.data = data;
	}

	/**
	 * Inner (non-static) class, so creating one needs an enclosing HeroVsBean instance.
	 */
	public class HeroVsDetailBean {
		private String id;
		private String hero_id_a;
		private String hero_id_b;
		/**
		 * A single text for the a-versus-b matchup; the class does not parse it or link it to the
		 * two ids.
		 */
		private String heroa_vs_herob;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getHero_id_a() {
			return hero_id_a;
		}

		public void setHero_id_a(String hero_id_a) {
			this.hero_id_a = hero_id_a;
		}

		public String getHero_id_b() {
			return hero_id_b;
		}

		public void setHero_id_b(String hero_id_b) {
			this.hero_id_b = hero_id_b;
		}

		public String getHeroa_vs_herob() {
			return heroa_vs_herob;
		}

		public void setHeroa_vs_herob(String heroa_vs_herob) {
			this.heroa_vs_herob = heroa_vs_herob;
		}

	}
}
