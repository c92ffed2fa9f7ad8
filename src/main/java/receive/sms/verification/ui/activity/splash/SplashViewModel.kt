/*
 * Holds the version check result for the splash screen as LiveData converted from the repository's
 * flow.
 */
package receive.sms.verification.ui.activity.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.core.ApiResult
import receive.sms.verification.data.model.Version
import receive.sms.verification.data.repository.AppRepository

/**
 * Checks the app version with the server: [checkVersion] replaces [versionLiveData] with the new
 * request's result at once, as MainViewModel's requests do, so observe it again after each call.
 */
class SplashViewModel(@JvmField val repository: AppRepository) : ViewModel() {

    @JvmField
    var versionLiveData: LiveData<ApiResult<Version>>? = null

    fun checkVersion() {
        // asLiveData starts collecting only when the LiveData is observed. Until the first call,
        // versionLiveData stays null.
        versionLiveData = repository.getCurrentVersion().asLiveData()
    }
}
