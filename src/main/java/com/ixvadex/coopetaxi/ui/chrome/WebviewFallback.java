/*
 * Implements the custom tab fallback by starting a plain ACTION_VIEW intent for the URI from the
 * given activity, so whichever installed app handles that URI opens it.
 */
package com.ixvadex.coopetaxi.ui.chrome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
