/*
 * Holds a list of hero skins, each with a name, small and big images, a video preview image, a
 * video and the owning hero_id, all stored as given strings with no checks.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class HeroSkinList {

	/**
	 * Null until setData is called; the setter keeps the given reference.
	 */
	private List<HeroSkinbean> data;

	public List<HeroSkinbean> getData() {
		return data;
	}

	public void setData(List<HeroSkinbean> data) {
		this.data = data;
	}

	/**
	 * Static nested, so a skin record can be created without an enclosing HeroSkinList.
	 */
	public static class HeroSkinbean {
		private String id;
		private String skin_name;
		private String small_image_url_ossdata;
		private String big_image_url_ossdata;
		private String videoimg_ossdata;
		private String video_ossdata;
		/**
		 * A skin is tied to a hero only by equal string values. To list one hero's skins, keep the
		 * entries whose hero_id equals that hero record's id; for example, with a hero id of "5",
		 * keep only entries whose hero_id is "5".
		 */
		private String hero_id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getSkin_name() {
			return skin_name;
		}

		public void setSkin_name(String skin_name) {
			this.skin_name = skin_name;
		}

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

		public String getVideoimg_ossdata() {
			return videoimg_ossdata;
		}

		public void setVideoimg_ossdata(String videoimg_ossdata) {
			this.videoimg_ossdata = videoimg_ossdata;
		}

		public String getVideo_ossdata() {
			return video_ossdata;
		}

		public void setVideo_ossdata(String video_ossdata) {
			this.video_ossdata = video_ossdata;
		}

		public String getHero_id() {
			return hero_id;
		}

		public void setHero_id(String hero_id) {
			this.hero_id = hero_id;
		}

	}

}
