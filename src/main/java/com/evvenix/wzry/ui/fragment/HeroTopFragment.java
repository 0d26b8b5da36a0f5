/*
 * Shows the header card for one hero: icon, nickname, name, type labels, price or source text,
 * four stat bars, a collect toggle, and buttons that open the skin and story screens. onCreate
 * reads the hero id from the arguments and looks the hero up through GameParser. onCreateView then
 * binds the views from that bean. The fragment also listens to its CollectDao: onResume asks for
 * the collected list, the collect button sends add or delete requests, and onSuccess updates the
 * icon and the bean's collect flag according to the request code. A private SharedPreferences file
 * records whether the first-collect hint has already been shown.
 */
package com.evvenix.wzry.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.base.AppEngine;
import com.evvenix.bean.BaseBean;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.NetworkUtils;
import com.evvenix.support.component.util.ToastUtil;
import com.evvenix.support.component.util.UiUtils;
import com.evvenix.support.component.volley.IRequestStatusListener;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.ui.BaseFragment;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.CollectBean;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroTypeListBean;
import com.evvenix.wzry.ui.activity.HeroSkinActivity;
import com.evvenix.wzry.ui.activity.HerostoryActivty;
import com.evvenix.wzry.ui.tool.CollectDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeroTopFragment extends BaseFragment implements View.OnClickListener,
        IRequestStatusListener {
    private TextView heroSourcetv;
    private LinearLayout getCostlayout;
    private LinearLayout getTextLayout;
    private TextView goldtv;
    private TextView damondtv;
    private TextView moneytv;
    private LinearLayout collectlayout;
    private ImageView collectimg;
    /**
     * Read from the "heroid" argument; it is the same key this fragment writes when it opens the
     * story and skin screens.
     */
    private String heroid;
    /**
     * Stays null when there are no arguments, the id is empty or the lookup finds nothing;
     * initview and the collect click both check for that.
     */
    private HeroInfoListBean.HeroInfoBean heroInfoBean;
    /**
     * Created only when heroid is non-empty, and this fragment is registered as its listener.
     */
    private CollectDao dao;
    /**
     * Request codes handed to the dao and passed back to onSuccess, which uses them to tell the
     * three kinds of response apart.
     */
    private static final int ADD_HERO = 2000;
    private static final int DELETE_HERO = 2001;
    private static final int GET_HEROLIST = 2002;
    /**
     * Preferences file that holds the single "add" flag read by isExistHeroAdd and written by
     * addHero.
     */
    private String spFileName = "hero_add";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so heroInfoBean is already resolved when initview decides
        // whether to bind anything.
        initdata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hero_top, container, false);
        initview(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the collect state on every resume while logged in, which also covers returning
        // from the login page opened in onClick.
        if (AppEngine.getInstance().getUserInfoHelper().isLogin())
            initHeroList();
    }

    /**
     * Fills heroid, heroInfoBean and dao from the arguments; when they are missing or empty, all
     * three stay null.
     */
    private void initdata() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            heroid = arguments.getString("heroid");
            if (!TextUtils.isEmpty(heroid)) {
                heroInfoBean = GameParser.getHeroInfoById(heroid);
                dao = new CollectDao();
                dao.setListener(this);
            }
        }
    }


    /**
     * Sends the hero id as "params[itemId]"; the reply arrives in onSuccess with ADD_HERO.
     */
    private void addheroRequest() {
        HashMap<String, String> addmap = new HashMap<>();
        addmap.put("params[itemId]", heroid);
        dao.addhero(addmap, ADD_HERO, "addhero", false);
    }

    /**
     * Same parameter as the add request; the reply arrives in onSuccess with DELETE_HERO.
     */
    private void DeleteHeroRequest() {
        HashMap<String, String> addmap = new HashMap<>();
        addmap.put("params[itemId]", heroid);
        dao.Deletehero(addmap, DELETE_HERO, "addhero", false);
    }

    /**
     * Asks for the user's full collected list; onSuccess then checks whether this hero's id is in
     * it.
     */
    private void initHeroList() {
        dao.getlist(GET_HEROLIST, "collecttag", false);
    }


    private TextView heroPF;
    private ImageView heroImageIcon;
    private TextView heroTickname;
    private TextView heroName;

    private TextView heroskinbtn;
    private TextView herohistory;

    private ProgressBar herolife;
    private ProgressBar hero_attack;
    private ProgressBar hero_skill;
    private ProgressBar hero_hard;

    /**
     * All views are looked up only when heroInfoBean is non-null; otherwise the inflated layout
     * keeps its default content and these fields stay null.
     */
    private void initview(View view) {
        if (heroInfoBean != null) {
            collectlayout = (LinearLayout) view.findViewById(R.id.collectlayout);
            collectimg = (ImageView) view.findViewById(R.id.collect_img);
            collectlayout.setOnClickListener(this);
            herohistory = (TextView) view.findViewById(R.id.hero_history_btn);
            heroskinbtn = (TextView) view.findViewById(R.id.hero_skin_btn);
            heroskinbtn.setOnClickListener(this);
            herohistory.setOnClickListener(this);
            heroImageIcon = (ImageView) view.findViewById(R.id.hero_heroicon);
            heroTickname = (TextView) view.findViewById(R.id.hero_tickname);
            heroName = (TextView) view.findViewById(R.id.hero_name);
            heroSourcetv = (TextView) view.findViewById(R.id.hero_sourcetext);

            getCostlayout = (LinearLayout) view.findViewById(R.id.gethero_cost);
            getTextLayout = (LinearLayout) view.findViewById(R.id.gethero_text);
            goldtv = (TextView) view.findViewById(R.id.hero_info_goldtv);
            damondtv = (TextView) view.findViewById(R.id.hero_info_diamondtv);
            moneytv = (TextView) view.findViewById(R.id.hero_info_moneytv);
            ImageLoader.getInstance().displayImage(heroInfoBean.getIcon_ossdata(),
                    heroImageIcon, GlobalDefine.roleImageOption);
            heroTickname.setText(heroInfoBean.getNickname());
            heroName.setText(heroInfoBean.getName());

            // herotype is a comma-separated list of type ids, which are mapped to names and joined
            // with "/". For example, "1,3" with the map {1:A, 3:C} gives "A/C", and "1,9" with no
            // name for 9 gives "A". When herotype is empty, the type view keeps its layout
            // visibility.
            String herotype = heroInfoBean.getHerotype();
            if (!TextUtils.isEmpty(herotype)) {
                TextView heroTypeView = (TextView) UiUtils.findViewById(view, R.id.hero_type_tv);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String[] heroes = herotype.split(",");
                List<HeroTypeListBean.HeroTypeBean> heroTypejson = GameParser.getHeroTypejson();
                if (heroTypejson != null) {
                    Map<String, String> map = parseHeroTypeMap(heroTypejson);
                    for (int i = 0; i < heroes.length; i++) {
                        String s = map.get(heroes[i]);
                        if (!TextUtils.isEmpty(s)) {
                            // A separator is added only before the second and later names, never
                            // at the start.
                            if (spannableStringBuilder.length() > 0) {
                                spannableStringBuilder.append("/");
                            }
                            spannableStringBuilder.append(s);
                        }
                    }
                }
                // The view is hidden when no id resolved to a name, including when the type list
                // is null.
                if (!TextUtils.isEmpty(spannableStringBuilder)) {
                    heroTypeView.setText(spannableStringBuilder);
                    heroTypeView.setVisibility(View.VISIBLE);
                } else {
                    heroTypeView.setVisibility(View.GONE);
                }
            }

            // The try covers pricing and stats; a parse failure is printed and the rest of this
            // block is skipped.
            try {
                // A non-empty price text replaces the whole cost row with a single line of text.
                if (!TextUtils.isEmpty(heroInfoBean.getPrice_text())) {
                    getCostlayout.setVisibility(View.GONE);
                    getTextLayout.setVisibility(View.VISIBLE);
                    heroSourcetv.setText(heroInfoBean.getPrice_text());
                } else {
                    getCostlayout.setVisibility(View.VISIBLE);
                    getTextLayout.setVisibility(View.GONE);
                    // Each currency is shown only when its value is non-empty and not "0". For
                    // example, gold "13888" with diamond "0" shows only the gold amount.
                    if (TextUtils.isEmpty(heroInfoBean.getPrice_gold()) || "0".equals(heroInfoBean.getPrice_gold())) {
                        goldtv.setVisibility(View.GONE);
                    } else {
                        goldtv.setVisibility(View.VISIBLE);
                        goldtv.setText(heroInfoBean.getPrice_gold());
                    }
                    if (TextUtils.isEmpty(heroInfoBean.getPrice_diamond()) || "0".equals(heroInfoBean.getPrice_diamond()))
                        damondtv.setVisibility(View.GONE);
                    else {
                        damondtv.setVisibility(View.VISIBLE);
                        damondtv.setText(heroInfoBean.getPrice_diamond());
                    }
                    if (TextUtils.isEmpty(heroInfoBean.getPrice_countout()) || "0".equals(heroInfoBean.getPrice_countout()))
                        moneytv.setVisibility(View.GONE);
                    else {
                        moneytv.setVisibility(View.VISIBLE);
                        moneytv.setText(heroInfoBean.getPrice_countout());
                    }
                }

                herolife = (ProgressBar) view.findViewById(R.id.hero_life);
                hero_attack = (ProgressBar) view.findViewById(R.id.hero_attack);
                hero_skill = (ProgressBar) view.findViewById(R.id.hero_skill);
                hero_hard = (ProgressBar) view.findViewById(R.id.hero_hard);
                String life = heroInfoBean.getLife();
                String attack = heroInfoBean.getAttack();
                String skill_effect = heroInfoBean.getSkill_effect();
                String hard_degree = heroInfoBean.getHard_degree();
                // All four values are parsed before any bar is set, so a null or non-numeric value
                // throws NumberFormatException here and leaves all four bars at their defaults.
                int life_int = Integer.valueOf(life);
                int attack_int = Integer.valueOf(attack);
                int skill_int = Integer.valueOf(skill_effect);
                int hard_int = Integer.valueOf(hard_degree);
                herolife.setProgress(life_int);
                hero_attack.setProgress(attack_int);
                hero_skill.setProgress(skill_int);
                hero_hard.setProgress(hard_int);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an id-to-name lookup from the type list; if an id appears twice, the later name wins.
     */
    private Map<String, String> parseHeroTypeMap(@NonNull List<HeroTypeListBean.HeroTypeBean> types) {
        Map<String, String> map = new HashMap<>();
        for (HeroTypeListBean.HeroTypeBean type : types) {
            map.put(type.getId(), type.getName());
        }
        return map;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collectlayout:
                // Requires a hero, a network connection and a login. The choice between add and
                // delete follows the bean's collect flag, which changes only in onSuccess, so a
                // second tap before a reply sends the same request again.
                if (heroInfoBean != null) {
                    if (NetworkUtils.isConnect(getActivity())) {
                        if (AppEngine.getInstance().getUserInfoHelper().isLogin()) {
                            if (!heroInfoBean.isCollect()) {
                                addheroRequest();
                            } else {
                                DeleteHeroRequest();
                            }
                        } else {
                            // When not logged in, hands off to the topic helper's external page
                            // for a result; on return, onResume reloads the list if the user is
                            // now logged in.
                            AppEngine
                                    .getInstance().getTopicHelper()
                                    .gotoExternalPageForResult(getActivity(), 0, null, 806);
                        }
                    } else {
                        // When offline, no request is sent and the network check handles the
                        // prompt.
                        NetworkUtils.checkNetWork(getActivity());
                    }
                }
                break;
            case R.id.hero_history_btn:
                // Passes the bean's own id under "heroid" to the story screen.
                Bundle herohistorydata = new Bundle();
                herohistorydata.putString("heroid", heroInfoBean.getId());
                ActivityUtils.next(getActivity(), HerostoryActivty.class, herohistorydata);
                break;
            case R.id.hero_skin_btn:
                Bundle bundle = new Bundle();
                bundle.putString("heroid", heroInfoBean.getId());
                ActivityUtils.next(getActivity(), HeroSkinActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * No loading state is shown while a request is in flight.
     */
    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onSuccess(int requestCode, BaseBean baseBean) {

        switch (requestCode) {

            case ADD_HERO:
                // On the first successful collect on this device (flag not yet "1"), addHero shows
                // the longer hint; on later collects a short toast is shown. In both cases the
                // icon and flag become collected.
                if (isExistHeroAdd()) {
                    ToastUtil.showToast(getActivity(), "收藏成功");
                } else {
                    addHero();
                }
                collectimg.setImageResource(R.drawable.collected);
                heroInfoBean.setCollect(true);
                break;
            case DELETE_HERO:
                ToastUtil.showToast(getActivity(), "已取消收藏");
                collectimg.setImageResource(R.drawable.collect);
                heroInfoBean.setCollect(false);
                break;
            case GET_HEROLIST:
                if (baseBean != null) {
                    // The response is assumed to be a CollectBean for this code. The loop only
                    // ever sets the flag to true when a target_id matches the hero's id; clearing
                    // it happens only on DELETE_HERO.
                    CollectBean bean = (CollectBean) baseBean;
                    List<CollectBean.CollectInfoBean> data = bean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (heroInfoBean != null && heroInfoBean.getId().equals(data.get(i).getTarget_id())) {
                            heroInfoBean.setCollect(true);
                        }
                    }
                    // The icon is switched only to collected here; otherwise it keeps whatever it
                    // currently shows.
                    if (heroInfoBean != null && heroInfoBean.isCollect()) {
                        collectimg.setImageResource(R.drawable.collected);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Errors are ignored, so the icon and collect flag keep their previous state.
     */
    @Override
    public void onError(VolleyError volleyError, int requestCode) {

    }

    /**
     * Stores "1" under "add" with a synchronous commit, so isExistHeroAdd returns true for every
     * later collect, then shows the one-time hint.
     */
    private void addHero() {
        SharedPreferences share = getActivity().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("add", "1");
        edit.commit();
        ToastUtil.showToast(getActivity(),"收藏的英雄可以在我的收藏中查询哦~");

    }

    /**
     * Defaults to "0" when the key is absent, so this returns false until addHero has run once.
     */
    private boolean isExistHeroAdd() {
        SharedPreferences share = getActivity().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        String add_hero = share.getString("add", "0");
        return "1".equals(add_hero);
    }
}
