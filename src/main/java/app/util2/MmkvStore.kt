/*
 * Keeps key-value settings in the default MMKV instance. init must run before anything else: until
 * then store is null, every put and remove does nothing, and every getter returns its fallback of
 * false, zero, an empty string, or null for bytes, parcelables and string sets.
 */
package app.util2

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

object MmkvStore {
    var store: MMKV? = null
    fun putValue(key: String, obj: Any?) {
        // Each branch smart-casts obj so that the matching typed encode overload is chosen.
        if (obj is String) {
            store?.encode(key, obj)
        } else if (obj is Float) {
            store?.encode(key, obj)
        } else if (obj is Boolean) {
            store?.encode(key, obj)
        } else if (obj is Int) {
            store?.encode(key, obj)
        } else if (obj is Long) {
            store?.encode(key, obj)
        } else if (obj is Double) {
            store?.encode(key, obj)
        } else if (obj is ByteArray) {
            store?.encode(key, obj)
        } else {
            // Any other type, including null, is stored as its toString text, so a null value
            // becomes the string null and is read back with getString.
            store?.encode(key, obj.toString())
        }
    }

    fun init(context: Context) {
        MMKV.initialize(context)
        store = MMKV.defaultMMKV()
    }

    fun clear() {
        store?.clearAll()
    }

    fun getBoolean(key: String): Boolean {
        return store?.decodeBool(key, false) ?: false
    }

    fun getBytes(key: String): ByteArray? {
        return store?.decodeBytes(key)
    }

    fun getDouble(key: String): Double {
        return store?.decodeDouble(key, 0.0) ?: 0.0
    }

    fun getFloat(key: String): Float {
        return store?.decodeFloat(key, 0.0f) ?: 0.0f
    }

    fun getInt(key: String?): Int {
        return store?.decodeInt(key, 0) ?: 0
    }

    fun getIntOrDefault(key: String?, i: Int): Int {
        return store?.decodeInt(key, i) ?: i
    }

    fun getLong(key: String): Long {
        return store?.decodeLong(key, 0L) ?: 0L
    }

    fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>): T? {
        return store?.decodeParcelable(key, tClass)
    }

    fun getString(key: String): String {
        return store?.decodeString(key, "") ?: ""
    }

    fun getStringSet(key: String): MutableSet<String>? {
        // When the key is absent, the empty-set default is returned.
        return store?.decodeStringSet(key, Collections.emptySet())
    }

    fun putParcelable(key: String?, parcelable: Parcelable?) {
        store?.encode(key, parcelable)
    }

    fun putStringSet(key: String?, set: MutableSet<String?>?) {
        store?.encode(key, set)
    }

    fun remove(key: String) {
        store?.removeValueForKey(key)
    }
}
