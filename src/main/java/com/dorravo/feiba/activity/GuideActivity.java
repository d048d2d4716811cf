/*
 * Shows the guide layout; its start button opens LoginActivity and finishes this activity, so
 * going back from login does not return to the guide.
 */
package com.dorravo.feiba.activity;

import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    @Override
    protected void createView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void stepView() {
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(LoginActivity.class);
                finish();
            }
        });
    }
}
