/*
 * Wraps one named SharedPreferences file. The constructor opens the file and keeps a single
 * editor. Each put writes one typed value and commits it at once, and the getters read from the
 * same preferences object. switchContext reopens the same file name through a new context and
 * replaces prefs and editor together, so reads and writes stay on one file.
 */
package app.upgrade

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context, private val fileName: String?) {

    private var context: Context? = null

    val prefsName = "sugarBean"

    private var prefs: SharedPreferences? = null

    private var editor: SharedPreferences.Editor? = null

    init {
        this.context = context
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        editor = prefs!!.edit()
    }

    fun switchContext(context: Context) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        editor = prefs!!.edit()
        this.context = context
    }

    fun clear(): PreferenceStore? {
        editor!!.clear()
        editor!!.commit()
        return this
    }

    /**
     * Picks the editor method from the runtime type. A Byte is widened and stored as an int, and
     * null is stored as an empty string. Types with no branch, such as Short or Double, are stored
     * through toString, so put(k, 1.5) must be read back with getString as "1.5".
     */
    fun put(key: String?, value: Any?): PreferenceStore? {
        if (value is Boolean) {
            editor!!.putBoolean(key, value)
        } else if (value is Int || value is Byte) {
            editor!!.putInt(key, (value as Number).toInt())
        } else if (value is Long) {
            editor!!.putLong(key, value)
        } else if (value is Float) {
            editor!!.putFloat(key, value)
        } else if (value is String) {
            editor!!.putString(key, value)
        } else if (value == null) {
            editor!!.putString(key, "") // 将null值存为空字符串
        } else {
            editor!!.putString(key, value.toString())
        }
        // Commits synchronously after every single value, so each put call writes the file once
        // before returning.
        editor!!.commit()
        return this
    }

    operator fun contains(key: String?): Boolean {
        return prefs!!.contains(key)
    }

    fun getAll(): Map<String?, *>? {
        return prefs!!.all
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return prefs!!.getBoolean(key, defValue)
    }

    fun getFloat(key: String?, defValue: Float): Float {
        return prefs!!.getFloat(key, defValue)
    }

    fun getInt(key: String?, defValue: Int): Int {
        return prefs!!.getInt(key, defValue)
    }

    fun getLong(key: String?, defValue: Long): Long {
        return prefs!!.getLong(key, defValue)
    }

    fun getString(key: String?, defValue: String?): String? {
        return prefs!!.getString(key, defValue)
    }
}
