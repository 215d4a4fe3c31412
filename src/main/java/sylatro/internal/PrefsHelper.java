/*
 * Reads and writes string values in named private SharedPreferences files, doing nothing for a
 * null context and ignoring any errors.
 */
package sylatro.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * apply() commits asynchronously, so a read right after sees the new value in memory but the
     * disk write may still be pending.
     */
    public static void putString(Context context, String xmlName, String k, String val) {
        if(context!=null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(xmlName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(k, val);
                editor.apply();
            } catch (Exception e) {
            }
        }
    }


    /**
     * A null context returns "unknown" instead of v_default, while a thrown exception returns
     * v_default.
     */
    public static String getString(Context context, String xmlName, String k, String v_default) {
        String value = "unknown";
        if(context!=null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(xmlName, Context.MODE_PRIVATE);
                value = sp.getString(k, v_default);
            } catch (Exception e) {
                value = v_default;
            }
        }
        return value;
    }

}
