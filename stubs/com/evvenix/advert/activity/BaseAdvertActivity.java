// Stand-in for the maker's advert splash: a plain splash with the app's name, and no advert.
package com.evvenix.advert.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class BaseAdvertActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(28);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        setContentView(name);
    }
}
