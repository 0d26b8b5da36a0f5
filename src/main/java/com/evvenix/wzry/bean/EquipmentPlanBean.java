/*
 * Wraps a list of equipment-plan rows, each holding an id, content text, an identification string
 * and a state, all stored and returned as given.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class EquipmentPlanBean {

	private List<EquipmentPlanDetailBean> data;

	public List<EquipmentPlanDetailBean> getData() {
		return data;
	}

	public void setData(List<EquipmentPlanDetailBean> data) {
		this.data = data;
	}

	/**
	 * Inner (non-static) class, so creating one needs an enclosing instance, as in plan.new
	 * EquipmentPlanDetailBean().
	 */
	public class EquipmentPlanDetailBean {
		private String id;
		private String equ_content;
		private String Internal_identification;
		private String equ_state;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getEqu_content() {
			return equ_content;
		}

		public void setEqu_content(String equ_content) {
			this.equ_content = equ_content;
		}

		public String getInternal_identification() {
			return Internal_identification;
		}

		/**
		 * The field's capitalised name differs from the parameter's, so the plain assignment
		 * writes the field without a this. prefix.
		 */
		public void setInternal_identification(String internal_identification) {
			Internal_identification = internal_identification;
		}

		public String getEqu_state() {
			return equ_state;
		}

		public void setEqu_state(String equ_state) {
			this.equ_state = equ_state;
		}

	}

}
