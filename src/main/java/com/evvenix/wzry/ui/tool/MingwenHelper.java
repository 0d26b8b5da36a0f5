/*
 * Prepares inscription data for display from three lists that GameParser supplies: recommended
 * play entries, inscription plans and inscription details. One shared instance loads each list on
 * first use and keeps it for later calls. filterPlayList narrows play entries to one hero and one
 * entry per plan, and sortPlayList then ranks them. A plan, such as one found by getMingwenPlan,
 * is expanded from its comma-separated id and count strings either into count beans or into one
 * slotted entry per copy. Count beans feed the summing methods, and single inscriptions are scaled
 * by level; both produce a pair of newline-joined strings, labels and values, where values are
 * strings read as floats with an optional "%" suffix.
 */
package com.evvenix.wzry.ui.tool;

import android.text.TextUtils;

import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.bean.AllPlaysBean;
import com.evvenix.wzry.bean.InscriptionPlanBean;
import com.evvenix.wzry.bean.MingwenCountBean;
import com.evvenix.wzry.bean.MingwenDataBean;
import com.evvenix.wzry.bean.MingwenListBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MingwenHelper {

    /**
     * Created on the first call to getInstance and kept afterwards; it owns the lazily filled
     * caches below.
     */
    private static MingwenHelper mInstance;

    private MingwenHelper() {

    }

    /**
     * Only the creation of the instance is synchronized; the list caches are filled by plain null
     * checks inside the methods that use them.
     */
    public static synchronized MingwenHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MingwenHelper();
        }
        return mInstance;
    }

    /**
     * Play entries from GameParser, loaded once by getAllPlayList and read by filterPlayList.
     */
    private List<AllPlaysBean.AllPlaysDetailBean> mAllPlayList;

    /**
     * If GameParser gives null, nothing is cached and the next call asks it again.
     */
    public List<AllPlaysBean.AllPlaysDetailBean> getAllPlayList() {
        if (mAllPlayList == null) {
            mAllPlayList = GameParser.getAllPlayList();
        }
        return mAllPlayList;
    }

    /**
     * Picks the play entries for one hero and keeps one entry per plan id. Returns a new list, or
     * null only when the play list can't be loaded. Example: for hero "12", entries for plan "p"
     * weighted "3" and "5" leave only the weight-5 entry.
     */
    public List<AllPlaysBean.AllPlaysDetailBean> filterPlayList(String heroId) {
        List<AllPlaysBean.AllPlaysDetailBean> contentList = getAllPlayList();
        if (contentList == null) {
            return null;
        }
        Map<String, AllPlaysBean.AllPlaysDetailBean> resultMap = new HashMap<>();
        for (AllPlaysBean.AllPlaysDetailBean bean : contentList) {
            if (bean == null) {
                continue;
            }
            boolean add = false;
            String beanHeroId = bean.getHero_id();
            // An empty or "0" hero id selects only entries with no hero set, meaning empty or "0";
            // any other id needs an exact match.
            if (TextUtils.isEmpty(heroId) || "0".equals(heroId)) {
                if (TextUtils.isEmpty(beanHeroId) || "0".equals(beanHeroId)) {
                    add = true;
                }
            } else {
                if (heroId.equals(beanHeroId)) {
                    add = true;
                }
            }
            if (!add) {
                continue;
            }
            // 过滤出weight大的方案
            String planId = bean.getIns_plan_id();
            if (resultMap.containsKey(planId)) {
                AllPlaysBean.AllPlaysDetailBean planBean = resultMap.get(planId);
                if (planBean == null) {
                    resultMap.put(planId, bean);
                } else {
                    String playWay1 = bean.getPlayway_weight();
                    String playWay2 = planBean.getPlayway_weight();
                    int weight1 = 0;
                    int weight2 = 0;
                    // A weight that is null or not an integer counts as 0, so "4" against "abc"
                    // compares as 4 against 0.
                    try {
                        weight1 = Integer.valueOf(playWay1);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        weight2 = Integer.valueOf(playWay2);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (weight1 > weight2) {
                        resultMap.put(planId, bean);
                    }
                }

            } else {
                resultMap.put(planId, bean);
            }
        }
        // HashMap values come out in no set order, so a caller that needs a ranking passes this
        // list to sortPlayList.
        Collection<AllPlaysBean.AllPlaysDetailBean> collection = resultMap.values();
        List<AllPlaysBean.AllPlaysDetailBean> finalList = new ArrayList<>(collection);
        return finalList;
    }

    /**
     * Sorts the given list in place and returns that same list; null or empty input is returned as
     * is. Collections.sort is stable, so equal weights keep their input order. Example: weights
     * "2", "x", "9" end up as "9", "2", "x", because "x" counts as 0.
     */
    public List<AllPlaysBean.AllPlaysDetailBean> sortPlayList(List<AllPlaysBean.AllPlaysDetailBean> tempList) {

        if (tempList == null || tempList.size() == 0) {
            return tempList;
        }

        Collections.sort(tempList, new Comparator<AllPlaysBean.AllPlaysDetailBean>() {
            @Override
            public int compare(AllPlaysBean.AllPlaysDetailBean arg0, AllPlaysBean.AllPlaysDetailBean arg1) {
                Integer v1 = 0;
                Integer v2 = 0;
                String p1 = arg0.getPlayway_weight();
                String p2 = arg1.getPlayway_weight();
                try {
                    v1 = Integer.valueOf(p1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    v2 = Integer.valueOf(p2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Comparing v2 to v1 reverses the natural order, which puts the highest weight
                // first.
                return v2.compareTo(v1);
            }
        });

        return tempList;
    }

    /**
     * Does a linear search by id over the plan list, loaded from GameParser on first need. Returns
     * the first match, or null for an empty id, a list that can't be loaded, or no match.
     */
    public InscriptionPlanBean.InscriptionPlanDetailBean getMingwenPlan(String planId) {
        if (TextUtils.isEmpty(planId)) {
            return null;
        }
        // If loading yields null, the field stays null, so a later call tries to load again.
        if (mAllPlanList == null) {
            mAllPlanList = GameParser.getInscriptionPlanList();
            if (mAllPlanList == null) {
                return null;
            }
        }
        for (InscriptionPlanBean.InscriptionPlanDetailBean bean : mAllPlanList) {
            if (bean != null && planId.equals(bean.getId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Inscription plans, loaded by getMingwenPlan on first lookup.
     */
    private List<InscriptionPlanBean.InscriptionPlanDetailBean> mAllPlanList;
    /**
     * Inscription details, loaded on first need by getMingWenPlanCountList, getMingwenPlanInfoList
     * or getAllMingwenList and then shared by all three.
     */
    private List<MingwenListBean.MingweninfoBean> mAllInfoList;

    /**
     * Pairs the plan's ins_content ids with its ins_num counts by position, giving one count bean
     * per id along with its details. Example: content "101,102" and num "6,4" give a bean for 101
     * with count 6 and one for 102 with count 4. Ids that have no details are left out, so the
     * result can be shorter than the id list, or empty.
     */
    public List<MingwenCountBean> getMingWenPlanCountList(InscriptionPlanBean.InscriptionPlanDetailBean planBean) {
        if (planBean == null) {
            return null;
        }
        if (mAllInfoList == null) {
            mAllInfoList = GameParser.getMingwenList();
            // An empty list is cached as well, so later calls pass this check and return an empty
            // result rather than null.
            if (mAllInfoList == null || mAllInfoList.size() == 0) {
                return null;
            }
        }
        String ids = planBean.getIns_content();
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        // String.split drops trailing empty parts, so content such as "," gives a zero-length
        // array and a null result.
        String[] idArray = ids.split(",");
        if (idArray == null || idArray.length == 0) {
            return null;
        }
        String nums = planBean.getIns_num();
        // Without ins_num, every bean gets count 0.
        String[] numArray = null;
        if (!TextUtils.isEmpty(nums)) {
            numArray = nums.split(",");
        }
        List<MingwenCountBean> finalList = new ArrayList<>();
        for (int i = 0; i < idArray.length; i++) {
            if (TextUtils.isEmpty(idArray[i])) {
                continue;
            }
            MingwenCountBean countBean = new MingwenCountBean();
            countBean.setMingwen_id(idArray[i]);
            int count = 0;
            if (numArray != null) {
                try {
                    // A count that isn't an integer becomes 0, but the id is still kept.
                    count = Integer.valueOf(numArray[i]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            countBean.setCount(count);
            // The bean is added only once its id is found, and it uses the first matching detail
            // entry.
            for (MingwenListBean.MingweninfoBean infoBean : mAllInfoList) {
                if (infoBean == null) {
                    continue;
                }
                if (idArray[i].equals(infoBean.getId())) {
                    countBean.setMingwen_info(infoBean);
                    finalList.add(countBean);
                    break;
                }
            }
        }
        return finalList;
    }

    /**
     * Returns the cached details and loads them on the first call. An empty list is returned as
     * is, and null is returned when GameParser gives null.
     */
    public List<MingwenListBean.MingweninfoBean> getAllMingwenList() {
        if (mAllInfoList == null) {
            mAllInfoList = GameParser.getMingwenList();
        }
        return mAllInfoList;
    }

    /**
     * Expands each inscription of the plan into one entry per copy, so count copies give count
     * entries. Each copy gets a slot from the table for its ins_type: "1" blue, "2" green, "3"
     * red. For example, a type "3" inscription with count 3, the plan's first red one, yields
     * entries at red slots 5, 6 and 13. Each colour's slots are filled in turn across the plan, so
     * a second inscription of the same colour starts at the slot after the first one's last.
     */
    public List<MingwenDataBean> getMingwenPlanInfoList(InscriptionPlanBean.InscriptionPlanDetailBean planBean) {
        if (planBean == null) {
            return null;
        }
        if (mAllInfoList == null) {
            mAllInfoList = GameParser.getMingwenList();
            if (mAllInfoList == null || mAllInfoList.size() == 0) {
                return null;
            }
        }
        String ids = planBean.getIns_content();
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        String[] idArray = ids.split(",");
        if (idArray == null || idArray.length == 0) {
            return null;
        }
        String nums = planBean.getIns_num();
        String[] numArray = null;
        if (!TextUtils.isEmpty(nums)) {
            numArray = nums.split(",");
        }
        List<MingwenDataBean> finalList = new ArrayList<>();
        // Slots already taken per colour, so that inscriptions of one colour fill its slots in turn.
        int blue = 0, green = 0, red = 0;
        for (int i = 0; i < idArray.length; i++) {
            if (TextUtils.isEmpty(idArray[i])) {
                continue;
            }
            // A missing or unparseable count is 0, which adds no entries for that id.
            int count = 0;
            if (numArray != null) {
                try {
                    count = Integer.valueOf(numArray[i]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            MingwenListBean.MingweninfoBean infoBean = null;
            for (MingwenListBean.MingweninfoBean bean : mAllInfoList) {
                if (bean == null) {
                    continue;
                }
                if (idArray[i].equals(bean.getId())) {
                    infoBean = bean;
                    break;
                }
            }
            // Ids with no details are skipped entirely, so their copies take no slots.
            if (infoBean == null) {
                continue;
            }
            // The type string chooses which slot table and counter the copies use.
            String inscription_type = infoBean.getIns_type();
            for (int j = 0; j < count; j++) {
                MingwenDataBean dataBean = new MingwenDataBean();
                switch (inscription_type) {
                    case "1":
                        // Copies past the tenth of one colour, and copies of an unknown type,
                        // are still added but get no slot set.
                        if (blue < mBluePosition.length) {
                            dataBean.setWeizhi(mBluePosition[blue++]);
                        }
                        break;
                    case "2":
                        if (green < mGreenPosition.length) {
                            dataBean.setWeizhi(mGreenPosition[green++]);
                        }
                        break;
                    case "3":
                        if (red < mRedPosition.length) {
                            dataBean.setWeizhi(mRedPosition[red++]);
                        }
                        break;
                    default:
                        break;
                }
                // Every copy carries the same details bean; only the slot differs.
                dataBean.setBean(infoBean);
                finalList.add(dataBean);
            }
        }
        return finalList;
    }

    /**
     * Maps each attribute key to its display label; any method that names attributes builds it on
     * first use.
     */
    private Map<String, String> mAttrNameMap;
    /**
     * Key order used to list summed attributes; getAttrInfoFromMap builds it on first use.
     */
    private List<String> mSortAttrList;
    /**
     * These keys index the label map, the sort order and the working maps of the summing methods.
     * The getter that goes with each key is picked in code, not taken from the key.
     */
    private final String PHISICAL_ATTACK = "phisical_attack";
    private final String MAGIC_ATTACK = "magic_attack";
    private final String PHISICAL_SUCK_BLOOD = "phisical_suck_blood";
    private final String MAGIC_SUCK_BLOOD = "magic_suck_blood";
    private final String PHISICAL_PENETRATE = "phisical_penetrate";
    private final String MAGIC_PENETRATE = "magic_penetrate";
    private final String PHISICAL_DEFENCE = "phisical_defence";
    private final String MAGIC_DEFENCE = "magic_defence";
    private final String ATTACK_SPEED = "attack_speed";
    private final String MOVE_SPEED = "move_speed";
    private final String CD_REDUCE = "cd_reduce";
    private final String CRITICAL_STRIKE_EFFECTIVE = "critical_strike_effective";
    private final String CRITICAL_STRIKE_RATE = "critical_strike_rate";
    private final String MAX_LIFE = "max_life";
    private final String RECOVER_PER_5S = "recover_per_5s";
    private final String RISK_PHISICAL_ATTACK = "risk_phisical_attack";
    private final String RISK_MAGIC_ATTACK = "risk_magic_attack";
    private final String RISK_MAX_LIFE = "risk_max_life";


    /**
     * The two risk attack keys share their labels with the base attack keys, so a label alone
     * doesn't tell base from risk. Risk maximum life uses a shorter label than base maximum life.
     */
    private Map<String, String> initAttrNameMap() {
        Map<String, String> map = new HashMap<>();
        map.put(PHISICAL_ATTACK, "物理攻击");
        map.put(MAGIC_ATTACK, "法术攻击");
        map.put(PHISICAL_SUCK_BLOOD, "物理吸血");
        map.put(MAGIC_SUCK_BLOOD, "法术吸血");
        map.put(PHISICAL_PENETRATE, "物理穿透");
        map.put(MAGIC_PENETRATE, "法术穿透");
        map.put(PHISICAL_DEFENCE, "物理防御");
        map.put(MAGIC_DEFENCE, "魔法抗性");
        map.put(ATTACK_SPEED, "攻击速度");
        map.put(MOVE_SPEED, "移动速度");
        map.put(CD_REDUCE, "冷却缩减");
        map.put(CRITICAL_STRIKE_EFFECTIVE, "暴击效果");
        map.put(CRITICAL_STRIKE_RATE, "暴击几率");
        map.put(MAX_LIFE, "最大生命值");
        map.put(RECOVER_PER_5S, "每五秒回血");
        map.put(RISK_PHISICAL_ATTACK, "物理攻击");
        map.put(RISK_MAGIC_ATTACK, "法术攻击");
        map.put(RISK_MAX_LIFE, "最大生命");
        return map;
    }

    /**
     * Fixes the display order used by getAttrInfoFromMap. It lists the fifteen base keys in the
     * same order as getBaseAttrsInfo, then risk maximum life, risk physical attack and risk magic
     * attack. This risk order differs from getRiskAttrsInfo, which lists the two attacks first.
     */
    private List<String> getSortAttrList() {
        List<String> sortList = new ArrayList<>();
        sortList.add(PHISICAL_ATTACK);
        sortList.add(MAGIC_ATTACK);
        sortList.add(PHISICAL_SUCK_BLOOD);
        sortList.add(MAGIC_SUCK_BLOOD);
        sortList.add(PHISICAL_PENETRATE);
        sortList.add(MAGIC_PENETRATE);
        sortList.add(PHISICAL_DEFENCE);
        sortList.add(MAGIC_DEFENCE);
        sortList.add(ATTACK_SPEED);
        sortList.add(MOVE_SPEED);
        sortList.add(CD_REDUCE);
        sortList.add(CRITICAL_STRIKE_EFFECTIVE);
        sortList.add(CRITICAL_STRIKE_RATE);
        sortList.add(MAX_LIFE);
        sortList.add(RECOVER_PER_5S);
        sortList.add(RISK_MAX_LIFE);
        sortList.add(RISK_PHISICAL_ATTACK);
        sortList.add(RISK_MAGIC_ATTACK);
        return sortList;
    }

    /**
     * Joins two parallel lists into two strings, labels at index 0 and values at index 1, with
     * newlines between items and none at the end. Example: names [A, B] and values [1, 2] give
     * "A\nB" and "1\nB"-style pairs, here "1\n2". Empty lists give two empty strings. valueList
     * must be at least as long as nameList, and callers here always add to both together.
     */
    private String[] installAttrsInfo(List<String> nameList, List<String> valueList) {
        if (nameList == null || nameList == null) {
            return null;
        }
        String[] infoString = new String[2];
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder valueBuilder = new StringBuilder();
        for (int i = 0; i < nameList.size(); i++) {
            nameBuilder.append(nameList.get(i));
            valueBuilder.append(valueList.get(i));
            if (i != nameList.size() - 1) {
                nameBuilder.append("\n");
                valueBuilder.append("\n");
            }
        }
        infoString[0] = nameBuilder.toString();
        infoString[1] = valueBuilder.toString();
        return infoString;
    }

    /**
     * @param et    铭文
     * @param level 铭文等级
     * @return 返回值 ： [0]:String, 换行分开的属性名称 [1]:String, 换行分开的属性值 返回null表示不需要展示
     */
    public String[] getBaseAttrsInfo(MingwenListBean.MingweninfoBean et, int level) {
        if (et == null) {
            return null;
        }
        if (mAttrNameMap == null) {
            mAttrNameMap = initAttrNameMap();
        }
        // Names and values are added in step, so index i of each list belongs to the same
        // attribute.
        List<String> nameList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        String name;
        String value;

        // Each block scales one attribute for the level and keeps it only if the result is
        // non-empty. A zero value is hidden at level 2 and above, but at level 1 or below it is
        // shown as given.
        name = mAttrNameMap.get(PHISICAL_ATTACK);
        if (!TextUtils.isEmpty(name)) {
            value = et.getPhisical_attack();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(MAGIC_ATTACK);
        if (!TextUtils.isEmpty(name)) {
            value = et.getMagic_attack();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(PHISICAL_SUCK_BLOOD);
        if (!TextUtils.isEmpty(name)) {
            value = et.getPhisical_suck_blood();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(MAGIC_SUCK_BLOOD);
        if (!TextUtils.isEmpty(name)) {
            value = et.getMagic_suck_blood();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(PHISICAL_PENETRATE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getPhisical_penetrate();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(MAGIC_PENETRATE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getMagic_penetrate();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(PHISICAL_DEFENCE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getPhisical_defence();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(MAGIC_DEFENCE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getMagic_defence();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(ATTACK_SPEED);
        if (!TextUtils.isEmpty(name)) {
            value = et.getAttack_speed();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(MOVE_SPEED);
        if (!TextUtils.isEmpty(name)) {
            value = et.getMove_speed();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(CD_REDUCE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getCd_reduce();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(CRITICAL_STRIKE_EFFECTIVE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getCritical_strike_effective();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(CRITICAL_STRIKE_RATE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getCritical_strike_rate();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(MAX_LIFE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getMax_life();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(RECOVER_PER_5S);
        if (!TextUtils.isEmpty(name)) {
            value = et.getRecover_per_5s();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        // If nothing was collected, the result is two empty strings rather than null.
        return installAttrsInfo(nameList, valueList);
    }

    /**
     * Works like getBaseAttrsInfo over the three risk attributes, in the order physical attack,
     * magic attack, maximum life. A level below 1 gives null.
     */
    public String[] getRiskAttrsInfo(MingwenListBean.MingweninfoBean et, int level) {
        if (et == null || level < 1) {
            return null;
        }
        if (mAttrNameMap == null) {
            mAttrNameMap = initAttrNameMap();
        }
        List<String> nameList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        String name;
        String value;

        name = mAttrNameMap.get(RISK_PHISICAL_ATTACK);
        if (!TextUtils.isEmpty(name)) {
            value = et.getRisk_phisical_attack();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(RISK_MAGIC_ATTACK);
        if (!TextUtils.isEmpty(name)) {
            value = et.getRisk_magic_attack();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        name = mAttrNameMap.get(RISK_MAX_LIFE);
        if (!TextUtils.isEmpty(name)) {
            value = et.getRisk_max_life();
            value = getSingleAttrValue(value, level);
            if (!TextUtils.isEmpty(value)) {
                nameList.add(name);
                valueList.add(value);
            }
        }

        return installAttrsInfo(nameList, valueList);
    }

    /**
     * Scales one attribute string by the level. Empty input comes back as given, and a level of 1
     * or lower returns the string untouched. Otherwise the part before the first "%" is parsed as
     * a float, multiplied, and printed by StringBuilder, with "%" added back if it was there.
     * Example: "2.5%" at level 3 gives "7.5%". "10" at level 5 gives "50.0", which has a different
     * form from the raw "10" shown at level 1.
     */
    private String getSingleAttrValue(String value, int level) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (level <= 1) {
            return value;
        }
        boolean isPercent = false;
        if (value.contains("%")) {
            isPercent = true;
            // Only the text before the first "%" is used. "%5" leaves an empty first part and "%"
            // gives an empty array, so both return null.
            String[] valuArray = value.split("%");
            if (valuArray == null || valuArray.length == 0) {
                return null;
            }
            value = valuArray[0];
            if (TextUtils.isEmpty(value)) {
                return null;
            }
        }
        float v = 0.0f;
        try {
            v = Float.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Zero and unparseable values both end here, so they are hidden rather than shown as 0.
        if (v == 0.0f) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(level * v);
        if (isPercent) {
            builder.append("%");
        }
        return builder.toString();
    }

    /**
     * 铭文方案的全部基础属性（非危险）
     */
    public String[] getAllBaseAttrsInfo(List<MingwenCountBean> list) {
        if (list == null) {
            return null;
        }

        // Running totals per attribute key, kept as strings so that a "%" suffix survives from one
        // addition to the next.
        Map<String, String> othAttrMap = new HashMap<>();

        for (MingwenCountBean countBean : list) {
            if (countBean == null) {
                continue;
            }
            // A count bean without details aborts the whole summary with null, while a null bean
            // is only skipped.
            MingwenListBean.MingweninfoBean et = countBean.getMingwen_info();
            if (et == null) {
                return null;
            }
            // Each value is weighted by its count. Example: physical attack "2" with count 5, then
            // "3" with count 4, sums to 2*5 + 3*4 = 22 and is stored as "22.0".
            int count = countBean.getCount();
            String value;
            value = et.getPhisical_attack();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(PHISICAL_ATTACK), value, count);
                othAttrMap.put(PHISICAL_ATTACK, value);
            }

            value = et.getMagic_attack();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(MAGIC_ATTACK), value, count);
                othAttrMap.put(MAGIC_ATTACK, value);
            }

            value = et.getPhisical_suck_blood();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(PHISICAL_SUCK_BLOOD), value, count);
                othAttrMap.put(PHISICAL_SUCK_BLOOD, value);
            }

            value = et.getMagic_suck_blood();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(MAGIC_SUCK_BLOOD), value, count);
                othAttrMap.put(MAGIC_SUCK_BLOOD, value);
            }

            value = et.getPhisical_penetrate();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(PHISICAL_PENETRATE), value, count);
                othAttrMap.put(PHISICAL_PENETRATE, value);
            }

            value = et.getMagic_penetrate();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(MAGIC_PENETRATE), value, count);
                othAttrMap.put(MAGIC_PENETRATE, value);
            }

            value = et.getPhisical_defence();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(PHISICAL_DEFENCE), value, count);
                othAttrMap.put(PHISICAL_DEFENCE, value);
            }

            value = et.getMagic_defence();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(MAGIC_DEFENCE), value, count);
                othAttrMap.put(MAGIC_DEFENCE, value);
            }

            value = et.getAttack_speed();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(ATTACK_SPEED), value, count);
                othAttrMap.put(ATTACK_SPEED, value);
            }

            value = et.getMove_speed();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(MOVE_SPEED), value, count);
                othAttrMap.put(MOVE_SPEED, value);
            }

            value = et.getCd_reduce();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(CD_REDUCE), value, count);
                othAttrMap.put(CD_REDUCE, value);
            }

            value = et.getCritical_strike_effective();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(CRITICAL_STRIKE_EFFECTIVE), value, count);
                othAttrMap.put(CRITICAL_STRIKE_EFFECTIVE, value);
            }

            value = et.getCritical_strike_rate();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(CRITICAL_STRIKE_RATE), value, count);
                othAttrMap.put(CRITICAL_STRIKE_RATE, value);
            }

            value = et.getMax_life();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(MAX_LIFE), value, count);
                othAttrMap.put(MAX_LIFE, value);
            }

            value = et.getRecover_per_5s();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(RECOVER_PER_5S), value, count);
                othAttrMap.put(RECOVER_PER_5S, value);
            }
        }
        // Attributes are listed in the order of getSortAttrList; keys that were never filled stay
        // out of the result.
        return getAttrInfoFromMap(othAttrMap);
    }


    /**
     * 铭文方案的全部危险属性
     */
    public String[] getAllRiskAttrsInfo(List<MingwenCountBean> list) {
        if (list == null) {
            return null;
        }

        // Uses the same summing as getAllBaseAttrsInfo, over the three risk attributes only.
        Map<String, String> othAttrMap = new HashMap<>();

        for (MingwenCountBean countBean : list) {
            if (countBean == null) {
                continue;
            }
            MingwenListBean.MingweninfoBean et = countBean.getMingwen_info();
            if (et == null) {
                return null;
            }
            int count = countBean.getCount();
            String value;
            value = et.getRisk_phisical_attack();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(RISK_PHISICAL_ATTACK), value, count);
                othAttrMap.put(RISK_PHISICAL_ATTACK, value);
            }

            value = et.getRisk_magic_attack();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(RISK_MAGIC_ATTACK), value, count);
                othAttrMap.put(RISK_MAGIC_ATTACK, value);
            }

            value = et.getRisk_max_life();
            if (!TextUtils.isEmpty(value)) {
                value = sumAttrValue(othAttrMap.get(RISK_MAX_LIFE), value, count);
                othAttrMap.put(RISK_MAX_LIFE, value);
            }
        }
        return getAttrInfoFromMap(othAttrMap);
    }

    /**
     * Adds info times count to the running total, which is null or empty before the first
     * addition. The sum carries "%" if either side has it. Example: no total plus "1%" with count
     * 10 gives "10.0%", and then "0.5%" with count 2 gives "11.0%". A count of 0 still stores
     * "0.0", so the key still appears in the summary.
     */
    private String sumAttrValue(String map, String info, int count) {
        String mapValue = map;
        if (TextUtils.isEmpty(mapValue)) {
            float infoVal = getAttrValue(info) * count;
            if (info.contains("%")) {
                mapValue = infoVal + "%";
            } else {
                mapValue = String.valueOf(infoVal);
            }
        } else {
            if (!TextUtils.isEmpty(info)) {
                float mapVal = getAttrValue(mapValue) + getAttrValue(info) * count;
                if (mapValue.contains("%") || info.contains("%")) {
                    mapValue = mapVal + "%";
                } else {
                    mapValue = String.valueOf(mapVal);
                }
            }
        }
        return mapValue;
    }

    /**
     * Parses the number before the first "%", or the whole string if there is none. Empty, null or
     * unparseable input gives 0, so sums carry on.
     */
    private float getAttrValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0.0f;
        }
        if (value.contains("%")) {
            String[] mapValueArray = value.split("%");
            if (mapValueArray == null || mapValueArray.length == 0) {
                return 0.0f;
            }
            value = mapValueArray[0];
            if (TextUtils.isEmpty(value)) {
                return 0.0f;
            }
        }
        float mapVal = 0.0f;
        try {
            mapVal = Float.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return mapVal;
    }

    /**
     * Builds the label and value strings by walking the sort order rather than the map, so the
     * output order stays fixed whatever order the map iterates in. A key is listed only if it is
     * in the map and has a label. An empty map gives two empty strings.
     */
    private String[] getAttrInfoFromMap(Map<String, String> othAttrMap) {
        if (othAttrMap == null) {
            return null;
        }
        if (mAttrNameMap == null) {
            mAttrNameMap = initAttrNameMap();
        }
        StringBuilder otherNameBuilder = new StringBuilder();
        StringBuilder otherInfoBuilder = new StringBuilder();
        if (mSortAttrList == null) {
            mSortAttrList = getSortAttrList();
        }
        for (int i = 0; i < mSortAttrList.size(); i++) {
            String key = mSortAttrList.get(i);
            if (!TextUtils.isEmpty(key) && othAttrMap.containsKey(key)) {
                String attrName = mAttrNameMap.get(key);
                if (TextUtils.isEmpty(attrName)) {
                    continue;
                }
                // A newline goes in before every entry except the first, so neither string ends
                // with one.
                if (otherNameBuilder.length() != 0) {
                    otherNameBuilder.append("\n");
                    otherInfoBuilder.append("\n");
                }
                otherNameBuilder.append(attrName);
                String value = othAttrMap.get(key);
                if (TextUtils.isEmpty(value)) {
                    otherInfoBuilder.append("0");
                }
                otherInfoBuilder.append(value);
            }
        }
        return new String[]{otherNameBuilder.toString(), otherInfoBuilder.toString()};
    }

    // 蓝色铭文位置
    private int[] mBluePosition = {1, 2, 8, 9, 15, 23, 30, 38, 46, 47};
    // 绿色铭文位置
    private int[] mGreenPosition = {18, 19, 25, 26, 27, 32, 33, 34, 35, 41};
    // 红色铭文位置
    private int[] mRedPosition = {5, 6, 13, 14, 22, 29, 37, 44, 50, 51};

}
