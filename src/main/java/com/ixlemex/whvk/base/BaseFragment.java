package com.ixlemex.whvk.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Subclasses call setFragmentLayout from onCreate; the layout is inflated and bound in
 * onCreateView and unbound in onDestroyView.
 */
public class BaseFragment extends Fragment {

    private int layoutId;
    private Unbinder unbinder;

    protected void setFragmentLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * True when the fragment handled back itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
