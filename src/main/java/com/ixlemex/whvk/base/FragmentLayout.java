/*
 * Shared helper of both fragment bases: inflate builds the view from layoutId and binds the
 * fragment's fields to it, keeping the Unbinder that unbind later releases.
 */
package com.ixlemex.whvk.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The layout of a BaseFragment or BaseDialogFragment: inflated and bound to the fragment's fields,
 * then unbound with the view.
 */
final class FragmentLayout {

    int layoutId;
    private Unbinder unbinder;

    View inflate(Object fragment, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(fragment, view);
        return view;
    }

    void unbind() {
        unbinder.unbind();
    }
}
