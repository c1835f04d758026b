/*
 * Stand-in for SlimAdapter (net.idik.lib.slimadapter): sets the views of one list item, found by id.
 */
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    <V extends View> V findViewById(int id);

    /**
     * These return nothing here, unlike SlimAdapter, whose injector methods return the injector so
     * calls can be chained.
     */
    void text(int id, CharSequence text);

    void textColor(int id, int color);

    void image(int id, int res);

    void clicked(int id, View.OnClickListener listener);
}
