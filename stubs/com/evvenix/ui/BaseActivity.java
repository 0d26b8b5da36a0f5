// Replacement for the maker's base activity: an AppCompat activity whose action bar shows home as up,
// or is hidden, and whose home button closes the screen.
package com.evvenix.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;

public class BaseActivity extends AppCompatActivity {

    public void setActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hiddenAcitonBar() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
