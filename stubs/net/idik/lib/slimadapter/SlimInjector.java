/*
 * Stand-in for SlimAdapter (net.idik.lib.slimadapter), which no registry serves: fills one item's
 * views from its data.
 */
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {
    void onInject(T data, IViewInjector injector);
}
