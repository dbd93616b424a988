/*
 * Supplies a three-page tutorial to a ViewPager. Each position maps to one HelpFragment built from
 * a localized explanation string and an image, and getPageTitle maps the same positions to tab
 * titles. The stored Context is used only to resolve those strings when pages and titles are
 * requested.
 */
package com.ixvadex.coopetaxi.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.ui.HelpFragment;

public class TutorialViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of cases in getItem and getPageTitle, because the pager only asks for
     * positions 0 to NUM_ITEMS - 1.
     */
    private static int NUM_ITEMS = 3;
    private Context context;

    public TutorialViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HelpFragment.newInstance(context.getString(R.string.tutorial_explanation_1), R.mipmap.help_one);
            case 1:
                return HelpFragment.newInstance(context.getString(R.string.tutorial_explanation_2), R.mipmap.help_two);
            case 2:
                return HelpFragment.newInstance(context.getString(R.string.tutorial_explanation_3), R.mipmap.help_three);
            default:
                return null;
        }
    }

    // Returns the page title
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.help_1);
            case 1:
                return context.getString(R.string.help_2);
            case 2:
                return context.getString(R.string.help_3);
            default:
                // Positions past the last case give an empty title instead of failing.
                return "";
        }
    }
}
