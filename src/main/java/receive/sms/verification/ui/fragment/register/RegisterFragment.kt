/*
 * Runs sign-up through the activity-scoped AuthenticationViewModel. Each action builds a map of
 * string fields, calls a view-model method and observes its LiveData, switching the button between
 * loading and idle. Google sign-in returns through onActivityResult, and Facebook sign-in returns
 * through the callback registered in onViewCreated. onViewCreated must run first, because it sets
 * the lateinit binding, the view model, the Google client and the callback manager that every
 * other method reads.
 */
package receive.sms.verification.ui.fragment.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.core.SessionState
import app.keyevent.LiveDataUtils
import app.logging.Logger
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.jakewharton.rxbinding4.view.clicks
import com.onesignal.OneSignal
import databinding.FragmentRegisterBinding
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import receive.sms.verification.R
import receive.sms.verification.data.model.HashMapArg
import receive.sms.verification.ui.activity.authentication.AuthenticationViewModel
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.util.Resource
import register.ActionRegisterFragmentToRegisterVerificationCodeFragment

/**
 * Sign-up screen. Email and password ask the server to mail a code (validateRegister), then the
 * verification-code screen completes the account with the same request. Google and Facebook sign
 * in as on the login screen.
 */
class RegisterFragment : Fragment(R.layout.fragment_register) {

    private lateinit var binding: FragmentRegisterBinding
    /**
     * This is the activity's instance, so it outlives this screen and is shared with other screens
     * of the same activity; it is public so that code holding the fragment can reach it.
     */
    lateinit var viewModel: AuthenticationViewModel
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Links the Google startActivityForResult call to its result in onActivityResult.
     */
    private val googleSignInRequestCode = 1
    /**
     * Receives the results forwarded from onActivityResult and hands Facebook logins to the
     * callback registered on it.
     */
    private lateinit var callBackManager: CallbackManagerImpl

    /** Provider sign-in result: like the login screen, success resets the guest coins and opens home. */
    fun observeOnLoginProvider(result: Resource<String>) {
        when (result) {
            is Resource.Loading2 -> showLoading()
            is Resource.Success2 -> {
                hideLoading()
                SessionState.showMessage(binding.root, result.data as String)
                viewModel.repository.preferences.sharedPreferences.edit().putInt("reward_coins", 0).apply()
                // Opens MainActivity and finishes this activity, so the back key does not return
                // to sign-up.
                startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            }
            is Resource.Error2 -> {
                hideLoading()
                SessionState.showMessage(binding.root, result.error.message)
            }
            is Resource.ConnectionError -> {
                hideLoading()
                SessionState.showMessage(binding.root, result.message)
            }
        }
    }

    /**
     * Disabling clicks blocks new taps until hideLoading runs.
     */
    private fun showLoading() {
        binding.btnRegister.text = ""
        binding.registerProgress.visibility = View.VISIBLE
        binding.btnRegister.isClickable = false
    }

    /**
     * Every result except Loading2 calls this, so the button is always usable again once a request
     * ends.
     */
    private fun hideLoading() {
        binding.btnRegister.text = "Sign Up"
        binding.registerProgress.visibility = View.GONE
        binding.btnRegister.isClickable = true
    }

    /** The fields every sign-up and provider request carries besides its own. */
    private fun deviceFields(map: HashMap<String, String>) {
        // The push token can be null or empty before OneSignal has a subscription; the field is
        // still sent, with a fixed text in its place.
        val notificationToken = OneSignal.User.pushSubscription.token
        map["notification_token"] =
            if (notificationToken.isNullOrEmpty()) "notificationToken" else notificationToken
        // ANDROID_ID is fixed for a given app signing key, user and device, so the same phone
        // sends the same device_id on every request.
        map["device_id"] = Settings.Secure.getString(
            requireContext().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        map["time_zone"] = TimeZone.getDefault().id
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook callback manager first, which routes Facebook logins
        // to the registered callback.
        callBackManager.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == googleSignInRequestCode) {
                try {
                    // getResult throws ApiException when sign-in failed; the catch below logs the
                    // status code and shows a toast.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    val map = HashMap<String, String>()
                    // The Google account id becomes provider_key; the string template would turn a
                    // null id into the text "null".
                    map["provider_key"] = "${account.id}"
                    map["provider_type"] = "google"
                    deviceFields(map)
                    map["coins"] = viewModel.repository.getCoins().toString()
                    viewModel.loginWithProvider(map)
                    LiveDataUtils.observe(this, viewModel.loginProviderLiveData, ::observeOnLoginProvider)
                } catch (e: ApiException) {
                    Logger.log("signInResult:failed code=" + e.statusCode)
                    Toast.makeText(requireContext(), getString(R.string.failed_google_login), Toast.LENGTH_LONG).show()
                }
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.failed_google_login), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRegisterBinding.bind(view)
        // Created before any sign-in can start, because onActivityResult forwards to it and the
        // Facebook callback is registered on it below.
        callBackManager = CallbackManagerImpl()
        viewModel = ViewModelProvider(requireActivity()).get(AuthenticationViewModel::class.java)
        googleSignInClient = GoogleSignIn.getClient(
            requireContext(),
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        )

        // throttleFirst lets the first tap through and drops further taps for 2 seconds, so a
        // double tap sends only one request.
        binding.btnRegister.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                var valid = true
                // Every field is checked instead of stopping at the first empty one, so both
                // errors show at once, and a filled field has its old error cleared.
                for (field in listOf(binding.etEmail, binding.etPassword)) {
                    if (TextUtils.isEmpty(field.text.toString())) {
                        field.error = getString(R.string.error_required)
                        valid = false
                    } else {
                        field.error = null
                    }
                }
                if (valid) {
                    val map = HashMap<String, String>()
                    map["email"] = binding.etEmail.text.toString()
                    map["password"] = binding.etPassword.text.toString()
                    deviceFields(map)
                    viewModel.validateRegister(map)
                    LiveDataUtils.observe(this, viewModel.validateRegisterLiveData) { result: Resource<String> ->
                        when (result) {
                            is Resource.Loading2 -> showLoading()
                            is Resource.Success2 -> {
                                hideLoading()
                                // The same map, holding email, password and the device fields,
                                // goes to the code screen as a HashMapArg so that the next request
                                // can reuse it.
                                NavHostFragment.findNavController(this)
                                    .navigate(ActionRegisterFragmentToRegisterVerificationCodeFragment(HashMapArg(map)))
                            }
                            is Resource.Error2 -> {
                                hideLoading()
                                SessionState.showMessage(binding.root, result.error.message)
                            }
                            is Resource.ConnectionError -> {
                                hideLoading()
                                SessionState.showMessage(binding.root, result.message)
                            }
                        }
                    }
                }
            }

        binding.toolbar.ibBack.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { NavHostFragment.findNavController(this).popBackStack() }

        // Google sign-in opens its own activity, and its result comes back to onActivityResult
        // under googleSignInRequestCode.
        binding.ibGoogle.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { startActivityForResult(googleSignInClient.signInIntent, googleSignInRequestCode) }

        // An empty read-permission list is passed; the login result comes back through
        // onActivityResult to callBackManager.
        binding.ibFacebook.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { LoginManager.getInstance().logInWithReadPermissions(this, arrayListOf()) }

        LoginManager.getInstance().registerCallback(callBackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    Logger.log("Facebook login cancelled")
                }

                override fun onError(exception: FacebookException) {
                    Toast.makeText(requireContext(), "Failed to login with facebook", Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(loginResult: LoginResult) {
                    // On success the Graph API is asked for the user's profile, and
                    // FacebookLoginCallback receives the reply together with the login result and
                    // this fragment.
                    val request = GraphRequest.newMeRequest(loginResult.accessToken, FacebookLoginCallback(loginResult, this@RegisterFragment))
                    request.parameters = Bundle().apply { putString("fields", "id,name,email,gender, birthday") }
                    request.executeAsync()
                }
            })
    }
}
