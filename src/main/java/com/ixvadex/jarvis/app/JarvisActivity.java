/*
 * Base activity that wraps the content view in an optional loading layer and then an optional
 * toolbar layer before handing it to the platform, and finishes itself when the home/up item is
 * tapped. The one-argument setContentView goes through both wraps with the default toolbar layout,
 * so subclasses get both unless they call a four-argument overload. getActionBarToolbar finds a
 * toolbar by id instead, caches it and installs it as the action bar.
 */
package com.ixvadex.jarvis.app;

import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixvadex.jarvis.R;
import com.ixvadex.jarvis.widget.LoadingWrapper;
import com.ixvadex.jarvis.widget.ToolbarWrapper;

public class JarvisActivity extends AppCompatActivity {

	protected ToolbarWrapper toolbarWrapper;
	public LoadingWrapper loadingWrapper;
	protected Toolbar actionBarToolbar;

	public void setContentView(View view, boolean wrapLoading, boolean wrapToolbar, int toolbarLayout) {

		setContentView(wrap(view, wrapLoading, wrapToolbar, toolbarLayout));
	}

	public void setContentView(@LayoutRes int layoutResID, boolean wrapLoading, boolean wrapToolbar, int toolbarLayout) {

		// Inflated with a null parent, so the resource's root layout params are not resolved
		// against any parent.
		View layout = getLayoutInflater().inflate(layoutResID, null);
		setContentView(wrap(layout, wrapLoading, wrapToolbar, toolbarLayout));
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {

		setContentView(layoutResID, true, true, R.layout.jarvis_toolbar_default);
	}

	public View wrap(View view, boolean wrapLoading, boolean wrapToolbar, int toolbarLayout) {

		// Order matters: the loading layer wraps the view first and the toolbar then wraps that
		// result, so the toolbar sits outside the loading layer; each call builds new wrappers and
		// replaces the fields.
		if (wrapLoading) {
			loadingWrapper = new LoadingWrapper(this);
			view = loadingWrapper.wrap(view);

		}

		if (wrapToolbar) {
			toolbarWrapper = new ToolbarWrapper(this, toolbarLayout);
			view = toolbarWrapper.wrap(view);
			setSupportActionBar(toolbarWrapper.getToolbar());
		}
		return view;

	}

	public Toolbar getActionBarToolbar() {

		return getActionBarToolbar(R.id.toolbar);
	}

	public Toolbar getActionBarToolbar(int toolbarId) {

		// Only a non-null lookup is cached, so a miss is retried on the next call.
		if (actionBarToolbar == null) {
			actionBarToolbar = (Toolbar) findViewById(toolbarId);
			if (actionBarToolbar != null) setSupportActionBar(actionBarToolbar);
		}
		return actionBarToolbar;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				// Home finishes the activity but still falls through to super.
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	public JarvisActivity getActivity() {

		return this;
	}

}
