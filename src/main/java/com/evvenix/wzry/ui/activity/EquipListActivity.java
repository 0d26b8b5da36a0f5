/*
 * Shows the equipment list by placing an EquipTabFragment into its container under the title "装备".
 * The action bar's home item goes back through ActivityUtils.goBack.
 */
package com.evvenix.wzry.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;
import com.evvenix.wzry.R;
import com.evvenix.wzry.ui.fragment.EquipTabFragment;

public class EquipListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_list);
        setActionBar();
        getSupportActionBar().setTitle("装备");
        // There is no saved-state check here, so each onCreate, including one after re-creation,
        // replaces whatever fragment the container holds with a new EquipTabFragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        EquipTabFragment hf = new EquipTabFragment();
        ft.replace(R.id.equip_fragment_container, hf);
        ft.commit();
    }

    /**
     * Home is consumed after ActivityUtils.goBack. Other items go to the base class.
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
