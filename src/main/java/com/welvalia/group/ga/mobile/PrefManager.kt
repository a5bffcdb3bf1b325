package com.welvalia.group.ga.mobile

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Objects and lists kept as Gson JSON in the app's preferences; [init] runs at application start.
 */
object PrefManager {
    /**
     * Any call before init throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        preferences = context.getSharedPreferences("PrefManager", Context.MODE_PRIVATE)
    }

    fun put(key: String, value: Any) = preferences.edit().putString(key, gson.toJson(value)).apply()

    fun <T> getObject(key: String, cls: Class<T>): T? = preferences.getString(key, null)?.let { gson.fromJson(it, cls) }

    /** The list stored under [key], or an empty list. */
    fun <T> getArrayList(key: String, cls: Class<T>): ArrayList<T> = preferences.getString(key, null)
        ?.let { gson.fromJson<ArrayList<T>>(it, TypeToken.getParameterized(ArrayList::class.java, cls).type) }
        ?: ArrayList()

    fun clear(key: String) = preferences.edit().remove(key).apply()
}
