// Stand-in for the maker's sign-in page: signs a user in by the name typed, then returns RESULT_OK.
package com.evvenix.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint("用户名");
        Button signIn = new Button(this);
        signIn.setText("登录");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user = name.getText().toString().trim();
                if (!user.isEmpty()) {
                    AppEngine.getInstance().getUserInfoHelper().setUserName(user);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }
}
