/*
 * Wraps a content view in an inflated layout holding a ViewSwitcher that flips between a
 * LoadingView and the content. wrap must run first, because it stores the switcher and loading
 * view that the other methods use. Each call to wrap replaces those fields with the newest
 * wrapper's views.
 */
package com.ixvadex.jarvis.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.ixvadex.jarvis.R;

public class LoadingWrapper implements LayoutWrapper {
    private final Context context;
    private ViewSwitcher switcher;
    private LoadingView loadingView;

    public LoadingWrapper(Context context) {
        this.context = context;
    }

    @Override
    public View wrap(View view) {
        // The throwaway LinearLayout only serves as a parent for reading the layout parameters;
        // with attachToRoot false the wrapper is returned detached.
        View wrapper = LayoutInflater.from(context).
                inflate(R.layout.jarvis_loading_wrapper_layout, new LinearLayout(context), false);

        switcher = (ViewSwitcher) wrapper.findViewById(R.id.view_switcher);
        loadingView = (LoadingView) wrapper.findViewById(R.id.loading_view);

        FrameLayout content = (FrameLayout) wrapper.findViewById(R.id.content);
        // The content fills the frame in both directions.
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        return wrapper;
    }

    public void showLoadingView() {
        // Index 0 and 1 follow the child order in the wrapper layout.
        switcher.setDisplayedChild(0);
    }

    public void showContentView() {
        switcher.setDisplayedChild(1);
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

}
