/*
 * Inflates the static frag_guide_one layout and has no logic of its own; attachToRoot is false, so
 * the fragment manager attaches the view to the container.
 */
package leica.team.zfam.hxsales.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import leica.team.zfam.hxsales.R;

public class GuideFragmentOne extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_guide_one, container, false);
    }
}
