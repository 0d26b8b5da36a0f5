/*
 * Answers hero-play lookups from data lists loaded through GameParser, using one shared instance.
 * Each list is fetched on first use and kept in a field. A null result is not stored, so the next
 * call asks GameParser again. Comma-separated id strings are split and each id is matched against
 * the cached list. Hero-vs lookups are not cached and query GameParser on every call.
 */
package com.evvenix.wzry.ui.tool;

import android.text.TextUtils;

import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.bean.EquipInfoListBean;
import com.evvenix.wzry.bean.EquipmentPlanBean;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroVsBean;
import com.evvenix.wzry.bean.ZhaohuanshiSkillListBean;

import java.util.ArrayList;
import java.util.List;

public class HeroPlayHelper {
	
	public static HeroPlayHelper mInstance;
	
	private List<EquipmentPlanBean.EquipmentPlanDetailBean> mAllEquipPlans;
	private List<EquipInfoListBean.EquipInfoBean> mAllEquipments;
	private List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> mAllSmmonerSkills;
	private List<HeroInfoListBean.HeroInfoBean> mAllHeroInfos;
	
	/**
	 * synchronized so that two threads calling at the same moment cannot each create an instance.
	 */
	public static synchronized HeroPlayHelper getmInstance(){
		if(mInstance==null){
			mInstance = new HeroPlayHelper();
		}
		return mInstance;
	}
	
	private HeroPlayHelper(){};
	
	/**
	 * 根据id获得对应的推荐装备方案
	 */
	public EquipmentPlanBean.EquipmentPlanDetailBean getEquipmentPlanById(String equipmentId) {
		EquipmentPlanBean.EquipmentPlanDetailBean mPlanDetailBean = null;
		if (TextUtils.isEmpty(equipmentId)) {
			return null;
		}
		if(mAllEquipPlans==null){
			mAllEquipPlans = GameParser.getEquipmentPlanList();
			if(mAllEquipPlans==null){
				return null;
			}
		}

		// Returns the first plan whose id matches, skipping null entries, or null when no plan
		// matches.
		for (EquipmentPlanBean.EquipmentPlanDetailBean planBean: mAllEquipPlans){
			if (planBean != null && equipmentId.equals(planBean.getId())) {
				mPlanDetailBean = planBean;
				break;
			}
		}

		return mPlanDetailBean;
	}

	/**
	 * 根据idStr解析出推荐装备列表
	 * @param idStr
	 */
	public List<EquipInfoListBean.EquipInfoBean> getPlanEquipments(String idStr) {
		List<EquipInfoListBean.EquipInfoBean> mPlanEquipments = null;
		if (!TextUtils.isEmpty(idStr)) {
			// split drops trailing empty strings: "3,,5," gives ["3","","5"], and "," gives an
			// empty array, which makes the method return null.
			String [] ids = idStr.split(",");
			if(ids==null || ids.length==0){
				return mPlanEquipments;
			}
			if(mAllEquipments==null){
				mAllEquipments = GameParser.getEquipinfoList();
				if(mAllEquipments==null){
					return mPlanEquipments;
				}
			}
			mPlanEquipments = new ArrayList<EquipInfoListBean.EquipInfoBean>();
			for(String id: ids){
				if(!TextUtils.isEmpty(id)){
					// There is no break after a match, so every equipment with that id is added,
					// and an id listed twice in idStr appears twice in the result, in idStr's
					// order.
					for(EquipInfoListBean.EquipInfoBean bean : mAllEquipments){
						if(id.equals(bean.getId())){
							mPlanEquipments.add(bean);
						}
					}
				}
			}
		}
		return mPlanEquipments;
	}

	/**
	 * 获取指定的召唤师技能
	 */
	public List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> getRecommentSummonerSkill(String skillStr) {
		List<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean> mSummonerSkills = null;
		if (!TextUtils.isEmpty(skillStr)) {
			String [] ids = skillStr.split(",");
			if(ids==null || ids.length==0){
				return mSummonerSkills;
			}
			if(mAllSmmonerSkills==null){
				mAllSmmonerSkills = GameParser.getZhaohuanshiSkill();
				if(mAllSmmonerSkills==null){
					return mSummonerSkills;
				}
			}
			mSummonerSkills = new ArrayList<ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean>();
			for(String id : ids){
				if(!TextUtils.isEmpty(id)){
					for(ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean bean : mAllSmmonerSkills){
						// Unlike getPlanEquipments, null entries are skipped and only the first
						// match for each id is added.
						if(bean!=null && id.equals(bean.getId())){
							mSummonerSkills.add(bean);
							//已经找到的话结束小循环
							break;
						}
					}
				}
			}
		}
		return mSummonerSkills;
	}

	/**
	 * 获取所有的英雄
	 */
	public List<HeroInfoListBean.HeroInfoBean> getAllHeroInfos(){
		if(mAllHeroInfos==null){
			// Stays null if GameParser returns null, in which case the load is tried again on the
			// next call.
			mAllHeroInfos = GameParser.getHeroInfojson();
		}
		return mAllHeroInfos;
	}

	/**
	 * 根据heroId，解出对应的pk信息
	 * @param masterId
	 * @param guestId
	 */
	public String getHeroVsInfo(String masterId,String guestId){
		if(TextUtils.isEmpty(masterId)||TextUtils.isEmpty(guestId)){
			return null;
		}
		// Only the master hero's list is fetched; the first entry whose second hero id equals
		// guestId supplies the returned text.
		List<HeroVsBean.HeroVsDetailBean> beans = GameParser.getHeroVsList(masterId);
		for(HeroVsBean.HeroVsDetailBean bean : beans){
			if(guestId.equals(bean.getHero_id_b())){
				return bean.getHeroa_vs_herob();
			}
		}
		return null;
	}
}
