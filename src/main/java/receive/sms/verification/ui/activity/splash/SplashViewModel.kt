package receive.sms.verification.ui.activity.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.Result2
import kotlinx.coroutines.launch
import receive.sms.verification.data.model.Version
import receive.sms.verification.data.repository.AppRepository

/**
 * Checks the app version with the server: [checkVersion] replaces [versionLiveData] with the new
 * request's result, so observe it again after each call.
 */
class SplashViewModel(@JvmField val repository: AppRepository) : ViewModel() {

    @JvmField
    var versionLiveData: LiveData<Result2<Version>>? = null

    fun checkVersion() {
        viewModelScope.launch {
            versionLiveData = repository.getCurrentVersion().asLiveData()
        }
    }
}
