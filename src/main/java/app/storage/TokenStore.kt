package app.storage

import android.content.SharedPreferences

class TokenStore(@JvmField val preferences: SharedPreferences) {

    /** The same preferences under the names other screens read them by. */
    val prefs: SharedPreferences get() = preferences
    val sharedPreferences: SharedPreferences get() = preferences

    fun saveToken(token: String){
        val editor = preferences.edit()
        editor.putString("access_token", token)
        // apply() updates the in-memory value at once and writes to disk asynchronously, with no
        // result.
        editor.apply()
    }

}
