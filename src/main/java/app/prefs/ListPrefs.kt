/*
 * Writes values into the app's default SharedPreferences through apply(), which commits
 * asynchronously. saveList serializes each element to JSON with Gson on its own and joins the
 * strings with KEY_DELIMITER into a single string entry.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.google.gson.Gson

class ListPrefs(appContext: Context) {
    @JvmField
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    fun checkKey(key: String): Unit {
    }

    fun saveInt(key: String, value: Int): Unit {
        checkKey(key)

        preferences.edit()
            .putInt(key, value)
            .apply()
    }

    fun <T> saveList(key: String, objArray: ArrayList<T>): Unit {
        checkKey(key)
        val gson = Gson()

        val stringList = ArrayList<String>()
        for (t in objArray) {
            stringList.add(gson.toJson(t))
        }

        checkKey(key)
        // An empty list joins to an empty string, and a one-element list is stored without any
        // delimiter.
        val value = TextUtils.join(KEY_DELIMITER, stringList.toTypedArray())
        preferences.edit()
            .putString(key, value)
            .apply()
    }

    companion object {
        const val KEY_DELIMITER = "\u201a\u2017\u201a"
    }

}
