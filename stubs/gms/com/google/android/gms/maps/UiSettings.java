// Stand-in for Google Play services maps: the map's controls; the plain map view draws none.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
