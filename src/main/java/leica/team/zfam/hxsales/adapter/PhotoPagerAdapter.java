/*
 * Pages through a list of image URLs, with one PhotoFragment per page built from the URL at that
 * position; the page count is the list size.
 */
package leica.team.zfam.hxsales.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import leica.team.zfam.hxsales.activity_base.PhotoFragment;

public class PhotoPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> urlList;
    private int flag;

    public PhotoPagerAdapter(final FragmentManager fm, ArrayList<String> urlList,int flag) {
        super(fm);
        this.urlList = urlList;
        this.flag = flag;
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
     * keeps the ones it has made.
     */
    @Override
    public Fragment getItem(final int position) {
            return PhotoFragment.newInstance(urlList.get(position));
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
