/*
 * Shows SettingsFragment in settings_container, under a toolbar with an up arrow and the settings
 * title.
 */
package com.ixvadex.coopetaxi.ui;

import android.os.Bundle;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;

/**
 * Holds SettingsFragment.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void inject() {
        // Fills this activity's @Inject fields from the application's AppComponent.
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings, false, true, R.layout.toolbar_default);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_title);

        // On recreation the fragment manager restores the existing SettingsFragment itself, and
        // replacing it again would throw away that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }
}
