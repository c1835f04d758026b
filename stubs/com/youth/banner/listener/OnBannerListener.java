/*
 * Stand-in for the banner library (com.youth.banner 1.x), which no registry serves: told the
 * position of the page the user tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
