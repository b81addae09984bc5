/* Stand-in for the Baidu map SDK's BitmapDescriptor (an outside map service, not served): the
 * image of a marker, here a drawable resource. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    /**
     * Holds a resource id, not a decoded bitmap as the SDK's does.
     */
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
