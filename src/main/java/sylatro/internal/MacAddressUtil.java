/*
 * Finds the device's MAC address and caches it both in a static field and in the SharedPreferences
 * file "xml_mac" under key "mac". getMac checks memory, then preferences, then WifiManager. If the
 * value starts with "02:00:00" or is "unknown", resolveMac tries interface enumeration, a direct
 * wlan0 lookup and sysfs, in that order. Addresses read through NetworkInterface are uppercase hex
 * pairs joined by colons.
 */
package sylatro.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class MacAddressUtil {

    /**
     * A null or empty value means not loaded yet.
     */
    public static String cachedMac;

    /**
     * 从sharedPrefence中获取保存的mac地址
     */
    public static String getMac(Context context) {
        if (TextUtils.isEmpty(cachedMac)) {
            // A stored value other than "unknown" is used as it is, without the "02:00:00" check;
            // a stored "unknown" is treated as absent.
            String saveMac = PrefsHelper.getString(context, "xml_mac", "mac", "unknown");
            if (!saveMac.equals("unknown")) {
                cachedMac = saveMac;
                PrefsHelper.putString(context, "xml_mac", "mac", cachedMac);
                return cachedMac;
            }
            // If the Wi-Fi lookup yields null or empty, no fallback runs, and that value is stored
            // and returned.
            cachedMac = getWifiMac(context);
        }

        if (!TextUtils.isEmpty(cachedMac)) {
            if (cachedMac.startsWith("02:00:00") || cachedMac.equals("unknown")) {
                cachedMac = resolveMac();
            }
        }
        // Written on every call that reaches here, even when the value is unchanged.
        PrefsHelper.putString(context, "xml_mac", "mac", cachedMac);
        return cachedMac;
    }

    /**
     * Returns the first non-empty result. getMacFromSysfs ends with "unknown" at worst, so this
     * method never returns null or empty.
     */
    public static String resolveMac() {
        String mac = getMacFromInterfaces();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        mac = getWlan0Mac();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        mac = getMacFromSysfs();
        return mac;
    }

    @SuppressLint("MissingPermission")
    public static String getWifiMac(Context context) {
        String mac = "unknown";
        try {
            // A missing permission and any thrown error both return "unknown", which getMac then
            // sends to resolveMac.
            if (!hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                Log.w("Tracking", "!!!MISSING permission [android.permission.ACCESS_WIFI_STATE]");
                return mac;
            }
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo != null) {
                mac = wifiInfo.getMacAddress();
            }
        } catch (Throwable e) {
        }
        return mac;
    }

    /**
     * Reads to end of stream in 4096-char chunks and leaves closing the reader to the caller.
     */
    public static String readAll(Reader rdr) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        for (int r = rdr.read(buf); r >= 0; r = rdr.read(buf)) {
            sb.append(buf, 0, r);
        }
        return sb.toString();
    }

    public static String readFile(String file) throws IOException {
        FileReader fr = new FileReader(file);
        String query = readAll(fr);
        fr.close();
        return query;
    }

    /**
     * Returns false for a null context, a null PackageManager or any exception from the check.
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
     * %02X prints a negative byte as its unsigned value, so {0x0A, (byte)0xFF} gives "0A:FF", and
     * an empty array gives "".
     */
    public static String bytesToString(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * Returns null when there is no wlan0 interface, it has no hardware address, or the lookup
     * throws.
     */
    public static String getWlan0Mac() {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            if (nif != null) {
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                } else {
                    return bytesToString(macBytes);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Formats the address of every interface but keeps only wlan0's. An exception ends the walk
     * and returns whatever was found so far, usually null.
     */
    public static String getMacFromInterfaces() {
        String wlan0Mac = null;
        try {
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
            String name;
            byte[] mac;
            StringBuilder buf;
            while (nifs.hasMoreElements()) {
                NetworkInterface nif = nifs.nextElement();
                if (nif == null) {
                    continue;
                }
                mac = nif.getHardwareAddress();
                if (mac != null && mac.length != 0) {
                    buf = new StringBuilder();
                    for (byte b : mac) {
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }

                    name = nif.getName();
                    if (name.equals("wlan0")) {
                        wlan0Mac = buf.toString();
                    }
                }
            }
        } catch (Exception e) {
        }
        return wlan0Mac;
    }

    /**
     * Runs cat on the wlan0 sysfs address and keeps the first trimmed line. If that is empty, it
     * reads eth0's address file, uppercases it and keeps 17 characters, the length of
     * "AA:BB:CC:DD:EE:FF"; a shorter file makes substring throw, which resets it to "". An empty
     * end result becomes "unknown".
     */
    public static String getMacFromSysfs() {
        String macAddr = "";
        LineNumberReader lnr = null;
        InputStreamReader input = null;
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            if (pp != null) {
                input = new InputStreamReader(pp.getInputStream());
                lnr = new LineNumberReader(input);
                String line = "";
                while (null != line) {
                    line = lnr.readLine();
                    if (line != null) {
                        macAddr = line.trim();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            macAddr = "";
        } finally {
            try {
                if (lnr != null) {
                    lnr.close();
                }
            } catch (IOException e) {
            }
            if (pp != null) {
                pp.destroy();
            }
        }

        if (macAddr == null || "".equals(macAddr)) {
            try {
                macAddr = readFile("/sys/class/net/eth0/address").toUpperCase(Locale.getDefault()).substring(0, 17);
            } catch (Exception e) {
                macAddr = "";
            }
        }

        if (macAddr == null || "".equals(macAddr)) {
            return "unknown";
        } else {
            return macAddr;
        }
    }
}
