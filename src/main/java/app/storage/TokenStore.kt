package app.storage

import android.content.SharedPreferences

class TokenStore(val preferences: SharedPreferences) {

    fun saveToken(token: String){
        val editor = preferences.edit()
        editor.putString("access_token", token)
        // apply() updates the in-memory value at once and writes to disk asynchronously, with no
        // result.
        editor.apply()
    }

}
