/*
 * Base activity whose onCreate shows the layout id stored by setLayout, binds the subclass's
 * annotated views and makes a loading dialog the user can't dismiss.
 */
package com.ixlemex.whvk.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Subclasses call setLayout before super.onCreate; onCreate then shows that layout and binds its
 * views.
 */
public class BaseActivity extends FragmentActivity {

    private int layoutId;
    protected ProgressDialog loadingDialog;

    protected void setLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId must already be set when super.onCreate reaches this line, and ButterKnife can
        // only find the views once this content is in place.
        setContentView(layoutId);
        ButterKnife.bind(this);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
    }
}
