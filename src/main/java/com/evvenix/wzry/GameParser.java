/*
 * Loads the bundled game-guide data by reading JSON text files under "guide/" with
 * FileUtils.getTextFromLocal and parsing them with GameApiClient.parseJsonObject. Each loader
 * returns the parsed bean's getData(), or an empty list when parsing gives null or throws; every
 * exception is caught and only printed. The equipment and hero lists are parsed on first use and
 * kept in static fields, and the ById lookups scan those cached lists. The class also keeps a
 * static list of MingwenwayBean entries and converts full-width text to half-width. Every data
 * method is static, so getInstance is only needed for the BaseGameParser instance methods.
 */
package com.evvenix.wzry;

import android.content.Context;

import com.evvenix.BaseGameParser;
import com.evvenix.corelib.GameApplication;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.component.util.FileUtils;
import com.evvenix.support.component.volley.GameApiClient;
import com.evvenix.wzry.bean.AllPlaysBean;
import com.evvenix.wzry.bean.AllPlaysBean.AllPlaysDetailBean;
import com.evvenix.wzry.bean.EquipInfoListBean;
import com.evvenix.wzry.bean.EquipInfoListBean.EquipInfoBean;
import com.evvenix.wzry.bean.EquipmentPlanBean;
import com.evvenix.wzry.bean.EquipmentPlanBean.EquipmentPlanDetailBean;
import com.evvenix.wzry.bean.EquipmentTypeListBean;
import com.evvenix.wzry.bean.EquipmentTypeListBean.EquipmentTypeBean;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroInfoListBean.HeroInfoBean;
import com.evvenix.wzry.bean.HeroSkillListBean;
import com.evvenix.wzry.bean.HeroSkillListBean.HeroSkillBean;
import com.evvenix.wzry.bean.HeroSkinList;
import com.evvenix.wzry.bean.HeroSkinList.HeroSkinbean;
import com.evvenix.wzry.bean.HeroTypeListBean;
import com.evvenix.wzry.bean.HeroTypeListBean.HeroTypeBean;
import com.evvenix.wzry.bean.HeroVsBean;
import com.evvenix.wzry.bean.HeroVsBean.HeroVsDetailBean;
import com.evvenix.wzry.bean.InscriptionPlanBean;
import com.evvenix.wzry.bean.InscriptionPlanBean.InscriptionPlanDetailBean;
import com.evvenix.wzry.bean.MingwenListBean;
import com.evvenix.wzry.bean.MingwenListBean.MingweninfoBean;
import com.evvenix.wzry.bean.MingwenwayBean;
import com.evvenix.wzry.bean.ZhaohuanshiSkillListBean;
import com.evvenix.wzry.bean.ZhaohuanshiSkillListBean.ZhaohuanshiSkillBean;

import java.util.ArrayList;
import java.util.List;

public class GameParser extends BaseGameParser {
	/**
	 * volatile lets the double-checked locking in getInstance work, because no thread can see the
	 * reference before the object is fully built.
	 */
	private static volatile GameParser instance;
	/**
	 * Copied once, when the class is first loaded, so GameApplication.mContext must already be set
	 * by then; later changes to it are not seen here.
	 */
	protected static Context mContext = GameApplication.mContext;

	/**
	 * Stays null until the first addtodeletelist call, so getdeletelist can return null.
	 */
	private static List<MingwenwayBean> culist;

	/**
	 * Filled lazily by getEquipinfoList; setting it back to null makes the next call parse the
	 * file again.
	 */
	public static List<EquipInfoBean> mEquipInfoBeans;

	public static List<HeroInfoBean> mHeroInfoBeans;

	@Override
	public void resetAll() {

	}

	public static GameParser getInstance() {
		if (instance == null) {
			synchronized (GameParser.class) {
				if (instance == null) {
					instance = new GameParser();
				}
			}
		}
		return instance;
	}

	public static List<MingwenwayBean> getdeletelist() {
		return culist;
	}

	/**
	 * Creates the list on first use and skips a bean the list already holds, as judged by contains
	 * and so by equals.
	 */
	public static void addtodeletelist(MingwenwayBean bean) {
		if (culist == null) {
			culist = new ArrayList<MingwenwayBean>();
		}
		if (!culist.contains(bean)) {
			culist.add(bean);
		}
	}

	/**
	 * Does nothing when no bean was ever added.
	 */
	public static void removefromdeletelist(MingwenwayBean bean) {
		if (culist != null) {
			culist.remove(bean);
		}
	}

	/**
	 * Maps full-width characters to their ASCII forms; a null input throws NullPointerException
	 * from toCharArray.
	 */
	public static String ToDBC(String input) {

		char[] c = input.toCharArray();

		for (int i = 0; i < c.length; i++) {

			// The ideographic space 12288 becomes a normal space, 32.
			if (c[i] == 12288) {

				c[i] = (char) 32;

				continue;
			}

			// Both bounds are exclusive, so only 65281 to 65374 shift down by 65248 to 33 to 126;
			// for example, full-width 'A' (65313) becomes 65, 'A'.
			if (c[i] > 65280 && c[i] < 65375)

				c[i] = (char) (c[i] - 65248);

		}

		return new String(c);
	}

	/**
	 * A failed parse gives an empty list, which is cached, so the file is not read again; a null
	 * from getData is cached as null and is retried on the next call.
	 */
	public static List<EquipInfoBean> getEquipinfoList() {
		if (mEquipInfoBeans == null) {
			mEquipInfoBeans = getEquipmentInfojson();
		}
		return mEquipInfoBeans;
	}

	public static List<HeroInfoBean> getHeroinfoList() {
		if (mHeroInfoBeans == null) {
			mHeroInfoBeans = getHeroInfojson();
		}
		return mHeroInfoBeans;
	}

	/**
	 *
	 * @Title: getEquipTypejson @Description:
	 * (tblequipmenttype/total/total.json接口) @param @return
	 * List<EquipmentTypeBean> 返回类型 @throws
	 */

	public static List<EquipmentTypeBean> getEquipTypejson() {
		ArrayList<EquipmentTypeBean> list = new ArrayList<EquipmentTypeBean>();
		try {
			EquipmentTypeListBean bean = (EquipmentTypeListBean) GameApiClient
					.parseJsonObject(
							FileUtils
									.getTextFromLocal(
											mContext,
											"guide/tblequipmenttype/total/total.json"),
							EquipmentTypeListBean.class);
			if (bean != null) {
				// Returns whatever getData holds, which may be null; the empty list below is used
				// only when the bean is null or an exception occurs.
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *
	 * @Title: getHeroTypejson @Description:
	 * (tblherotype/total/total.json接口，按id排序) @param @return
	 * List<HeroTypeBean> 返回类型 @throws
	 */
	public static List<HeroTypeBean> getHeroTypejson() {
		List<HeroTypeBean> list = new ArrayList<HeroTypeBean>();
		try {
			HeroTypeListBean bean = (HeroTypeListBean) GameApiClient
					.parseJsonObject(
							FileUtils
									.getTextFromLocal(
											mContext,
											"guide/tblherotype/total/total.json"),
							HeroTypeListBean.class);
			if (bean != null) {
				// If getData returns null, list.size() throws, the outer catch handles it, and the
				// method returns null.
				list = bean.getData();
				// Sorts the list in place by numeric id, swapping any pair that is out of order;
				// ids "3","1","2" become [1,3,2] after i=0 and [1,2,3] after i=1.
				for (int i = 0; i < list.size() - 1; i++) {
					for (int j = i + 1; j < list.size(); j++) {

						try {
							// A non-numeric id throws NumberFormatException, which is caught for
							// that pair alone, so that pair stays as it is and sorting goes on.
							if (Integer.parseInt(list.get(i).getId()) > Integer
									.parseInt(list.get(j).getId())) {// 此处为从小到大排列，改为小于号则从大到小排列
								HeroTypeBean temp = list.get(i);
								list.set(i, list.get(j));
								list.set(j, temp);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *
	 * @Title: getEquipmentInfojson @Description:
	 * (tblequipment/total/total.json接口) @param @return
	 * List<EquipInfoBean> 返回类型 @throws
	 */
	public static List<EquipInfoBean> getEquipmentInfojson() {
		ArrayList<EquipInfoBean> list = new ArrayList<EquipInfoBean>();
		try {
			EquipInfoListBean bean = (EquipInfoListBean) GameApiClient
					.parseJsonObject(
							FileUtils
									.getTextFromLocal(
											mContext,
											"guide/tblequipment/total/total.json"),
							EquipInfoListBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *
	 * @Title: getHeroInfojson @Description:
	 * (tblhero/total/total.json接口) @param @return
	 * List<HeroInfoBean> 返回类型 @throws
	 */
	public static List<HeroInfoBean> getHeroInfojson() {
		ArrayList<HeroInfoBean> list = new ArrayList<HeroInfoBean>();
		try {
			HeroInfoListBean bean = (HeroInfoListBean) GameApiClient
					.parseJsonObject(
							FileUtils.getTextFromLocal(mContext,
									"guide/tblhero/total/total.json"),
							HeroInfoListBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *
	 * @Title: getEquipInfoById @Description: (获取装备信息) @param @param
	 *         equip_id @param @return EquipInfoBean 返回类型 @throws
	 */
	public static EquipInfoBean getEquipInfoById(String equip_id) {
		// A null or empty id returns null before the equipment cache is touched, so such calls
		// never trigger the file read.
		if (TextUtils.isEmpty(equip_id)) {
			return null;
		}
		List<EquipInfoBean> list = getEquipinfoList();
		if (list != null) {
			for (EquipInfoBean item : list) {
				// Exact string match on the id; the first matching entry in file order wins.
				if (equip_id.equals(item.getId())) {
					return item;
				}
			}
		}
		return null;
	}

	public static HeroInfoBean getHeroInfoById(String hero_id) {
		if (TextUtils.isEmpty(hero_id)) {
			return null;
		}
		List<HeroInfoBean> list = getHeroinfoList();
		if (list != null) {
			for (HeroInfoBean item : list) {
				if (hero_id.equals(item.getId())) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 *
	 * @Title: jsonHeroSkill @Description:
	 *         (guide/tblheroskill/group/groupby_hero_id/"+hero_id+".json)
	 *@param @return
	 * @return List<HeroSkillBean> 返回类型 @throws
	 */
	public static List<HeroSkillBean> jsonHeroSkill(String hero_id) {
		// hero_id is joined into the file path as given, so a null id asks for "null.json";
		// whatever the read or the parse throws is caught and the empty list is returned.
		ArrayList<HeroSkillBean> list = new ArrayList<HeroSkillBean>();
		try {
			HeroSkillListBean bean = (HeroSkillListBean) GameApiClient
					.parseJsonObject(
							FileUtils
									.getTextFromLocal(
											mContext,
											"guide/tblheroskill/group/groupby_hero_id/"
													+ hero_id + ".json"),
							HeroSkillListBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *
	 * @Title: jsonHeroSkin @Description:
	 *         (guide/tblheroskin/group/groupby_hero_id/"+heroId+".json)
	 *@param @return
	 * @return List<HeroSkinbean> 返回类型 @throws
	 */
	public static List<HeroSkinbean> jsonHeroSkin(String heroId) {
		// Same per-hero file pattern as jsonHeroSkill, but under the skin folder.
		ArrayList<HeroSkinbean> list = new ArrayList<HeroSkinbean>();
		try {
			HeroSkinList bean = (HeroSkinList) GameApiClient
					.parseJsonObject(
							FileUtils
									.getTextFromLocal(
											mContext,
											"guide/tblheroskin/group/groupby_hero_id/"
													+ heroId + ".json"),
							HeroSkinList.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *
	 * @Title: jsonherotype @Description:
	 *         (guide/tblherotype/total/total.json)
	 *@param @return
	 * @return List<HeroTypeBean> 返回类型 @throws
	 */
	public static List<HeroTypeBean> jsonherotype() {
		// Reads the same file as getHeroTypejson but returns the entries in file order, without
		// the id sort.
		ArrayList<HeroTypeBean> list = new ArrayList<HeroTypeBean>();
		try {
			HeroTypeListBean bean = (HeroTypeListBean) GameApiClient
					.parseJsonObject(
							FileUtils
									.getTextFromLocal(
											mContext,
											"guide/tblherotype/total/total.json"),
							HeroTypeListBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *
	 * @Title: getMingwenList @Description:
	 *         (guide/tblinscription/total/total.json)
	 *@param @return
	 * @return List<MingweninfoBean> 返回类型 @throws
	 */
	public static List<MingweninfoBean> getMingwenList() {
		ArrayList<MingweninfoBean> list = new ArrayList<MingweninfoBean>();
		try {
			MingwenListBean bean = (MingwenListBean) GameApiClient
					.parseJsonObject(
							FileUtils.getTextFromLocal(mContext,
									"guide/tblinscription/total/total.json"),
							MingwenListBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *
	 * @Title: getZhaohuanshiSkill @Description:
	 *         (guide/tblsummonerskill/total/total.json)
	 *@param @return
	 * @return List<ZhaohuanshiSkillBean> 返回类型 @throws
	 */
	public static List<ZhaohuanshiSkillBean> getZhaohuanshiSkill() {
		ArrayList<ZhaohuanshiSkillBean> list = new ArrayList<ZhaohuanshiSkillBean>();
		try {
			ZhaohuanshiSkillListBean bean = (ZhaohuanshiSkillListBean) GameApiClient
					.parseJsonObject(
							FileUtils
									.getTextFromLocal(
											mContext,
											"guide/tblsummonerskill/total/total.json"),
							ZhaohuanshiSkillListBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads the per-hero file under groupby_hero_id_a, named by heroId.
	 */
	public static List<HeroVsDetailBean> getHeroVsList(String heroId) {
		// heroId picks the file inside groupby_hero_id_a, and a read or parse failure gives an
		// empty list.
		ArrayList<HeroVsDetailBean> list = new ArrayList<HeroVsDetailBean>();
		try {
			HeroVsBean bean = (HeroVsBean) GameApiClient.parseJsonObject(
					FileUtils.getTextFromLocal(mContext,
							"guide/tblherovs/group/groupby_hero_id_a/"
									+ heroId + ".json"), HeroVsBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Unlike the equipment and hero lists, this one, like the plan lists below, is parsed again on
	 * every call and is not cached.
	 */
	public static List<AllPlaysDetailBean> getAllPlayList() {
		ArrayList<AllPlaysDetailBean> list = new ArrayList<AllPlaysDetailBean>();
		try {
			AllPlaysBean bean = (AllPlaysBean) GameApiClient.parseJsonObject(
					FileUtils.getTextFromLocal(mContext,
							"guide/tblplayway/total/total.json"),
					AllPlaysBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<InscriptionPlanDetailBean> getInscriptionPlanList() {
		ArrayList<InscriptionPlanDetailBean> list = new ArrayList<InscriptionPlanDetailBean>();
		try {
			InscriptionPlanBean bean = (InscriptionPlanBean) GameApiClient.parseJsonObject(
					FileUtils.getTextFromLocal(mContext,
							"guide/tblinscriptionplan/total/total.json"),
					InscriptionPlanBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same read-and-parse pattern as getInscriptionPlanList, for the equipment-plan file.
	 */
	public static List<EquipmentPlanDetailBean> getEquipmentPlanList() {
		ArrayList<EquipmentPlanDetailBean> list = new ArrayList<EquipmentPlanDetailBean>();
		try {
			EquipmentPlanBean bean = (EquipmentPlanBean) GameApiClient.parseJsonObject(
					FileUtils.getTextFromLocal(mContext,
							"guide/tblequipmentplan/total/total.json"),
					EquipmentPlanBean.class);
			if (bean != null) {
				return bean.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
