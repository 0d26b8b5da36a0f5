/*
 * Hosts one EquipinfoFragment under the title "装备详情" and passes it the launching intent's extras
 * as its arguments. The action bar's home item goes back through ActivityUtils.goBack.
 */
package com.evvenix.wzry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.R;
import com.evvenix.wzry.ui.fragment.EquipinfoFragment;

public class EquipInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipinfo);
        setActionBar();
        setTitle("装备详情");
        // A re-created activity gets its fragment back from the saved state.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        EquipinfoFragment hf = new EquipinfoFragment();
        Intent intent = getIntent();
        if (intent != null) {
            // Every extra the caller put on the intent reaches the fragment unchanged. When the
            // intent has no extras, the fragment receives whatever getExtras returns.
            hf.setArguments(intent.getExtras());
        }
        ft.add(R.id.equip_info_container, hf);
        ft.show(hf);
        ft.commit();
    }
    /**
     * Home is reported as handled after navigating back. All other items fall through to the base
     * class and return its result.
     */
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

}
