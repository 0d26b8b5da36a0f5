/*
 * Holds a list of hero records, each a wide, flat set of string fields grouped by topic: identity
 * and icons, ratings, three-stage equipment lists in plain, fw_ and aw_ forms, tips and hero
 * relations, left/right property blocks, best-equipment and combo pairs, prices, and media. One
 * field, isCollect, is a boolean flag; every other value is text. The classes only store and
 * return values, with no parsing, checks or derived fields. Field declarations are scattered
 * between accessors, which Java allows, so a field's position in the file says nothing about how
 * it relates to the others.
 */
package com.evvenix.wzry.bean;

import java.util.List;

public class HeroInfoListBean {
    /**
     * Null until setData is called; the setter keeps the given list reference, so the caller and
     * this bean share one list.
     */
    private List<HeroInfoBean> data;

    public void setData(List<HeroInfoBean> data) {
        this.data = data;
    }

    public List<HeroInfoBean> getData() {
        return data;
    }

    /**
     * Static nested, so a hero record can be created and filled without an enclosing
     * HeroInfoListBean.
     */
    public static class HeroInfoBean {
        private String id;
        /**
         * The only non-string field, so it is false on a new record until setCollect(true) is
         * called. Its accessor pair isCollect/setCollect follows the boolean bean pattern, which
         * gives the property name collect rather than isCollect.
         */
        private boolean isCollect; //英雄详情页面是否收藏

        private String name;
        private String icon_ossdata;
        private String icon_big_ossdata;
        /**
         * herotype and sortHerotype are separate strings; nothing here derives one from the other,
         * so each must be set on its own.
         */
        private String herotype;
        private String sortHerotype; //分类显示

        private String nickname;
        /**
         * life, attack, skill_effect and hard_degree are text, so drawing them as numbers needs a
         * parse with a fallback for null or non-numeric values.
         */
        private String life;
        private String attack;
        private String skill_effect;
        private String hard_degree;

        /**
         * The same three stages recur below with fw_ and aw_ prefixes, giving nine lists in all;
         * each is a single string that this class never splits into items.
         */
        private String base_equip_list;
        private String middle_equip_list;
        private String later_euip_list;

        /**
         * Tip and reason texts are stored verbatim; none of them is built from any other field.
         */
        private String suggest_reason;
        private String use_tips;
        private String against_tips;
        /**
         * bestpartner, conterhero and beconteredhero are single strings, so any list of heroes
         * they carry stays unparsed here.
         */
        private String bestpartner;
        private String conterhero;
        private String beconteredhero;

        /**
         * Only the base stage of the fw_ and aw_ lists is declared at this point; their middle and
         * later stages are declared further down beside their accessors.
         */
        private String fw_base_equip_list;
        private String aw_base_equip_list;

        /**
         * The description and the point value are independent fields, so setting one leaves the
         * other unchanged.
         */
        private String recommend_point_des;
        private String recommend_point;

        /**
         * Two best-equipment slots, each a name/eqId pair sharing a number suffix; every setter
         * changes one field only, so keeping a name matched to its eqId is the caller's job.
         */
        private String best_equips_1_name;
        private String best_equips_1_eqId;
        private String best_equips_2_name;
        private String best_equips_2_eqId;

        private String recommend_summoner_skill;

        /**
         * combo_1 pairs a name with a skills string; combo_2 mirrors it with fields declared lower
         * down, and neither pair affects the other.
         */
        private String combo_1_name;
        private String combo_1_skills;

        private String describes;

        public boolean isCollect() {
            return isCollect;
        }

        public void setCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * team_tips is used here before its declaration below, which Java permits for fields; a
         * null result means it was never set.
         */
        public String getTeam_tips() {
            return team_tips;
        }

        public void setTeam_tips(String team_tips) {
            this.team_tips = team_tips;
        }

        private String team_tips;


        public String getCombo_1_name() {
            return combo_1_name;
        }

        public void setCombo_1_name(String combo_1_name) {
            this.combo_1_name = combo_1_name;
        }

        public String getCombo_1_skills() {
            return combo_1_skills;
        }

        public void setCombo_1_skills(String combo_1_skills) {
            this.combo_1_skills = combo_1_skills;
        }

        public String getCombo_2_name() {
            return combo_2_name;
        }

        public void setCombo_2_name(String combo_2_name) {
            this.combo_2_name = combo_2_name;
        }

        public String getCombo_2_skills() {
            return combo_2_skills;
        }

        public void setCombo_2_skills(String combo_2_skills) {
            this.combo_2_skills = combo_2_skills;
        }

        /**
         * The second combo pair, declared after its accessors; like combo_1, its name and skills
         * are set independently.
         */
        private String combo_2_name;
        private String combo_2_skills;

        /**
         * Six left/right property strings (basic, attack, defence) are declared out of order
         * across this stretch, and no code ties the left and right values of a pair together.
         */
        public String getRight_basic_property() {
            return right_basic_property;
        }

        public void setRight_basic_property(String right_basic_property) {
            this.right_basic_property = right_basic_property;
        }

        private String right_basic_property;

        public String getLeft_attack_property() {
            return left_attack_property;
        }

        public void setLeft_attack_property(String left_attack_property) {
            this.left_attack_property = left_attack_property;
        }

        public String getRight_attack_property() {
            return right_attack_property;
        }

        public void setRight_attack_property(String right_attack_property) {
            this.right_attack_property = right_attack_property;
        }

        /**
         * Like the other property fields, this is written only through its own setter; nothing
         * copies it from a right-side field.
         */
        private String left_attack_property;

        public String getLeft_defence_property() {
            return left_defence_property;
        }

        public void setLeft_defence_property(String left_defence_property) {
            this.left_defence_property = left_defence_property;
        }

        public String getRight_defence_property() {
            return right_defence_property;
        }

        public void setRight_defence_property(String right_defence_property) {
            this.right_defence_property = right_defence_property;
        }

        private String right_attack_property;
        private String left_defence_property;
        private String right_defence_property;

        public String getLeft_basic_property() {
            return left_basic_property;
        }

        public void setLeft_basic_property(String left_basic_property) {
            this.left_basic_property = left_basic_property;
        }

        private String left_basic_property;

        /**
         * The five and four inscription fields are independent strings; one being set does not
         * fill in the other.
         */
        public String getPop_inscription_five() {
            return pop_inscription_five;
        }

        public void setPop_inscription_five(String pop_inscription_five) {
            this.pop_inscription_five = pop_inscription_five;
        }

        public String getPop_inscription_four() {
            return pop_inscription_four;
        }

        public void setPop_inscription_four(String pop_inscription_four) {
            this.pop_inscription_four = pop_inscription_four;
        }

        /**
         * Declared after the accessors that use them; the relative order of fields and methods has
         * no effect in Java.
         */
        private String pop_inscription_five;
        private String pop_inscription_four;

        public String getFw_base_equip_list() {
            return fw_base_equip_list;
        }

        public void setFw_base_equip_list(String fw_base_equip_list) {
            this.fw_base_equip_list = fw_base_equip_list;
        }

        /**
         * Middle and later fw_ stages, whose fields sit just below; each stage is read and written
         * alone, so a full fw_ set needs all three setters.
         */
        public String getFw_middle_equip_list() {
            return fw_middle_equip_list;
        }

        public void setFw_middle_equip_list(String fw_middle_equip_list) {
            this.fw_middle_equip_list = fw_middle_equip_list;
        }

        public String getFw_later_euip_list() {
            return fw_later_euip_list;
        }

        public void setFw_later_euip_list(String fw_later_euip_list) {
            this.fw_later_euip_list = fw_later_euip_list;
        }

        private String fw_middle_equip_list;
        private String fw_later_euip_list;

        /**
         * The aw_ stages follow the same three-step pattern as the plain and fw_ lists, with the
         * base stage declared near the top.
         */
        public String getAw_base_equip_list() {
            return aw_base_equip_list;
        }

        public void setAw_base_equip_list(String aw_base_equip_list) {
            this.aw_base_equip_list = aw_base_equip_list;
        }

        public String getAw_middle_equip_list() {
            return aw_middle_equip_list;
        }

        public void setAw_middle_equip_list(String aw_middle_equip_list) {
            this.aw_middle_equip_list = aw_middle_equip_list;
        }

        public String getAw_later_euip_list() {
            return aw_later_euip_list;
        }

        public void setAw_later_euip_list(String aw_later_euip_list) {
            this.aw_later_euip_list = aw_later_euip_list;
        }

        private String aw_middle_equip_list;
        private String aw_later_euip_list;

        public String getBest_equips_1_name() {
            return best_equips_1_name;
        }

        public void setBest_equips_1_name(String best_equips_1_name) {
            this.best_equips_1_name = best_equips_1_name;
        }

        public String getBest_equips_1_eqId() {
            return best_equips_1_eqId;
        }

        public void setBest_equips_1_eqId(String best_equips_1_eqId) {
            this.best_equips_1_eqId = best_equips_1_eqId;
        }

        public String getBest_equips_2_name() {
            return best_equips_2_name;
        }

        public void setBest_equips_2_name(String best_equips_2_name) {
            this.best_equips_2_name = best_equips_2_name;
        }

        public String getBest_equips_2_eqId() {
            return best_equips_2_eqId;
        }

        public void setBest_equips_2_eqId(String best_equips_2_eqId) {
            this.best_equips_2_eqId = best_equips_2_eqId;
        }

        /**
         * A single string, with no link to the best-equipment or combo fields around it.
         */
        public String getRecommend_summoner_skill() {
            return recommend_summoner_skill;
        }

        public void setRecommend_summoner_skill(String recommend_summoner_skill) {
            this.recommend_summoner_skill = recommend_summoner_skill;
        }

        public String getRecommend_point_des() {
            return recommend_point_des;
        }

        public void setRecommend_point_des(String recommend_point_des) {
            this.recommend_point_des = recommend_point_des;
        }

        public String getRecommend_point() {
            return recommend_point;
        }

        public void setRecommend_point(String recommend_point) {
            this.recommend_point = recommend_point;
        }

        /**
         * Kept as raw text; nothing here parses it as a date, so any ordering by it is left to the
         * caller.
         */
        private String born_time;

        public String getBorn_time() {
            return born_time;
        }

        public void setBorn_time(String born_time) {
            this.born_time = born_time;
        }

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

        public String getIcon_ossdata() {
            return icon_ossdata;
        }

        public void setIcon_ossdata(String icon_ossdata) {
            this.icon_ossdata = icon_ossdata;
        }

        public String getIcon_big_ossdata() {
            return icon_big_ossdata;
        }

        public void setIcon_big_ossdata(String icon_big_ossdata) {
            this.icon_big_ossdata = icon_big_ossdata;
        }

        public String getHerotype() {
            return herotype;
        }

        public void setHerotype(String herotype) {
            this.herotype = herotype;
        }

        public String getLife() {
            return life;
        }

        public void setLife(String life) {
            this.life = life;
        }

        public String getAttack() {
            return attack;
        }

        public void setAttack(String attack) {
            this.attack = attack;
        }

        public String getSkill_effect() {
            return skill_effect;
        }

        public void setSkill_effect(String skill_effect) {
            this.skill_effect = skill_effect;
        }

        public String getHard_degree() {
            return hard_degree;
        }

        public void setHard_degree(String hard_degree) {
            this.hard_degree = hard_degree;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getBase_equip_list() {
            return base_equip_list;
        }

        public void setBase_equip_list(String base_equip_list) {
            this.base_equip_list = base_equip_list;
        }

        public String getMiddle_equip_list() {
            return middle_equip_list;
        }

        public void setMiddle_equip_list(String middle_equip_list) {
            this.middle_equip_list = middle_equip_list;
        }

        public String getLater_euip_list() {
            return later_euip_list;
        }

        public void setLater_euip_list(String later_euip_list) {
            this.later_euip_list = later_euip_list;
        }

        public String getSuggest_reason() {
            return suggest_reason;
        }

        public void setSuggest_reason(String suggest_reason) {
            this.suggest_reason = suggest_reason;
        }

        public String getUse_tips() {
            return use_tips;
        }

        public void setUse_tips(String use_tips) {
            this.use_tips = use_tips;
        }

        public String getAgainst_tips() {
            return against_tips;
        }

        public void setAgainst_tips(String against_tips) {
            this.against_tips = against_tips;
        }

        /**
         * Media and price fields; price_diamond, price_gold and price_countout are strings, so
         * comparing or summing prices needs parsing, and price_text is stored on its own with no
         * tie to the numeric-looking ones.
         */
        private String videoimg_ossdata;
        private String video_ossdata;
        private String price_diamond;
        private String price_gold;
        private String price_countout;
        private String price_text;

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

        public String getPrice_diamond() {
            return price_diamond;
        }

        public void setPrice_diamond(String price_diamond) {
            this.price_diamond = price_diamond;
        }

        public String getPrice_gold() {
            return price_gold;
        }

        public void setPrice_gold(String price_gold) {
            this.price_gold = price_gold;
        }

        public String getPrice_countout() {
            return price_countout;
        }

        public void setPrice_countout(String price_countout) {
            this.price_countout = price_countout;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        /**
         * The three relation fields come back exactly as stored, so a null result means the setter
         * was never called.
         */
        public String getBestpartner() {
            return bestpartner;
        }

        public void setBestpartner(String bestpartner) {
            this.bestpartner = bestpartner;
        }

        public String getConterhero() {
            return conterhero;
        }

        public void setConterhero(String conterhero) {
            this.conterhero = conterhero;
        }

        public String getBeconteredhero() {
            return beconteredhero;
        }

        public void setBeconteredhero(String beconteredhero) {
            this.beconteredhero = beconteredhero;
        }

        public String getIcon_small_ossdata() {
            return icon_small_ossdata;
        }

        public void setIcon_small_ossdata(String icon_small_ossdata) {
            this.icon_small_ossdata = icon_small_ossdata;
        }

        /**
         * The third icon field, beside icon_ossdata and icon_big_ossdata; each of the three is set
         * separately, and none falls back to another when null.
         */
        private String icon_small_ossdata;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Returns the separate sort-type string, not herotype, so a record with only herotype set
         * yields null here.
         */
        public String getSortHerotype() {
            return sortHerotype;
        }

        public void setSortHerotype(String sortHerotype) {
            this.sortHerotype = sortHerotype;
        }
    }
}
