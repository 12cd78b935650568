/*
 * Shows the guide layout and waits for its start button. A click checks the stored uid, opens
 * login when it is empty and the main screen otherwise, then finishes this screen.
 */
package com.dorrivik.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;
import com.dorrivik.mall.utils.StringUtils;

/**
 * First-run guide. Its button goes on as the splash would: to login without a uid, else home.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved uid is the only thing checked here to decide whether the user counts
                // as logged in.
                if (StringUtils.isEmpty(SPUserUtils.sharedInstance().getUid())) {
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                }
                // Finishing drops the guide from the back stack, so Back on the next screen does
                // not return here.
                finish();
            }
        });
    }
}
