/*
 * The login screen, which signs a user in with an email and password, a Google account or a
 * Facebook account, and opens MainActivity when the login succeeds. Each path builds a string map
 * with the credentials or provider id plus the push token, Android ID, current coin count and time
 * zone. It passes that map to the activity-scoped AuthenticationViewModel and watches the matching
 * LiveData through observeOnLogin, which updates the button and progress state. onViewCreated must
 * run first, because it sets up the binding, view model, Google client and Facebook callback
 * manager that the other methods use. Google results come back through onActivityResult to
 * handleSignInResult. Facebook results go from callBackManager to the registered callback, then to
 * a Graph "me" request and finally to onFacebookGraphResult.
 */
package receive.sms.verification.ui.fragment.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import app.binding.FragmentLoginBinding
import app.core.SessionState
import app.keyevent.LiveDataUtils
import app.logging.Logger
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.jakewharton.rxbinding4.view.clicks
import com.onesignal.OneSignal
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import receive.sms.verification.R
import receive.sms.verification.ui.activity.authentication.AuthenticationViewModel
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.util.Resource

class LoginFragment : Fragment(R.layout.fragment_login) {

    private lateinit var binding: FragmentLoginBinding
    lateinit var viewModel: AuthenticationViewModel
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Passed to startActivityForResult for the Google button, and matched in onActivityResult to
     * route the returned intent to handleSignInResult.
     */
    private val googleSignInRequestCode = 1
    /**
     * Receives every activity result so the Facebook SDK can deliver the login outcome to the
     * callback registered in onViewCreated.
     */
    private lateinit var callBackManager: CallbackManagerImpl

    /**
     * Shared by the email, Google and Facebook paths, so all three show the same loading, success
     * and error behaviour.
     */
    private fun observeOnLogin(result: Resource<String>) {
        when (result) {
            is Resource.Loading2 -> {
                // Clearing the label lets the progress indicator show in the button, and disabling
                // clicks blocks repeat submissions while the request runs.
                binding.btnLogin.text = ""
                binding.loginProgress.visibility = View.VISIBLE
                binding.btnLogin.isClickable = false
            }
            is Resource.Success2 -> {
                hideLoading()
                SessionState.showMessage(binding.root, result.data as String)
                // The coin count was already sent in the request map, so the stored reward_coins
                // value is reset to 0 once login succeeds.
                viewModel.repository.preferences.sharedPreferences.edit().putInt("reward_coins", 0).apply()
                startActivity(Intent(requireContext(), MainActivity::class.java))
                // Finishing the hosting activity keeps Back from returning to the login screen
                // after MainActivity starts.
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
     * Called by every final state (success, error, connection error) to undo what the Loading2
     * branch did.
     */
    private fun hideLoading() {
        binding.btnLogin.text = "Log In"
        binding.loginProgress.visibility = View.GONE
        binding.btnLogin.isClickable = true
    }

    @SuppressLint("CheckResult")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded before the result-code check, so the Facebook callback gets results whatever
        // their code.
        callBackManager.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only the Google request code is handled here, and only when the result is
                // RESULT_OK.
                googleSignInRequestCode -> {
                    val task =
                        GoogleSignIn.getSignedInAccountFromIntent(data)
                    handleSignInResult(task)
                }
            }

        } else {
            // Runs for any result code other than RESULT_OK, whatever the requestCode.
            Toast.makeText(
                requireContext(),
                getString(R.string.failed_google_login),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLoginBinding.bind(view)

        callBackManager = CallbackManagerImpl()

        // Scoped to the activity, so this fragment and the other fragments of the same activity
        // share one AuthenticationViewModel; a detached fragment throws here.
        viewModel = activity?.let {
            ViewModelProvider(it).get(AuthenticationViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // requestEmail adds the email scope to the default sign-in; only account.id is read later.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // throttleFirst lets through the first click in each 2-second window; taps at 0 s, 1 s and
        // 2.5 s give clicks at 0 s and 2.5 s only.
        binding.btnLogin.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // Both fields are checked before the result is used, so the two required-field
                // errors can show at the same time.
                var validEmail = false
                var validPassword = true
                if (TextUtils.isEmpty(binding.etEmail.text.toString())) {
                    binding.etEmail.error = getString(R.string.error_required)
                    validEmail = false
                } else {
                    binding.etEmail.error = null
                    validEmail = true
                }
                if (TextUtils.isEmpty(binding.etPassword.text.toString())) {
                    binding.etPassword.error = getString(R.string.error_required)
                    validPassword = false
                } else {
                    binding.etPassword.error = null
                }
                if (validEmail && validPassword) {
                    val map = HashMap<String, String>()
                    map["email"] = binding.etEmail.text.toString()
                    map["password"] = binding.etPassword.text.toString()
                    val notificationToken =
                        OneSignal.User.pushSubscription.token
                    // If there is no push token yet, a fixed literal is sent, so the key is always
                    // in the map.
                    map["notification_token"] =
                        if (notificationToken.isNullOrEmpty()) "notificationToken" else notificationToken

                    // Settings.Secure.ANDROID_ID gives the per-device identifier sent as
                    // device_id.
                    map["device_id"] = Settings.Secure.getString(
                        requireContext().contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    map["coins"] = viewModel.repository.getCoins().toString()
                    map["time_zone"] = TimeZone.getDefault().id
                    viewModel.login(map)
                    // The observer is attached after login is called and is tied to this
                    // fragment's lifecycle through LiveDataUtils.
                    LiveDataUtils.observe(
                        this@LoginFragment,
                        viewModel.loginLiveData,
                        ::observeOnLogin
                    )
                }
            }

        binding.tvForgotPassword.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment))
            }

        binding.llSignUp.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment))
            }

        binding.toolbar.ibBack.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                requireActivity().finish()
            }

        binding.ibGoogle.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // The chosen account comes back in onActivityResult under googleSignInRequestCode.
                startActivityForResult(googleSignInClient.signInIntent, googleSignInRequestCode)

            }

        binding.ibFacebook.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // Start Facebook login with an empty permission list
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, arrayListOf())
            }

        LoginManager.getInstance().registerCallback(callBackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    Logger.log("Facebook login cancelled")
                }

                override fun onError(exception: FacebookException) {
                    Toast.makeText(
                        requireContext(),
                        "Failed to login with facebook",
                        Toast.LENGTH_LONG
                    ).show()
                }

                // The access token authorizes a Graph "me" request for the listed fields; its
                // reply is handled on a callback in onFacebookGraphResult.
                override fun onSuccess(loginResult: LoginResult) {
                    val request = GraphRequest.newMeRequest(
                        loginResult.accessToken
                    ) { json, response -> onFacebookGraphResult(json, response) }
                    val parameters = Bundle()
                    parameters.putString("fields", "id,name,email,gender, birthday")
                    request.parameters = parameters
                    request.executeAsync()
                }
            })

    }

    /**
     * getResult throws ApiException when the sign-in task failed, which sends control to the catch
     * block.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            val map = HashMap<String, String>()
            // String interpolation turns a null id into the text "null" rather than failing.
            map["provider_key"] = "${account.id}"
            map["provider_type"] = "google"
            val notificationToken = OneSignal.User.pushSubscription.token
            map["notification_token"] =
                if (notificationToken.isNullOrEmpty()) "notificationToken" else notificationToken

            map["device_id"] = Settings.Secure.getString(
                requireContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            map["coins"] = viewModel.repository.getCoins().toString()
            map["time_zone"] = TimeZone.getDefault().id
            // Provider logins use loginWithProvider and loginProviderLiveData instead of the email
            // login pair.
            viewModel.loginWithProvider(map)
            LiveDataUtils.observe(
                this@LoginFragment,
                viewModel.loginProviderLiveData,
                ::observeOnLogin
            )
        } catch (e: ApiException) {
            // The status code is logged for diagnosis, and the user sees only the generic Google
            // failure message.
            Logger.log("signInResult:failed code=" + e.statusCode)
            Toast.makeText(
                requireContext(),
                getString(R.string.failed_google_login),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun onFacebookGraphResult(json: JSONObject?, response: GraphResponse?) {
        println("JSON Result" + json)
        // Stays true unless a provider login request is sent, so a null Graph result ends in the
        // failure toast.
        var failToLogin = true
        // A null json gives a null facebookId, so the let block is skipped.
        val facebookId = json?.optString("id")
        facebookId?.let {
            val map = HashMap<String, String>()
            map["provider_key"] = it
            map["provider_type"] = "facebook"
            val notificationToken =
                OneSignal.User.pushSubscription.token
            map["notification_token"] =
                if (notificationToken.isNullOrEmpty()) "notificationToken" else notificationToken

            map["device_id"] = Settings.Secure.getString(
                requireContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            map["coins"] = viewModel.repository.getCoins().toString()
            map["time_zone"] = TimeZone.getDefault().id
            // Same map shape as the Google path; only provider_key and provider_type differ.
            viewModel.loginWithProvider(map)
            LiveDataUtils.observe(
                this@LoginFragment,
                viewModel.loginProviderLiveData,
                ::observeOnLogin
            )
            failToLogin = false
        }
        if (failToLogin) {
            Toast.makeText(
                requireContext(),
                "Failed to login with facebook",
                Toast.LENGTH_LONG
            ).show()
        }
        // The full GraphResponse is logged whether or not a login request was sent.
        Logger.log("FaceBook Response :$response")
    }
}
