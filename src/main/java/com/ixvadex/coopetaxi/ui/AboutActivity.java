/*
 * Shows the about screen and opens the URL from the about_url string in a Custom Tab, handing it
 * to WebviewFallback when a tab cannot be used. The helper is created in onCreate, binds the
 * Custom Tabs service in onStart and unbinds it in onStop. A click builds the tab on the helper's
 * session, so the link is served through that binding while the screen is visible.
 */
package com.ixvadex.coopetaxi.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.ui.chrome.CustomTabActivityHelper;
import com.ixvadex.coopetaxi.ui.chrome.WebviewFallback;

/**
 * What the app is about, and its link, opened in a Custom Tab or else by any app that views it.
 */
public class AboutActivity extends BaseActivity {

    private CustomTabActivityHelper customTabActivityHelper;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about, false, true, R.layout.toolbar_default);
        // Binding runs after setContentView so that about_link exists for the click listener.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.about_title);

        // Created here because onStart, which runs after onCreate, binds the service through it.
        customTabActivityHelper = new CustomTabActivityHelper();
    }

    @Override
    protected void onStart() {
        super.onStart();
        customTabActivityHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        customTabActivityHelper.unbindCustomTabsService(this);
    }

    @OnClick(R.id.about_link)
    public void onLinkClick() {
        // The tab is built on the session of the service bound in onStart.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(customTabActivityHelper.getSession()).build();
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(getString(R.string.about_url)), new WebviewFallback());
    }
}
