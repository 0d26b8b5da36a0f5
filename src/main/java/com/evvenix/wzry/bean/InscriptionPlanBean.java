/*
 * Holds a list of detail records whose fields are all kept as text and are read and written only
 * through getters and setters. The detail type is an inner class, not a static one, so each of its
 * instances is tied to an enclosing InscriptionPlanBean.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class InscriptionPlanBean {
  /**
   * Stays null until setData is called; the class never creates an empty list itself.
   */
  private List<InscriptionPlanDetailBean> data;
public List<InscriptionPlanDetailBean> getData() {
	return data;
}
public void setData(List<InscriptionPlanDetailBean> data) {
	this.data = data;
}

/**
 * Because the class is not static, creating an instance needs an existing InscriptionPlanBean, as
 * in outer.new InscriptionPlanDetailBean().
 */
public class InscriptionPlanDetailBean{
	
	private String id;
	private String ins_content;
	private String ins_num;
	private String out_name;
	/**
	 * The field name starts with a capital letter, unlike the other fields here.
	 */
	private String Internal_identification;
	private String default_weight;
	private String ins_state;
	
 
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIns_content() {
		return ins_content;
	}
	public void setIns_content(String ins_content) {
		this.ins_content = ins_content;
	}
	public String getIns_num() {
		return ins_num;
	}
	public void setIns_num(String ins_num) {
		this.ins_num = ins_num;
	}
	public String getOut_name() {
		return out_name;
	}
	public void setOut_name(String out_name) {
		this.out_name = out_name;
	}
	public String getInternal_identification() {
		return Internal_identification;
	}
	/**
	 * The parameter name differs from the field only in case, so the plain assignment below writes
	 * the field without needing this.
	 */
	public void setInternal_identification(String internal_identification) {
		Internal_identification = internal_identification;
	}
	public String getDefault_weight() {
		return default_weight;
	}
	public void setDefault_weight(String default_weight) {
		this.default_weight = default_weight;
	}
	public String getIns_state() {
		return ins_state;
	}
	public void setIns_state(String ins_state) {
		this.ins_state = ins_state;
	}
}

	
	
}
