/*
 * Checks whether given packages are installed and starts routing in a map app. Each open method
 * passes that app's package to checkMapAppsIsExist first. If the app is there, the method builds
 * the app's URI scheme into a VIEW intent and starts it; if not, it shows a toast. Coordinates and
 * the destination name arrive as strings and are joined straight into the URI.
 */
package com.dorrivik.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.selmeria.library.utils.ToastUtil;
import com.dorrivik.mall.R;

public class NavigationUtil {

    /**
     * Package names used for the installed checks, and in openGaoDeMap and startNaviGoogle also to
     * pin the intent to that app. These fields are not final.
     */
    public static String GAODE_PACKAGENAME = "com.autonavi.minimap";//高德
    public static String BAIDU_PACKAGENAME = "com.baidu.BaiduMap";//百度
    public static String TENCENT_PACKAGENAME = "com.tencent.map";//腾讯
    public static String google_PACKAGENAME = "com.google.android.apps.maps";//Google


    public static String PINDUODUO_PACKAGENAME = "com.xunmeng.pinduoduo";//拼多多
    public static String JingDong_PACKAGENAME = "com.jingdong.app.mall";//京东
    public static String WX_PACKAGENAME = "com.tencent.mm";//微信

    /**
     * Returns true only when the package manager returns info for the package. Any exception, such
     * as the package not being installed, is printed and yields false. Works for any package name,
     * not only map apps.
     */
    public static boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same lookup as checkMapAppsIsExist, fixed to WX_PACKAGENAME.
     */
    public static boolean checkWxAppsIsExist(Context context) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(WX_PACKAGENAME, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param lat  纬度
     * @param lon  经度
     * @param name 目的地名字
     */
    public static void openGaoDeMap(Context context, String lat, String lon, String name) {
        if (checkMapAppsIsExist(context, GAODE_PACKAGENAME)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Restricts resolution to that package, so only that app can handle the intent.
            intent.setPackage(GAODE_PACKAGENAME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Route from the current position (sname) to dlat/dlon labelled dname, with dev, m and
            // t fixed at 0, 0 and 3.
            intent.setData(Uri.parse("androidamap://route?sourceApplication="
                    + R.string.app_name + "&" + "sname=我的位置"
                    + "&" + "dlat=" + lat
                    + "&" + "dlon=" + lon
                    + "&" + "dname=" + name
                    + "&" + "dev="
                    + 0 + "&m=" + 0 + "&t=" + 3));
            // startActivity is not wrapped in a try, so if the app cannot resolve the intent, the
            // exception reaches the caller.
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast(context, "高德地图未安装");
        }

    }


    /**
     * @param lat  纬度
     * @param lon  经度
     * @param name 目的地名字
     */
    public static void openBaiduMap(Context context, String lat, String lon, String name) {
        if (checkMapAppsIsExist(context, BAIDU_PACKAGENAME)) {
            // No package is set, so any app that handles the baidumap scheme can take it. The
            // destination goes in as name:<name>|latlng:<lat>,<lon> in riding mode.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置" + "&destination=name:" + name + "|latlng:" + lat + "," + lon + "&mode=riding&sy=3&index=0&target=1"));
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast(context, "百度地图未安装");
        }
    }

    /**
     * @param lat  纬度
     * @param lon  经度
     * @param name 目的地名字
     */
    public static void openTencent(Context context, String lat, String lon, String name) {
        if (checkMapAppsIsExist(context, TENCENT_PACKAGENAME)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // 公交模式
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus"//路线规划类型：公交
                            + "&from=我的位置"//开始名称
                            + "&fromcoord=0,0"//开始坐标
                            + "&to=" + name//结束名称
                            + "&tocoord=" + lat + "," + lon//结束坐标
                            + "&policy=1"//路线策略
                            + "&referer=myapp"//来源
                    )
            );
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast(context, "腾讯地图未安装");
        }
    }

    /**
     * 导航
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public static void startNaviGoogle(Context context, String latitude, String longitude) {
        if (checkMapAppsIsExist(context, google_PACKAGENAME)) {
            // The latitude,longitude pair becomes the navigation query with mode=w, and the intent
            // is pinned to google_PACKAGENAME.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude + "&mode=w");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage(google_PACKAGENAME);
            context.startActivity(mapIntent);
        } else {
            ToastUtil.showShortToast(context, "Google maps is not installed");
        }
    }
}
