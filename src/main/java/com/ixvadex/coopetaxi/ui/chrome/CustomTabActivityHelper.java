package com.ixvadex.coopetaxi.ui.chrome;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens links in a Custom Tab of a browser that offers one, else through the fallback. While an
 * activity is bound to the browser's service, the browser is warmed up and tabs share a session.
 */
public class CustomTabActivityHelper implements ServiceConnectionCallback {
    private CustomTabsSession customTabsSession;
    private CustomTabsClient client;
    private CustomTabsServiceConnection connection;

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = getPackageNameToUse(activity);

        if (packageName == null) {
            if (fallback != null) fallback.openUri(activity, uri);
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * The default browser when it offers Custom Tabs, else the first other app viewing web links
     * that does; null when none does.
     */
    private static String getPackageNameToUse(Context context) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(viewIntent, 0);
        List<String> packageNames = new ArrayList<>();
        for (ResolveInfo handler : handlers) {
            packageNames.add(handler.activityInfo.packageName);
        }
        return CustomTabsClient.getPackageName(context, packageNames);
    }

    public void bindCustomTabsService(Activity activity) {
        if (client != null) return;

        String packageName = getPackageNameToUse(activity);
        if (packageName == null) return;

        connection = new ServiceConnection(this);
        if (!CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) {
            connection = null;
        }
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) return;
        activity.unbindService(connection);
        client = null;
        customTabsSession = null;
        connection = null;
    }

    /**
     * Null while no browser service is connected; a Custom Tab is then opened without a session.
     */
    public CustomTabsSession getSession() {
        if (client == null) {
            customTabsSession = null;
        } else if (customTabsSession == null) {
            customTabsSession = client.newSession(null);
        }
        return customTabsSession;
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        this.client = client;
        this.client.warmup(0L);
    }

    @Override
    public void onServiceDisconnected() {
        client = null;
        customTabsSession = null;
    }

    /**
     * Opens the Uri when no browser offers Custom Tabs.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    /**
     * Hands the connection's events to the helper, which it holds weakly so an unbound helper can
     * go.
     */
    private static class ServiceConnection extends CustomTabsServiceConnection {
        private final WeakReference<ServiceConnectionCallback> callback;

        ServiceConnection(ServiceConnectionCallback callback) {
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
            ServiceConnectionCallback connectionCallback = callback.get();
            if (connectionCallback != null) connectionCallback.onServiceConnected(client);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ServiceConnectionCallback connectionCallback = callback.get();
            if (connectionCallback != null) connectionCallback.onServiceDisconnected();
        }
    }
}
