/*
 * Lets the user pick a hero from a pop-up panel, then shows inscription plans for that hero below
 * a header with the hero's name, type names and images. The panel hosts a tabbed picker whose
 * listener stores the pick, redraws the header and tells the plan fragment the new hero id;
 * deleting the pick does the same with null. mSelected and mHeroInfo are set and cleared together,
 * and refreshHeaderUI reads both. onCreate builds the listeners before the views and fragments
 * that use them, and it loads the type list before the first header refresh, which needs it for
 * the type names.
 */
package com.evvenix.wzry.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.UMengAgent;
import com.evvenix.dialogs.AnzoUiDialog7Fragment;
import com.evvenix.manager.AnzoUiDialogManager;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.AndroidApiUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.GameParser;
import com.evvenix.wzry.R;
import com.evvenix.wzry.bean.HeroInfoListBean;
import com.evvenix.wzry.bean.HeroTypeListBean;
import com.evvenix.wzry.ui.fragment.HeroSelectFragment;
import com.evvenix.wzry.ui.fragment.HeroSelectTabFragment;
import com.evvenix.wzry.ui.fragment.InscriptionPlanFragment;
import com.evvenix.wzry.ui.tool.ImgListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InscriptionLibActivity extends BaseActivity {

    private LinearLayout mSelectHeroLayout;
    /**
     * Overlay around the picker; its visibility is what opens and closes the picker, and a tap on
     * it closes the picker.
     */
    private LinearLayout mSelectHeroBg;

    private LinearLayout mNameLayout;
    private ImageView mHeroHeader;
    private ImageView mHeroBgIv;
    private ImageView mDeletHeroIv;

    private TextView mHeroNameTv;
    private TextView mHeroTypeTv;
    private TextView mSelectLab;
    private TextView mDetailTv;

    private HeroInfoListBean.HeroInfoBean mHeroInfo;
    private InscriptionPlanFragment mInscriptionFragment;

    /**
     * Table from type id to type name used by getHeroType; if it is null, the type line stays
     * empty.
     */
    private List<HeroTypeListBean.HeroTypeBean> mHeroTypeList;

    private View.OnClickListener mClickListener;
    private HeroSelectFragment.IHeroSelectedListener mHeroListener;

    /**
     * Set to true only together with a non-null mHeroInfo, and set back to false only together
     * with a null one.
     */
    private boolean mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inscription_lib);
        setActionBar();
        setTitle("铭文库");
        createListener();
        initData();
        initView();
        // Attaches the picker to the popup container and the plan fragment below it; mHeroListener
        // must already exist at this point.
        initFragment();
        refreshHeaderUI();
        UMengAgent.onEventSecond(this,"InscriptionLibrary","铭文库");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inscription_lib, menu);
        return true;
    }

    private void initView() {
        mSelectHeroLayout = (LinearLayout) findViewById(R.id.select_hero_layout);
        // Two thirds of the screen height; the division runs first, so 1920 and 1921 both give 640
        // * 2 = 1280.
        int screenHeight = AndroidApiUtils.getScreenHeight(this) / 3 * 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSelectHeroLayout.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
            params.gravity = Gravity.BOTTOM;
        }
        params.height = screenHeight;
        mSelectHeroBg = (LinearLayout) findViewById(R.id.select_hero_layout_bg);

        mNameLayout = (LinearLayout) findViewById(R.id.inscription_name_layout);

        mHeroHeader = (ImageView) findViewById(R.id.inscription_hero_header);
        mDeletHeroIv = (ImageView) findViewById(R.id.inscription_delete_hero);

        mHeroNameTv = (TextView) findViewById(R.id.inscription_hero_name);
        mHeroTypeTv = (TextView) findViewById(R.id.inscription_hero_type);
        mSelectLab = (TextView) findViewById(R.id.inscription_select_text);
        mDetailTv = (TextView) findViewById(R.id.inscription_hero_detail);
        mHeroBgIv = (ImageView) findViewById(R.id.inscription_header_bg);

        mSelectHeroBg.setOnClickListener(mClickListener);
        mHeroHeader.setOnClickListener(mClickListener);
        mDeletHeroIv.setOnClickListener(mClickListener);
        mDetailTv.setOnClickListener(mClickListener);
        findViewById(R.id.inscription_close_select).setOnClickListener(mClickListener);
    }

    private void initData() {
        mHeroTypeList = GameParser.getHeroTypejson();
    }

    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        HeroSelectTabFragment tabFragment = new HeroSelectTabFragment();
        tabFragment.setHeroSelectListener(mHeroListener);
        mInscriptionFragment = new InscriptionPlanFragment();
        transaction.replace(R.id.popup_select_hero_container, tabFragment);
        transaction.replace(R.id.inscription_play_container, mInscriptionFragment);
        transaction.commit();
    }

    private void refreshHeaderUI() {
        // Both values are checked, so the header falls back to placeholders unless a hero is
        // picked.
        if (mSelected && mHeroInfo != null) {
            mDeletHeroIv.setVisibility(View.VISIBLE);
            mNameLayout.setVisibility(View.VISIBLE);
            mDetailTv.setVisibility(View.VISIBLE);
            mSelectLab.setVisibility(View.GONE);

            mHeroNameTv.setText(mHeroInfo.getNickname() + "  " + mHeroInfo.getName());
            mHeroTypeTv.setText(getHeroType(mHeroInfo.getHerotype()));
            ImageLoader.getInstance().displayImage(mHeroInfo.getIcon_small_ossdata(), mHeroHeader, ImgListener.heroImageOption);
            ImageLoader.getInstance().displayImage(mHeroInfo.getIcon_ossdata(), mHeroBgIv, ImgListener.vsBgImageOption);
        } else {
            mDeletHeroIv.setVisibility(View.GONE);
            mNameLayout.setVisibility(View.GONE);
            mDetailTv.setVisibility(View.GONE);
            mSelectLab.setVisibility(View.VISIBLE);

            mHeroHeader.setImageResource(R.drawable.dzjq_head_portrait_p);
            mHeroBgIv.setImageResource(R.drawable.dzjq_default_bg);
        }
    }

    /**
     * Turns a comma-separated list of type ids into their names, each followed by two spaces: with
     * types 1=A and 3=B, "1,3" gives "A  B  ". Ids not in the table and empty pieces are skipped,
     * and a repeated id repeats its name. Empty input or a missing table gives "".
     */
    private String getHeroType(String types) {
        if (TextUtils.isEmpty(types) || mHeroTypeList == null) {
            return "";
        }
        String[] typeNos = types.split(",");
        // Reached for input made only of commas, such as ",", which split turns into an empty
        // array.
        if (typeNos == null || typeNos.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < typeNos.length; i++) {
            if (TextUtils.isEmpty(typeNos[i])) {
                continue;
            }
            for (HeroTypeListBean.HeroTypeBean bean : mHeroTypeList) {
                if (typeNos[i].equals(bean.getId())) {
                    builder.append(bean.getName());
                    builder.append("  ");
                    break;
                }
            }
        }
        return builder.toString();
    }

    /**
     * Forwards the id, or null when the pick is cleared, only once the plan fragment is attached;
     * calls made before that are dropped.
     */
    private void onHeroChanged(String heroId) {
        if (mInscriptionFragment != null && mInscriptionFragment.isAdded()) {
            mInscriptionFragment.onHeroChanged(heroId);
        }
    }

    private void createListener() {
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button and a tap on the overlay both hide the picker; a tap on the
                // header image opens it.
                switch (v.getId()) {
                    case R.id.inscription_close_select:
                    case R.id.select_hero_layout_bg:
                        mSelectHeroBg.setVisibility(View.GONE);
                        break;
                    case R.id.inscription_hero_header:
                        mSelectHeroBg.setVisibility(View.VISIBLE);
                        break;
                    case R.id.inscription_delete_hero:
                        // Clears both fields together, then redraws the header with placeholders
                        // and sends null to the plan fragment.
                        mSelected = false;
                        mHeroInfo = null;
                        refreshHeaderUI();
                        onHeroChanged(null);
                        break;
                    case R.id.inscription_hero_detail:
                        // The detail link is shown only while a hero is picked; if mHeroInfo is
                        // null, HeroInfoActivity still opens, with no hero id in the bundle.
                        Bundle bundle = new Bundle();
                        if (mHeroInfo != null) {
                            bundle.putString("heroid", mHeroInfo.getId());
                        }
                        ActivityUtils.next(InscriptionLibActivity.this, HeroInfoActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        };

        mHeroListener = new HeroSelectFragment.IHeroSelectedListener() {

            @Override
            public void onHeroSelected(HeroInfoListBean.HeroInfoBean heroInfo) {
                // The picker closes on any pick, but a null hero changes nothing else.
                mSelectHeroBg.setVisibility(View.GONE);
                if (heroInfo != null) {
                    mSelected = true;
                    mHeroInfo = heroInfo;
                    refreshHeaderUI();
                    onHeroChanged(mHeroInfo.getId());
                }
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Shows the about dialog and returns false instead of passing the item on to the base
        // class.
        if (id == R.id.menu_inscription_lib) {
            AnzoUiDialog7Fragment dialog7 = AnzoUiDialogManager.initDialog7();
            dialog7.setTitle("关于铭文");
            dialog7.setCloseText("关闭");
            dialog7.setContent(getString(R.string.mwk_intro_text));
            dialog7.showStyleDialog(this);
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker; only when the picker is hidden does Back leave the
        // screen.
        if (mSelectHeroBg.getVisibility() == View.VISIBLE) {
            mSelectHeroBg.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
