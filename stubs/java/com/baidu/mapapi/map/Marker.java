/* Stand-in for the Baidu map SDK's Marker (an outside map service, not served): an image pinned at
 * a position on the map; tapping it calls the map's OnMarkerClickListener. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    /**
     * Final in this stub, unlike the Baidu SDK's Marker, where setPosition can move it.
     */
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
