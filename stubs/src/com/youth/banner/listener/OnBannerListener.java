/*
 * Stand-in for the banner 1.x library's OnBannerListener, written from this app's calls: told the
 * position of the page the user tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
