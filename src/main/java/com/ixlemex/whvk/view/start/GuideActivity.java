/*
 * Shows the guide layout. Its enter button opens LoginControlActivity and finishes this screen, so
 * Back does not return to the guide.
 */
package com.ixlemex.whvk.view.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;

/**
 * The guide shown on the first open; it leads on to the sign-in hub.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLayout(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
        findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is started first and this one finished after, so the activity
                // stack holds only the sign-in hub.
                startActivity(new Intent(GuideActivity.this, LoginControlActivity.class));
                finish();
            }
        });
    }
}
