/*
 * Turns each auth request into a LiveData by passing the caller's map unchanged to one repository
 * method and converting the returned flow with asLiveData. asLiveData collects the flow only while
 * the LiveData has an active observer, so a request field that is set but never observed does not
 * collect its flow. The map's keys are chosen entirely by the calling fragment.
 */
package receive.sms.verification.ui.activity.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.core.ApiResult
import receive.sms.verification.data.repository.AppRepository

/**
 * The auth screens' requests, shared by the fragments of [AuthenticationActivity]. Like
 * MainViewModel, each request swaps in a new LiveData built from the repository's flow, so a
 * screen observes the field again after each call, e.g. `viewModel.login(map)` then
 * `observe(viewModel.loginLiveData, ::observeOnLogin)`.
 */
class AuthenticationViewModel(@JvmField val repository: AppRepository) : ViewModel() {

    var loginLiveData: LiveData<ApiResult<String>>? = null
    var loginProviderLiveData: LiveData<ApiResult<String>>? = null
    var validateRegisterLiveData: LiveData<ApiResult<String>>? = null
    var registerLiveData: LiveData<ApiResult<String>>? = null
    var verifyCodeLiveData: LiveData<ApiResult<String>>? = null
    var forgotPasswordLiveData: LiveData<ApiResult<String>>? = null
    var createPasswordLiveData: LiveData<ApiResult<String>>? = null

    /** Email sign-in; the repository stores the token on success. */
    fun login(map: HashMap<String, String>) {
        loginLiveData = repository.login(map).asLiveData()
    }

    /** Google or Facebook sign-in by provider key. */
    fun loginWithProvider(map: HashMap<String, String>) {
        loginProviderLiveData = repository.loginProvider(map).asLiveData()
    }

    /** Checks the sign-up fields; the server mails a verification code. */
    fun validateRegister(map: HashMap<String, String>) {
        validateRegisterLiveData = repository.validateRegister(map).asLiveData()
    }

    /** Creates the account with the mailed code. */
    fun registerUser(map: HashMap<String, String>) {
        registerLiveData = repository.register(map).asLiveData()
    }

    /** Checks a password-reset code. */
    fun verifyCode(map: HashMap<String, String>) {
        verifyCodeLiveData = repository.verifyCode(map).asLiveData()
    }

    /** Asks the server to mail a password-reset code. */
    fun requestPasswordReset(map: HashMap<String, String>) {
        forgotPasswordLiveData = repository.forgotPassword(map).asLiveData()
    }

    /** Sets the new password (email, code, password). */
    fun createPassword(map: HashMap<String, String>) {
        createPasswordLiveData = repository.createPassword(map).asLiveData()
    }
}
