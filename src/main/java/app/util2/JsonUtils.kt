/*
 * Converts between JSON text, Gson trees, org.json objects and Kotlin maps. The two shared Gson
 * instances use the same date pattern and write null fields. parseJson and parseJsonType delegate
 * to the With variants using deserializeGson, while toJson, toJsonArray and toJsonObject use
 * serializeGson. mergeToJson and toJsonString go through org.json instead, and the org.json
 * helpers print parse failures and return null or an empty result rather than throwing.
 */
package app.util2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    @JvmField
    var serializeGson: Gson =
        GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create()
    @JvmField
    var deserializeGson: Gson =
        GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create()
    fun getJsonValue(jsonStr: String, key: String): Any? {
        var obj: Any? = null
        try {
            // opt yields null for a missing key. Malformed input is caught below, so null also
            // covers unparseable text.
            obj = JSONObject(jsonStr).opt(key)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj
    }

    fun mergeToJson(obj: Any?, params: HashMap<String, Any>): String {
        var jsonObject: JSONObject? = null
        try {
            jsonObject = if (obj != null) {
                // A fresh default Gson is used here, not serializeGson, so null fields are dropped
                // and the date pattern does not apply. Entries in params with the same key then
                // overwrite the object's fields.
                JSONObject(Gson().toJson(obj))
            } else {
                JSONObject()
            }
            for ((key, value) in params) {
                jsonObject.put(key, value)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject!!.toString()
    }

    fun jsonToMap(jsonStr: String): HashMap<String, Any> {
        var jsonObject: JSONObject
        val map = HashMap<String, Any>()
        try {
            jsonObject = JSONObject(jsonStr)
            var key: String
            val it: Iterator<String> = jsonObject.keys()
            while (it.hasNext()) {
                key = it.next().toString()
                // Every value is stored as its string form, so numbers become text and nested
                // objects or arrays become their JSON text.
                val value = jsonObject[key].toString()
                map[key] = value
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Parse errors of type JsonSyntaxException are rethrown unchanged to the caller.
     */
    fun <T> parseJson(jsonStr: String, classOfT: Class<T>): T {
        return try {
            parseJsonWith(deserializeGson, jsonStr, classOfT)
        } catch (e: JsonSyntaxException) {
            throw e
        }
    }

    /**
     * Takes a Type rather than a Class so generic targets, such as a list of some bean, keep their
     * type arguments for Gson.
     */
    fun <T> parseJsonType(jsonStr: String, typeOfT: Type): T {
        return try {
            parseJsonTypeWith(deserializeGson, jsonStr, typeOfT)
        } catch (e: JsonSyntaxException) {
            throw e
        }
    }

    fun <T> parseJsonWith(
        gson: Gson,
        jsonStr: String,
        classOfT: Class<T>
    ): T {
        return try {
            gson.fromJson(jsonStr, classOfT)
        } catch (e: JsonSyntaxException) {
            throw e
        }
    }

    fun <T> parseJsonTypeWith(
        gson: Gson,
        jsonStr: String,
        typeOfT: Type
    ): T {
        return try {
            gson.fromJson<T>(jsonStr, typeOfT)
        } catch (e: JsonSyntaxException) {
            throw e
        }
    }

    fun toOrgJsonArray(params: ArrayList<Any>): JSONArray? {
        var jsonArray: JSONArray? = null
        // An empty list yields null rather than an empty JSONArray.
        if (!params.isEmpty()) {
            jsonArray = JSONArray()
            for (next in params) {
                jsonArray.put(next)
            }
        }
        return jsonArray
    }

    fun toJsonArray(objects: Any): JsonArray? {
        val jsonElement = serializeGson.toJsonTree(objects)
        // Returns null when the serialized tree is not of the kind the isJsonArray check accepts.
        if (jsonElement.isJsonArray) {
            return jsonElement.asJsonArray
        }
        return null
    }

    fun toJsonObject(obj: Any): JsonObject? {
        val jsonElement = serializeGson.toJsonTree(obj)
        if (jsonElement.isJsonObject) {
            return jsonElement.asJsonObject
        }
        return null
    }

    fun toJsonString(params: HashMap<String, Any>): String {
        // With no object to merge, the result holds only the map's entries.
        return mergeToJson(null, params)
    }

    fun toJson(obj: Any): String {
        return serializeGson.toJson(obj)
    }
}
