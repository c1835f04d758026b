/*
 * Dialog fragment base sharing FragmentLayout with BaseFragment: the id stored by
 * setFragmentLayout is inflated and bound when the view is created, and unbound when the view is
 * destroyed.
 */
package com.ixlemex.whvk.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The dialog counterpart of BaseFragment: setFragmentLayout from onCreate, bound in onCreateView.
 */
public class BaseDialogFragment extends DialogFragment {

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
        // Relies on onCreateView having run, because only that call creates the binder.
        layout.unbind();
    }
}
