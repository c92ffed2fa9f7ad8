/*
 * Handles the Facebook Graph user response by logging in at the backend. The user id, push token,
 * device id, coin count and time zone go into a parameter map for loginWithProvider, and the login
 * result is observed in RegisterFragment.
 */
package receive.sms.verification.ui.fragment.register

import android.provider.Settings
import android.widget.Toast
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.onesignal.OneSignal
import extensions.observe
import app.logging.Logger
import org.json.JSONObject
import java.util.HashMap
import java.util.TimeZone

/**
 * The fragment must still be attached when onCompleted runs, because requireContext and viewModel
 * are read from it.
 */
class FacebookLoginCallback(val loginResult: Any, val fragment: RegisterFragment) :
    GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(
        objects: JSONObject?,
        response: GraphResponse?
    ) {
        println("JSON Result" + objects.toString())
        // Logs in at the backend with the Facebook user id as provider key
        objects?.optString("id")?.let { id ->
            val params = HashMap<String, String>()
            params["provider_key"] = id
            params["provider_type"] = "facebook"
            val token = OneSignal.User.pushSubscription.token
            // A null or empty push token is sent as the literal text notificationToken.
            params["notification_token"] = if (token.isNullOrEmpty()) "notificationToken" else token
            val context = fragment.requireContext()
            params["device_id"] = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            params["coins"] = fragment.viewModel.repository.getCoins().toString()
            params["time_zone"] = TimeZone.getDefault().id
            fragment.viewModel.loginWithProvider(params)
            fragment.observe(fragment.viewModel.loginProviderLiveData, fragment::observeOnLoginProvider)
        } ?: run {
            // Only a null objects reaches this branch, because optString gives an empty string,
            // not null, for a missing id.
            Toast.makeText(fragment.requireContext(), "Failed to login with facebook", Toast.LENGTH_LONG).show()
        }

        Logger.log("FaceBook Response :$response")
    }
}
