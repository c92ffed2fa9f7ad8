/*
 * Handles the version check result: invoke unpacks the bound MainActivity and the ApiResult, and
 * only a Success2 does any work. A newer server version opens ForceUpdateActivity and stops there.
 * Otherwise, if an access token is stored, it sends the notification token, device id and time
 * zone to getMyData and observes userLiveData, handing each user result to UserResultObserver. The
 * receiver passed in must be a MainActivity, or invoke fails its cast.
 */
package receive.sms.verification.ui.activity.main

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings

import app.core.ApiResult

import com.onesignal.OneSignal

import extensions.LiveDataExtensions

import java.util.HashMap
import java.util.TimeZone

import kotlin.jvm.internal.FunctionReferenceImpl

import receive.sms.verification.data.model.Version
import receive.sms.verification.ui.activity.force_update.ForceUpdateActivity

internal class CurrentVersionObserver(receiver: Any) : FunctionReferenceImpl(
    1, receiver,
    MainActivity::class.java, "observeOnCurrentVersion",
    "observeOnCurrentVersion(Lreceive/sms/verification/util/Resource;)V", 0)
    , Function1<Any, Any?> {
    /**
     * A result that is not an ApiResult fails this cast with ClassCastException.
     */
    override fun invoke(result: Any): Any? {
        handleVersionResult(receiver as MainActivity, result as ApiResult<*>)
        return Unit
    }

    private fun handleVersionResult(main: MainActivity, data: ApiResult<*>) {
        // Loading2, Error2 and ConnectionError are ignored; only Success2 can lead to a user data
        // request.
        when (data) {
            is ApiResult.Loading2 -> {
            }
            is ApiResult.Success2 -> {
                val version = data.data as Version
                val latestVersion = version.name
                // Version names are compared as doubles: latest "1.5" against installed "1.4"
                // gives 1.5 > 1.4, so nothing else runs. A name such as "1.2.3" does not parse and
                // throws NumberFormatException.
                val packageInfo = main.packageManager.getPackageInfo(main.packageName, PackageManager.GET_ACTIVITIES)
                // An older installed version opens the force-update screen instead of the session.
                if (latestVersion.toDouble() > packageInfo.versionName.toDouble()) {
                    // MainActivity is not finished by this call; the return only skips the user
                    // data request below.
                    main.startActivity(Intent(main, ForceUpdateActivity::class.java))
                    return
                }
                // Reached when the versions are equal or the installed one is newer: latest "1.4"
                // with installed "1.4" gives 1.4 > 1.4 false, so the token is read, and a missing
                // key yields the default "".
                val token = main.splashViewModel.repository.prefsManager
                    .sharedPreferences.getString("access_token", "")!!
                // An empty or missing access token skips the user data request entirely.
                if (token.isNotEmpty()) {
                    val map = HashMap<String, String>()
                    // Without a push subscription token, the literal "notificationToken" is sent
                    // in its place.
                    val notificationToken = OneSignal.User
                        .pushSubscription.token.let {
                            if (it.isNullOrEmpty()) "notificationToken" else it
                        }
                    map["notification_token"] = notificationToken
                    map["device_id"] = Settings.Secure.getString(
                        main.self.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    map["time_zone"] = TimeZone.getDefault().id
                    // The observe runs after getMyData, so it picks up whatever LiveData the call
                    // left in userLiveData; each Success2 registers a new UserResultObserver.
                    main.mainViewModel.getMyData(map)
                    // Results of getMyData reach handleUserResult through
                    // UserResultObserver.
                    LiveDataExtensions.observe(main, main.mainViewModel.userLiveData, UserResultObserver(main))
                }
            }
            is ApiResult.Error2 -> {
            }
            is ApiResult.ConnectionError -> {
            }
            else -> {
            }
        }
    }
}
