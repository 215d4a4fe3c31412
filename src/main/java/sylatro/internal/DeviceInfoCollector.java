/*
 * Keeps one map of device and app fields that AliyunLogReporter.reportEvent copies into each
 * record, shared through the static instance in InstanceHolder. fillAppInfo writes app, OS,
 * channel, user and install fields into the map, and collectParams rewrites the identifier fields
 * on each call and then returns that same map. Because the map is reused, fields from fillAppInfo
 * stay in it after that method has run once. Values come from DeviceConfigure, Properties and the
 * package manager.
 */
package sylatro.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qb.report.DeviceConfigure;
import com.qb.report.Properties;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DeviceInfoCollector {

    /**
     * Returned directly by collectParams, so every caller sees later updates and entries build up
     * across calls.
     */
    public HashMap<String, String> params;

    public DeviceInfoCollector() {
        params = new HashMap<>();
    }

    /**
     * Returns the same single instance as InstanceHolder.getInstance.
     */
    public static DeviceInfoCollector getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Formats the package's first-install time as "yyyy-MM-dd HH:mm:ss" in the default time zone;
     * it returns "" if the lookup or formatting throws.
     */
    public final String getInstallTime(Context context) {
        String date = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            date = format.format(new Date(info.firstInstallTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Every id key (pId, pId1, pId2, pId3, dId, pkg) is always written, with "" when the source is
     * null or empty, so each record carries the same key set. activeDate is added only for a
     * non-zero activation time, and because the map is reused it is never removed if the time
     * later reads zero.
     */
    public final void addDeviceIds(Context context, HashMap<String, String> commParams) {
        String imei = DeviceConfigure.getImei(context);
        String oaid = DeviceConfigure.getOaid();
        String androidID = DeviceConfigure.getAndroidID(context);
        String imei2 = DeviceConfigure.getImei2(context);
        String did = DeviceConfigure.getDid();

        String packageName = Properties.getInstance().getPackageName();

        if (!TextUtils.isEmpty(imei)) {
            commParams.put("pId", imei);
        } else {
            commParams.put("pId", "");
        }

        if (!TextUtils.isEmpty(oaid)) {
            commParams.put("pId1", oaid);
        } else {
            commParams.put("pId1", "");
        }

        if (!TextUtils.isEmpty(androidID)) {
            commParams.put("pId2", androidID);
        } else {
            commParams.put("pId2", "");
        }
        if (!TextUtils.isEmpty(imei2)) {
            commParams.put("pId3", imei2);
        } else {
            commParams.put("pId3", "");
        }

        if (!TextUtils.isEmpty(did)) {
            commParams.put("dId", did);
        } else {
            commParams.put("dId", "");
        }

        if (!TextUtils.isEmpty(packageName)) {
            commParams.put("pkg", packageName);
        } else {
            commParams.put("pkg", "");
        }

        long activeTime = Properties.getInstance().getServerActivateTime();
        if (activeTime != 0) {
            commParams.put("activeDate", String.valueOf(activeTime));
        }
    }

    /**
     * Returns "0" when the first-install and last-update times are equal (the app was never
     * updated), "1" when they differ, and "-1" when the package is not found.
     */
    public final String getUpgradeState(Context context) {
        String upgrade = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            if (info.firstInstallTime == info.lastUpdateTime) {
                upgrade = "0";
            } else {
                upgrade = "1";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            upgrade = "-1";
        }
        return upgrade;
    }

    public HashMap<String, String> collectParams(Context context) {
        addDeviceIds(context, params);
        return params;
    }

    /**
     * deviceId, appVersion and channel are each written under a long and a short key and skipped
     * only when null; the "" defaults from getProperty are still written. osVersion joins brand,
     * model, SDK level and release, e.g. brand "acme", model "X1", SDK 33 and release "13" give
     * "acme-X1-33-13".
     */
    public void fillAppInfo(Context context) {
        String appId = Properties.getInstance().getAppId();
        String deviceId = Properties.getInstance().getDeviceId();
        String appVersion = Properties.getProperty("$appVersion", "");
        String channel = Properties.getInstance().getChannel();
        String userId = Properties.getProperty("$userId", "");
        String osVersion = String.format(Locale.CHINA, "%s-%s-%d-%s", Build.BRAND, Build.MODEL, Build.VERSION.SDK_INT, Build.VERSION.RELEASE);
        if (deviceId != null) {
            params.put("deviceId", deviceId); // 设备id
            params.put("dvId", deviceId); // 设备id
        }
        if (appVersion != null) {
            params.put("appVersion", appVersion);
            params.put("av", appVersion);
        }
        if (channel != null) {
            params.put("channel", channel);
            params.put("ch", channel);
        }
        params.put("osType", "android");
        params.put("os", "android");
        params.put("osVersion", osVersion);
        params.put("ov", osVersion);
        if (userId != null) {
            params.put("userId", userId);
        }
        if (appId != null) {
            params.put("appId", appId);
        }
        // The upgrade flag and install time are looked up again on each call, so calling
        // fillAppInfo again refreshes them.
        String upgrade = getUpgradeState(context);
        params.put("isUpgradeUser", upgrade);
        params.put("userCycleType", "1");
        String installTime = getInstallTime(context);
        params.put("userCreateTime", installTime);
    }

    /**
     * The instance is created when InstanceHolder is first initialized and is never replaced by
     * the shown code.
     */
    public static class InstanceHolder {
        public static DeviceInfoCollector instance = new DeviceInfoCollector();

        public static DeviceInfoCollector getInstance() {
            return instance;
        }
    }
}
