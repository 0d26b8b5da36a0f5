/*
 * Shows a hero's details as a header fragment above a body fragment under the title "英雄详情". Both
 * fragments are built from the same launch extras and placed in one transaction. Each onCreate
 * also reports a "HeroList"/"英雄" event through UMengAgent. The class implements the share callback
 * interfaces, but onPlatformAction does nothing and getShareContent returns null. The action bar's
 * home item goes back through ActivityUtils.goBack.
 */
package com.evvenix.wzry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.evvenix.UMengAgent;
import com.evvenix.model.ShareContentModel;
import com.evvenix.share.interfaces.PlatformCallBack;
import com.evvenix.share.interfaces.ShareContentListener;
import com.evvenix.share.interfaces.ShareEnum;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.R;
import com.evvenix.wzry.ui.fragment.HeroBodyFragment;
import com.evvenix.wzry.ui.fragment.HeroTopFragment;

public class HeroInfoActivity extends BaseActivity implements PlatformCallBack, ShareContentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_info);
        setActionBar();
        getSupportActionBar().setTitle("英雄详情");
        initHeroFragments();
        // Runs on every onCreate, so a re-created activity records the event again.
        UMengAgent.onEventSecond(this,"HeroList","英雄");
    }

    /**
     * Because replace is used without a saved-state check, re-creation swaps both containers to
     * new fragments built from the intent again.
     */
    private void initHeroFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HeroTopFragment headerFragment = new HeroTopFragment();
        HeroBodyFragment bodyFragment = new HeroBodyFragment();
        Intent intent = getIntent();
        if (intent != null) {
            // The same extras bundle is passed to both fragments, so header and body read the same
            // keys.
            Bundle extras = intent.getExtras();
            headerFragment.setArguments(extras);
            bodyFragment.setArguments(extras);
        }
        // Both replacements are committed together, so the header and body appear in the same
        // frame.
        ft.replace(R.id.hero_info_header_container, headerFragment);
        ft.replace(R.id.hero_info_pager_container, bodyFragment);
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                ret = true;
                ActivityUtils.goBack(this);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }


    @Override
    public void onPlatformAction(ShareEnum.ActionType actionType, ShareEnum.PlatformType platformType) {

    }

    /**
     * Returning null provides no share content for any platform.
     */
    @Override
    public ShareContentModel getShareContent(ShareEnum.PlatformType pt) {
        return null;
    }
}
