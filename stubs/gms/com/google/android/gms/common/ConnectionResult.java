// Stand-in for Google Play services: the outcome of a connection or availability check (the stand-ins always succeed).
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
