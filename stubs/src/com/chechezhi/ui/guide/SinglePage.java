/*
 * Stand-in for the guide-page library's SinglePage, written from this app's calls
 * (GuideShowActivity): one page of the guide, shown by the fragment in mCustomFragment.
 */
package com.chechezhi.ui.guide;

import android.support.v4.app.Fragment;

public class SinglePage {

    /** The fragment that makes this page's content. */
    public Fragment mCustomFragment;
}
