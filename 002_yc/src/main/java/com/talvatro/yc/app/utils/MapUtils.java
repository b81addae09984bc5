/*
 * Detects installed apps by package name and launches map apps through their URI schemes.
 * isAvailable backs each map-specific check, and goForInstallApp opens a store page for a given
 * package. Each invoke method builds a query string, wraps it in an Intent and starts it with the
 * given context. No state is shared, and every method works only from its arguments. startActivity
 * throws ActivityNotFoundException when no installed app handles the scheme, so the matching
 * availability check is the way to guard a launch.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * Copies every installed package name into a list and then tests membership, so the cost grows
     * with the number of installed apps. Flag 0 asks for no extra package details.
     */
    public static boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();

        // 用于存储所有已安装程序的包名将所有包名保存到到包名集合中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                packageNames.add(pn);
            }
        }
        // Returns false when the package list is null, because packageNames stays empty.
        return packageNames.contains(packageName);
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    public static boolean isGoogleMapAvailable(Context context) {
        // Each of these checks just passes one fixed package name to isAvailable.
        return isAvailable(context, "com.google.android.apps.maps");
    }

    public static boolean isBaiduMapAvailable(Context context) {
        return isAvailable(context, "com.baidu.BaiduMap");
    }

    public static boolean isAmapAvailable(Context context) {
        return isAvailable(context, "com.autonavi.minimap");
    }

    public static boolean isTencentMapAvailable(Context context) {
        return isAvailable(context, "com.tencent.map");
    }

    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    public static void goForInstallApp(Context context, String packageStr) {
        // An installed app store handles the market scheme; without one, startActivity throws
        // ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=" + packageStr);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    public static void goForInstallBaiduMap(Context context) {
        goForInstallApp(context,"com.baidu.BaiduMap");
    }


    /**
     * 启动高德地图并且进行导航
     *
     * @param context           上下文
     */
    public static void invokeAMapNavi(Context context, String sourceApplication, String poiName, String lat, String lon, String dev,
                                      String style) {
        // Values are concatenated without URL encoding. Every parameter except poiname is appended
        // even when empty, so a null argument becomes the text "null".
        StringBuilder sb = new StringBuilder("androidamap://navi?");
        sb.append("sourceApplication=").append(sourceApplication);
        if (!TextUtils.isEmpty(poiName))
            sb.append("&poiname=").append(poiName);
        sb.append("&lat=").append(lat);
        sb.append("&lon=").append(lon);
        sb.append("&dev=").append(dev);
        sb.append("&style=").append(style);
        Intent intentMap = new Intent();
        intentMap.setAction("android.intent.action.VIEW");
        intentMap.addCategory("android.intent.category.DEFAULT");
        intentMap.setData(Uri.parse(sb.toString()));
        context.startActivity(intentMap);
    }

    /**
     * 启动高德地图并且进行路径规划
     * <p>
     * 空的 sid、slat、slon、sname、did、dname 不拼接到 scheme 中
     *
     * @param context        上下文
     * @param tripType       对应 scheme 中的 t 参数
     */
    public static void invokeAMapRoute(Context context, String sourceApplication, String sid, String slat, String slon, String sname, String did,
                                       String dlat, String dlon, String dname, String dev, String m, String tripType) {
        StringBuilder sb = new StringBuilder("amapuri://route/plan/?");
        sb.append("sourceApplication=").append(sourceApplication);
        if (!TextUtils.isEmpty(sid))
            sb.append("&sid=").append(sid);
        if (!TextUtils.isEmpty(slat))
            sb.append("&slat=").append(slat);
        if (!TextUtils.isEmpty(slon))
            sb.append("&slon=").append(slon);
        if (!TextUtils.isEmpty(sname))
            sb.append("&sname=").append(sname);
        if (!TextUtils.isEmpty(did))
            sb.append("&did=").append(did);
        // The destination coordinates, dev, m and t are always appended, unlike the start fields
        // and the names.
        sb.append("&dlat=").append(dlat);
        sb.append("&dlon=").append(dlon);
        if (!TextUtils.isEmpty(dname))
            sb.append("&dname=").append(dname);
        sb.append("&dev=").append(dev);
        sb.append("&m=").append(m);
        sb.append("&t=").append(tripType);

        // The full scheme is logged before launch, which shows which optional parameters were left
        // out.
        Logger.d("====>>invokeAMapRoute-->scheme:" + sb.toString());

        Intent intentMap = new Intent();
        intentMap.setAction("android.intent.action.VIEW");
        intentMap.addCategory("android.intent.category.DEFAULT");
        intentMap.setData(Uri.parse(sb.toString()));
        context.startActivity(intentMap);
    }

    /**
     * 启动百度地图并且进行路径规划
     *
     * @param context
     * @param region       检索区域，可为空
     * @param origin       起点，可为空
     * @param destination  终点
     * @param mode         出行方式
     */
    public static void invokeBaiduMapRoute(Context context, String region, String origin, String destination, String mode) {
        StringBuilder sb = new StringBuilder("baidumap://map/direction?");
        // mode comes first because the base string ends in "?", so every later parameter can start
        // with &.
        sb.append("mode=").append(mode);
        if (!TextUtils.isEmpty(region))
            sb.append("&region=").append(region);
        if (!TextUtils.isEmpty(origin))
            sb.append("&origin=").append(origin);
        // destination is always appended, so an empty value still leaves destination= in the URI.
        sb.append("&destination=").append(destination);
        Intent intent = new Intent();
        intent.setData(Uri.parse(sb.toString()));
        context.startActivity(intent);
    }

    /**
     * 启动腾讯地图并且进行路径规划
     *
     * @param context
     * @param type    				必填参数,出行类型
     * @param coordType         	可选参数,坐标格式
     * @param from         			可选参数,起点标注
     * @param fromCoord   			可选参数,起点坐标
     * @param to        			必填参数,终点标注
     * @param toCoord   			必填参数,终点坐标
     * @param policy 				可选参数,规划策略
     * @param referer  				必填参数,调用来源标识
     */
    public static void invokeTencentMapRoute(Context context, @NonNull String type, String coordType, String from, String fromCoord, @NonNull String to, @NonNull String toCoord,
                                             String policy, @NonNull String referer) {

        StringBuffer sb = new StringBuffer();
        sb.append("qqmap://map/");
        sb.append("routeplan?");
        // The four @NonNull values are appended first in a fixed order. The optional ones follow
        // only when non-empty, so the URI never carries empty optional keys.
        sb.append("type=").append(type);
        sb.append("&to=").append(to);
        sb.append("&tocoord=").append(toCoord);
        sb.append("&referer=").append(referer);
        if (!TextUtils.isEmpty(from))
            sb.append("&from=").append(from);
        if (!TextUtils.isEmpty(fromCoord))
            sb.append("&fromcoord=").append(fromCoord);
        if (!TextUtils.isEmpty(policy))
            sb.append("&policy=").append(policy);
        if (!TextUtils.isEmpty(coordType))
            sb.append("&coord_type=").append(coordType);

        Intent intent = new Intent();
        intent.setData(Uri.parse(sb.toString()));
        context.startActivity(intent);
    }

}
