/*
 * Converts a Baidu BD-09 coordinate to GCJ-02. It shifts the point, takes its polar radius and
 * angle, corrects each by a small sine or cosine term scaled by X_PI, and converts back to
 * Cartesian form.
 */
package com.talvatro.yc.app.utils;

/**
 * 坐标转换
 */
public class GPSUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Baidu BD-09 to GCJ-02 (used by Tencent and Amap). Returns {latitude, longitude}.
     */
    public static double[] bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLon = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        // Index 0 is latitude and index 1 is longitude, the same order as the parameters.
        return new double[]{gcjLat, gcjLon};
    }
}
