/*
 * Base fragment whose default view is an empty FrameLayout filling its parent; the wrap helpers
 * place a view or inflated layout inside a new loading wrapper kept in loadingWrapper, each call
 * replacing the previous one.
 */
package com.ixvadex.jarvis.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvadex.jarvis.widget.LoadingWrapper;

public class JarvisFragment extends Fragment {

	protected LoadingWrapper loadingWrapper;

	public View wrap(Context context, View view) {

		loadingWrapper = new LoadingWrapper(context);
		return loadingWrapper.wrap(view);
	}

	public View wrap(Context context, int layoutResId) {

		// Inflated against a throwaway LinearLayout with attach false, so the root's layout params
		// resolve without adding the view anywhere.
		View layout = LayoutInflater.from(context).inflate(layoutResId, new LinearLayout(context), false);
		return wrap(context, layout);
	}

	@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		FrameLayout layout = new FrameLayout(inflater.getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		return layout;
	}
}
