/*
 * Fragment base whose view comes from FragmentLayout: the stored layout id is inflated and bound
 * in onCreateView and released in onDestroyView. onBackPressed returns false here, so a subclass
 * must override it to keep the back key for itself.
 */
package com.ixlemex.whvk.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses call setFragmentLayout from onCreate; the layout is inflated and bound in
 * onCreateView and unbound in onDestroyView.
 */
public class BaseFragment extends Fragment {

    private final FragmentLayout layout = new FragmentLayout();

    protected void setFragmentLayout(int layoutId) {
        layout.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return layout.inflate(this, inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, once the view is gone; onCreateView must have run first so a binder
        // exists.
        layout.unbind();
    }

    /**
     * True when the fragment handled back itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
