/*
 * Static helpers that report the carrier name, connection type and screen size as display strings.
 * Most of them swallow errors and fall back to "unknown". getMobileNetworkType has no try block,
 * so its exceptions reach the caller, and getConnectionType catches them.
 */
package sylatro.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class NetworkUtil {

    /**
     * Same check as MacAddressUtil.hasPermission: false for a null context, a null PackageManager
     * or any exception.
     */
    public static boolean hasPermission(Context ctx, String permission) {
        if (ctx == null) {
            return false;
        }
        PackageManager pm = ctx.getPackageManager();
        if (pm == null) {
            return false;
        }
        try {
            return pm.checkPermission(permission, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the SIM operator name when it is non-empty. Otherwise it matches the subscriber id
     * against fixed prefixes: an unmatched prefix gives "", a null id keeps "unknown", and any
     * exception, such as a denied permission, also keeps "unknown".
     */
    public static String getOperatorName(Context context) {
        String operatorName = "unknown";
        try {
            String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
            if (!TextUtils.isEmpty(operator)) {
                operatorName = operator;
            }else{
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String IMSI =tm.getSubscriberId();
                if (IMSI!=null)
                {
                    if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
                        operatorName = "中国移动";
                    } else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
                        operatorName = "中国联通";
                    } else if (IMSI.startsWith("46003")) {
                        operatorName = "中国电信";
                    } else {
                        operatorName = "";
                    }
                }
            }
        } catch (Exception e) {
        }
        return operatorName;
    }

    @SuppressLint("MissingPermission")
    public static String getConnectionType(Context context) {
        String connectionType = "unknown";
        try {
            //有网络权限
            if (hasPermission(context, "android.permission.INTERNET")) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                //判断WIFI
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                //判断数据连接
                NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (null != networkInfo && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    //wifi可用
                    connectionType = "WIFI";
                } else if (null != mobileNetworkInfo && mobileNetworkInfo.isAvailable() && mobileNetworkInfo.isConnected()) {
                    //数据连接可用
                    connectionType = getMobileNetworkType(context);
                }
            }
        } catch (Exception ignore) {
        }
        return connectionType;
    }

    /**
     * Returns "width*height" in pixels from the default display's metrics, e.g. "1080*2340", or
     * "unknown" on any error.
     */
    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            return dm.widthPixels + "*" + dm.heightPixels;
        } catch (Exception e) {
            return "unknown";
        }
    }


    /**
     * Maps the telephony network type to a label. NETWORK_TYPE_UNKNOWN gives "UNKOWN", spelled as
     * in the code, which differs from the "unknown" returned for unlisted types. HSUPA and HSPA
     * are reported by name instead of a generation.
     */
    public static String getMobileNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取手机的连接类型 2g 3g 4g
        int type = telephonyManager.getNetworkType();
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3G";

            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "HSUPA";

            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";

            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "UNKOWN";

            default:
                return "unknown";

        }
    }
}
