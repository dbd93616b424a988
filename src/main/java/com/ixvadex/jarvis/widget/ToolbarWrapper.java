/*
 * Wraps a content view in an inflated layout whose app bar receives a toolbar layout chosen by
 * resource id. wrap inflates both layouts, adds the toolbar layout to the app bar, caches the
 * toolbar, collapsing layout and tabs found inside it, and places the content in the wrapper's
 * content frame. The getters return those cached views and hold null until wrap has run.
 */
package com.ixvadex.jarvis.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvadex.jarvis.R;

public class ToolbarWrapper implements LayoutWrapper {
    private Context context;
    /**
     * Layout resource inflated into the app bar on each wrap.
     */
    private int toolbarLayoutId;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TabLayout tabLayout;

    public ToolbarWrapper(Context context, int toolbarLayoutId) {
        this.context = context;
        this.toolbarLayoutId = toolbarLayoutId;
    }

    @Override
    public View wrap(View view) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup wrapper = (ViewGroup) inflater.inflate(R.layout.jarvis_toolbar_wrapper_layout, new LinearLayout(context), false);

        // The wrapper is passed as parent only so the layout parameters resolve; the view is
        // attached to the app bar next instead.
        View toolbarLayout = inflater.inflate(toolbarLayoutId, wrapper, false);

        appBarLayout = (AppBarLayout) wrapper.findViewById(R.id.app_bar);

        appBarLayout.addView(toolbarLayout);

        // These lookups search only the toolbar layout, and findViewById yields null for any id it
        // lacks, so a layout without tabs leaves tabLayout null.
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) toolbarLayout.findViewById(R.id.collapsing_toolbar_layout);
        tabLayout = (TabLayout) toolbarLayout.findViewById(R.id.tab_layout);

        FrameLayout content = (FrameLayout) wrapper.findViewById(R.id.content);
        // The content fills the frame in both directions, below the app bar as arranged by the
        // wrapper layout.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return wrapper;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public CollapsingToolbarLayout getCollapsingToolbarLayout() {
        return collapsingToolbarLayout;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

}
