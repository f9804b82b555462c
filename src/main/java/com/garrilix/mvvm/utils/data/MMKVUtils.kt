/*
 * Every call goes through prefs, so init must run first or the lateinit read throws.
 */
package com.garrilix.mvvm.utils.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store. MMKV's native library does not load here, so the values live in the app's
 * SharedPreferences (one file); doubles are kept as their raw long bits.
 */
object MMKVUtils {
    private const val FILE_NAME = "mmkv_default"
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        // Checked first so a missing key returns defaultValue instead of whatever the fallback
        // long decodes to.
        if (!prefs.contains(key)) return defaultValue
        return java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L))
    }

    fun getString(key: String, defaultValue: String): String {
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        // Only Double and Int keep their type; everything else, Long and Boolean included, is
        // stored as its toString and read back with getString.
        when (value) {
            is Double -> editor.putLong(key, java.lang.Double.doubleToRawLongBits(value))
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk asynchronously; the new value is visible in memory at once.
        editor.apply()
    }
}
