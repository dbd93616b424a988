// Stand-in for Google Play services analytics: builds the parameter map of a hit for Tracker.send.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put(Tracker.KEY_HIT_TYPE, Tracker.HIT_SCREEN_VIEW);
            return hit;
        }
    }
}
