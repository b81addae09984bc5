/*
 * Shows a Baidu map of the service points passed in the intent under "pointList", marks each
 * point, and locates the device once to show details for a point. Each onResume runs the setup
 * until the first location fix clears firstLocate: it builds the map and a fresh location service,
 * requests permissions, adds the point markers and checks two map app packages. Network or offline
 * fixes are stored in currentLocation and posted to locationHandler. The handler redraws the user
 * marker, centres on the first point once, stops the service and opens the first point's popup.
 * Tapping a point marker opens the same popup for that point, and tapping the map hides it.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.AppUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.service.BusLocationService;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.businessdata.NetPointUtils;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NetPointDetailActivity extends BaseActivity {
    /**
     * These permissions are both requested in requestPermissionsIfNeeded and checked in
     * hasAllPermissions, so the two always agree.
     */
    private final static String[] locationStoragePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    private final static String[] phoneStatePermissions = {
            Manifest.permission.READ_PHONE_STATE,
    };

    private final String tag = getClass().getSimpleName();

    @BindView(R.id.network_mapview)
    MapView mMapView;
    /**
     * Keeps at most one decimal and drops a trailing zero, e.g. 3.14159 becomes "3.1", 12.0
     * becomes "12" and 0.04 becomes "0".
     */
    DecimalFormat distanceFormat = new DecimalFormat("######0.0");


    private BaiduMap baiduMap;
    private BusLocationService locationService;
    private LocationClientOption locationOption = null;
    private Marker locationMarker = null;
    /**
     * Parallel to netPoints: pointMarkers[i] is the marker built from netPoints.get(i) in
     * addPointMarkers.
     */
    private Marker[] pointMarkers;
    /**
     * Holds the last accepted fix and is passed along with every popup call, from both a marker
     * tap and the location handler.
     */
    private BDLocation currentLocation;
    List<NetPoint> netPoints = new ArrayList<NetPoint>();
    NetPoint netPoint;
    private boolean mapAppInstalled;
    /**
     * Stays true until locationHandler handles its first fix, and gates both the one-time
     * recentring there and the setup block in onResume.
     */
    private boolean firstLocate = true;

    private String sdCardPath = null;
    String extraText = null;
    private boolean mapReady = false;
    private boolean locationReady = false;


    /**
     * Static and shared by all instances: each initData appends the current activity, and nothing
     * in this class removes it.
     */
    public static List<Activity> activityStack = new LinkedList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sale_network;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must put a serializable List of NetPoint under "pointList"; initMap2 checks
        // the list for null or empty before centring on its first entry.
        netPoints = (List<NetPoint>) getIntent().getSerializableExtra("pointList");

        sdCardPath = TFTUtils.getSDCardPath();

        activityStack.add(this);
    }

    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        /**
         * 地图 Marker 覆盖物点击事件监听函数
         *
         * @param marker 被点击的 marker
         */
        public boolean onMarkerClick(final Marker marker) {
            // Only point markers carry an "info" entry; the location marker's bundle holds just
            // "adress", so tapping it passes a null NetPoint on to the popup.
            Bundle bundle = marker.getExtraInfo();
            NetPoint netPoint = (NetPoint) bundle.getSerializable("info");

            NetPointUtils.showNetPointInfoPopupWindow(NetPointDetailActivity.this, baiduMap, netPoint, currentLocation);
            // Returns true to mark the marker click as handled by this listener.
            return true;
        }
    };

    /**
     * 地图点击监听函数
     */
    BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {

        /**
         * 地图单击事件回调函数
         * @param point 点击的地理坐标
         */
        public void onMapClick(LatLng point) {
            baiduMap.hideInfoWindow(); //点击地图后,隐藏由其他事件弹出的popupwindow.
        }

        /**
         * 地图内 Poi 单击事件回调函数
         * @param mapPoi 点击的 poi 信息
         */
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // Returning false leaves POI taps unhandled here.
            return false;
        }
    };

    /**
     * 检查是否安装百度地图或高德地图
     */
    private void checkMapApps() {
        mapAppInstalled = AppUtils.isAppInstalled("com.autonavi.minimap");
        mapAppInstalled = AppUtils.isAppInstalled("com.baidu.BaiduMap");

    }


    /**
     * 接收异步返回的定位结果，参数是bdLocation,交给handler处理
     */
    BDLocationListener locationListener = new BDLocationListener() {
        public void onReceiveLocation(final BDLocation location) {


            Log.e(tag, "locType======" + location.getLocType());

            // Only network and offline fix types are accepted; any other type, such as a GPS fix,
            // is dropped and leaves currentLocation unchanged.
            if (location != null && (location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                currentLocation = location;

                // The fix is posted to locationHandler instead of being drawn here, so map updates
                // run on the thread that created the activity's handler.
                Message locMsg = locationHandler.obtainMessage();
                Bundle locData = new Bundle();
                locData.putInt("iscalculate", 0);

                String adress = location.getAddrStr();
                locData.putParcelable("loc", location);
                locMsg.setData(locData);
                // The address string travels in msg.obj and becomes the "adress" extra on the
                // location marker.
                locMsg.obj = adress;
                locationHandler.sendMessage(locMsg);

            }

        }

    };

    private Handler locationHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle data = msg.getData();
                BDLocation location = data.getParcelable("loc");
                // Guards against a message that has no "loc" parcel.
                if (location == null) {
                    return;
                }
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mine_state);

                MarkerOptions mOverlayOption = new MarkerOptions().position(point).icon(bitmap);
                // Removing the previous marker keeps a single location marker on the map instead
                // of one per fix.
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                locationMarker = (Marker) baiduMap.addOverlay(mOverlayOption);
                Bundle data2 = new Bundle();
                data2.putString("adress", (String) msg.obj);
                locationMarker.setExtraInfo(data2);
                // 第一次定位时移动地图到第一个网点

                if (firstLocate) {

                    // Centres on the first point at the map's max zoom minus 4, e.g. a max of 21
                    // gives level 17. A null or empty netPoints makes this throw, and the catch
                    // below logs and reports the error.
                    netPoint = netPoints.get(0);

                    Double lat = Double.valueOf(netPoint.getPointLatitude());
                    Double lng = Double.valueOf(netPoint.getPointLongitude());
                    float maxZoom = baiduMap.getMaxZoomLevel();

                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), maxZoom - 4));

                    firstLocate = false;
                }

                // Stopping after the first handled fix makes location single-shot; onResume
                // restarts it only through initMap2, and only while firstLocate is still true.
                locationService.stop();

                // Shows the popup for netPoint as set above or in initMap2, not for a tapped
                // marker.
                NetPoint netPoint = NetPointDetailActivity.this.netPoint;
                NetPointUtils.showNetPointInfoPopupWindow(NetPointDetailActivity.this, baiduMap, netPoint, currentLocation);

            } catch (Exception e) {
                // Any failure in the update is logged and sent to Bugly instead of crashing the
                // main thread.
                Logger.d("====>>" + e.getMessage());
                CrashReport.postCatchedException(e);
            }

        }
    };


    /**
     * 初始化地图
     */
    private void initMap2() {
        // Without the bound MapView nothing is set up, so baiduMap and locationService stay
        // unassigned.
        if (mMapView == null) {
            Logger.d("====>>initMap()--> MapView  is  null");
            return;
        }


        //去掉缩放控件
        mMapView.showZoomControls(false);

        baiduMap = mMapView.getMap();

        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // initMap2 can run on several resumes before the first fix, so the old service is
        // unregistered and stopped before a new one replaces it, which avoids delivering each fix
        // twice.
        if (locationService != null) {
            locationService.unregisterListener(locationListener);
            locationService.stop();
        }
        locationService = new BusLocationService();

        // Starts from the service's default options and then overrides mode, coordinate type,
        // address lookup and GPS below.
        locationOption = locationService.getDefaultLocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式
        locationOption.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true);


        //地图点击监听
        baiduMap.setOnMarkerClickListener(markerClickListener);
        baiduMap.setOnMapClickListener(mapClickListener);

        // With points present, the map centres on the first one and keeps its zoom; with none,
        // only the zoom is set to 17.
        if (netPoints != null && netPoints.size() > 0) {
            netPoint = netPoints.get(0);
            Double lat = Double.valueOf(netPoint.getPointLatitude());
            Double lng = Double.valueOf(netPoint.getPointLongitude());
            LatLng position = new LatLng(lat, lng);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
        } else {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
        }


        // The option and listener are set before start so the first fix uses these settings and
        // reaches locationListener.
        locationService.setLocationOption(locationOption);
        locationService.registerListener(locationListener);
        locationService.start();

    }

    /**
     * 判断系统版本并申请存储和定位权限
     */
    @SuppressLint("NewApi")
    private void requestPermissionsIfNeeded() {
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion >= Build.VERSION_CODES.M) {  //Android 6.0 以上
            if (!hasAllPermissions()) {
                // The request is asynchronous, and onResume has already started location in
                // initMap2 before this runs.
                requestPermissions(locationStoragePermissions, 1);
            }
        }
    }

    /**
     * 是否有所有的权限
     */
    private boolean hasAllPermissions() {

        PackageManager pm = getPackageManager();
        for (String permission : locationStoragePermissions) {
            // Returns false at the first permission not granted; true needs every listed
            // permission.
            if (pm.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 添加网点覆盖物
     */
    private void addPointMarkers() {

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_sale_maker);
        OverlayOptions[] option = new OverlayOptions[netPoints.size()];

        // Sized from netPoints so indexes pair up with the list, which must be non-null here.
        pointMarkers = new Marker[netPoints.size()];

        for (int i = 0; i < netPoints.size(); i++) {
            //经纬度
            double lat_tmp = Double.parseDouble(netPoints.get(i).getPointLatitude());
            double lon_tmp = Double.parseDouble(netPoints.get(i).getPointLongitude());

            LatLng latLng = new LatLng(lat_tmp, lon_tmp);
            MarkerOptions mMarkerOptions = new MarkerOptions().position(latLng).icon(bitmap);
            Overlay overlay = baiduMap.addOverlay(mMarkerOptions);

            pointMarkers[i] = (Marker) overlay;

            Bundle bundle = new Bundle();
            // markerClickListener reads this "info" entry back to show the popup for the tapped
            // point.
            bundle.putSerializable("info", netPoints.get(i));
            pointMarkers[i].setExtraInfo(bundle);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the service stops, so no further fix reaches this
        // activity after destruction.
        locationService.unregisterListener(locationListener);
        locationService.stop();
        if (mMapView != null) {
            // The MapView lifecycle is forwarded here and in onPause and onResume, as the map SDK
            // expects.
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        } else {
            Logger.d("====>>mMapView is null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mMapView != null) {
            mMapView.onResume();
        } else {
            Logger.d("====>>mMapView is null");
        }

        // The setup below needs the MapView, so it is skipped when the view was not bound.
        if (mMapView == null) {
            return;
        }

        // Runs on every resume until the first fix clears firstLocate, and each run adds a full
        // new set of point markers.
        if (firstLocate) {

            initMap2();
            // The "tft" directory under the SD card path is set up, and permissions are requested
            // whether or not that succeeds.
            TFTUtils.initDirs(sdCardPath, "tft");
            requestPermissionsIfNeeded();

            //显示网点Marker
            addPointMarkers();

            //检查手机是否安装高德、百度地图
            checkMapApps();

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the stored option object changes; it is not passed to locationService again here.
        locationOption.setOpenGps(false);
    }
}
