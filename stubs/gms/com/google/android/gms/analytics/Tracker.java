// Stand-in for Google Play services analytics: sends nothing, and keeps in memory the names of the screens viewed.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    static final String KEY_HIT_TYPE = "&t";
    static final String HIT_SCREEN_VIEW = "screenview";

    private String screenName;
    private final List<String> screens = new ArrayList<>();

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        if (HIT_SCREEN_VIEW.equals(params.get(KEY_HIT_TYPE))) {
            screens.add(screenName);
        }
    }

    /**
     * Names of the screen views sent, oldest first.
     */
    public synchronized List<String> getScreens() {
        return new ArrayList<>(screens);
    }
}
