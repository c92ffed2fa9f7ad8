// Stand-in for the Facebook login SDK (com.facebook.*): only the members the
// app calls. The login screen (FacebookActivity) answers cancelled unless a test gives a user id
// first, e.g. `FacebookActivity.loginUserId = "fb-1"`; the Graph "me" request then answers {"id": it}.
package com.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.json.JSONObject

/** A failed Facebook call. */
class FacebookException(message: String?) : RuntimeException(message)

/** The signed-in user's token; the stand-in keeps the user id. */
class AccessToken(val userId: String)

/** The raw answer of a Graph request. */
class GraphResponse(val jsonObject: JSONObject?) {
    override fun toString() = "{Response: $jsonObject}"
}

/** A Graph API request: [executeAsync] answers at once with the token's user id. */
class GraphRequest(private val accessToken: AccessToken, private val callback: GraphJSONObjectCallback) {
    var parameters: Bundle? = null

    fun executeAsync() {
        // Parameters such as fields are ignored and no request is sent; the SDK's executeAsync
        // runs the Graph call in the background and answers later, while this one calls back
        // before it returns.
        val json = JSONObject().put("id", accessToken.userId)
        callback.onCompleted(json, GraphResponse(json))
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken, callback: GraphJSONObjectCallback) = GraphRequest(accessToken, callback)
    }
}

/**
 * Stand-in for Facebook's login screen: finishes at once with [loginUserId] (RESULT_OK), or
 * RESULT_CANCELED when no user id was given.
 */
class FacebookActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = loginUserId
        if (id == null) setResult(RESULT_CANCELED) else setResult(RESULT_OK, Intent().putExtra("user_id", id))
        finish()
    }

    companion object {
        /** The user the next login answers with; null answers cancelled. */
        @JvmStatic
        var loginUserId: String? = null
    }
}
