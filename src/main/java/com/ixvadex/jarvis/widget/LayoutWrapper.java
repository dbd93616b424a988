package com.ixvadex.jarvis.widget;

import android.view.View;

/**
 * Wraps a content view in a layout of its own and returns the wrapper.
 */
public interface LayoutWrapper {

	View wrap(View view);
}
