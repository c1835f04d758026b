/*
 * Shows a full-width, content-height window with two buttons. set_profile opens SecondaryActivity
 * on the UrlPaths.WEB_PERSONALSHOP_PROFILESET_ONE page and closes this window; cancel_btn only
 * closes it.
 */
package com.ixlemex.whvk.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.net.UrlPaths;

public class SetProfileDialog extends FragmentActivity {

    @OnClick(R.id.cancel_btn)
    public void cancelBtn(){
        finish();
    }
    @OnClick(R.id.set_profile)
    public void setProfile(){
        Intent intent = new Intent(this, SecondaryActivity.class);
        intent.putExtra("targetUrl", UrlPaths.WEB_PERSONALSHOP_PROFILESET_ONE);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_profile);
        // The width fills the screen and the height wraps the content, giving the window a dialog
        // shape.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding happens after setContentView, so the button ids can be found.
        ButterKnife.bind(this);
    }
}
