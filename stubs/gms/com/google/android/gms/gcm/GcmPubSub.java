// Stand-in for Google Play services GCM: records the topics subscribed to, in memory (no messaging server).
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class GcmPubSub {

    private static GcmPubSub instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        topics.add(topic);
    }

    /**
     * Topics subscribed to, in the order of their first subscription, e.g. "/topics/global".
     */
    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }
}
