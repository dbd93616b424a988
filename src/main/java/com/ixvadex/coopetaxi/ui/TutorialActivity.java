/*
 * Tutorial pager whose button label and action depend on whether the current page is the last one.
 * The page count comes from TutorialViewPagerAdapter, and the tab layout mirrors the pages.
 */
package com.ixvadex.coopetaxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.TutorialViewPagerAdapter;
import com.ixvadex.coopetaxi.data.Injector;

/**
 * The three help pages. The button turns the page, and on the last page marks the user as no
 * longer new and opens MainActivity.
 */
public class TutorialActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.next_button)
    Button nextButton;

    private TutorialViewPagerAdapter adapter;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial, false, false, 0);
        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);

        adapter = new TutorialViewPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Every page change, by swipe or by the button, goes through here to refresh the label.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButton(position);
            }
        });
        // Adding the listener does not report the page already shown, so the first label is set by
        // hand.
        updateButton(viewPager.getCurrentItem());
    }

    private boolean isLastPage(int position) {
        // With 3 pages only position 2 is the last. With an empty adapter the target is -1, so no
        // position matches.
        return position == adapter.getCount() - 1;
    }

    private void updateButton(int position) {
        nextButton.setText(isLastPage(position) ? R.string.tutorial_start : R.string.tutorial_next);
    }

    @OnClick(R.id.next_button)
    public void onNext() {
        int position = viewPager.getCurrentItem();
        if (isLastPage(position)) {
            // The flag is cleared before leaving, so SplashActivity opens MainActivity on later
            // launches.
            prefUtils.isNewUser().set(false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // Changing the page fires onPageSelected, which relabels the button.
            viewPager.setCurrentItem(position + 1);
        }
    }
}
