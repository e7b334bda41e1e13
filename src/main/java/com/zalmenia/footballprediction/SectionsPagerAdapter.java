/*
 * Supplies the four tab pages of a pager: positions 0 to 3 give the predictions, fixture, stats
 * and news fragments. As a FragmentStatePagerAdapter it may destroy pages that are off screen and
 * ask getItem again, so getItem builds a fresh instance on each call.
 */
package com.zalmenia.footballprediction;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalmenia.footballprediction.fragments.FixtureFragment;
import com.zalmenia.footballprediction.fragments.HaberlerFragment;
import com.zalmenia.footballprediction.fragments.PredictionsFragment;
import com.zalmenia.footballprediction.fragments.StatsFragment;

/**
 * A [FragmentStatePagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
@SuppressWarnings("deprecation")
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = null;
        // Any position outside 0 to 3 returns null. getCount keeps the pager inside that range.
        if (position == 0) {
            fragment = new PredictionsFragment();
        }else if (position == 1) {
            fragment = new FixtureFragment();
        }else if (position == 2) {
            fragment = new StatsFragment();
        }else if (position == 3) {
            fragment = new HaberlerFragment();
        } else {
            fragment = null;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of positions handled in getItem; a larger value would make the
        // pager receive a null fragment.
        return 4;
    }
}
