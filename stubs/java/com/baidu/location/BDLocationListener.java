/* Stand-in for the Baidu location SDK's BDLocationListener (an outside location service, not
 * served): receives the results of a LocationClient. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
