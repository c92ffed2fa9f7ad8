/*
 * The screen takes an email, asks the authentication view model for a password reset and reacts to
 * each result it publishes. onViewCreated builds the view binding by hand, takes the view model
 * scoped to the host activity, and wires throttled clicks on the submit and back buttons. Each
 * submit that passes validation starts a request and then observes forgotPasswordLiveData. The
 * button switches between a loading look and its normal look through resetSubmitButton. Success
 * shows the returned message and navigates on with the same email map, while failures show a
 * message and, where given, an error on the email field.
 */
package receive.sms.verification.ui.fragment.forgot_password

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import receive.sms.verification.databinding.FragmentForgotPasswordBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.core.ApiResult
import app.core.SessionState
import app.network.ErrorMapper
import app.keyevent.LiveDataUtils
import com.jakewharton.rxbinding4.view.clicks
import navigation.ActionForgotPasswordFragmentToRegisterVerificationCodeFragment
import receive.sms.verification.R
import receive.sms.verification.data.model.HashMapArg
import receive.sms.verification.ui.activity.authentication.AuthenticationViewModel
import form.LayoutAuthToolbarBinding
import java.util.concurrent.TimeUnit

class ForgotPasswordFragment : Fragment(R.layout.fragment_forgot_password) {
    lateinit var binding: FragmentForgotPasswordBinding
    lateinit var viewModel: AuthenticationViewModel

    /**
     * Undoes what the Loading branch sets, and runs on every final result (success, error or
     * connection error), so the button is usable again after any reply.
     */
    fun resetSubmitButton() {
        binding.btnSubmit.text = "Submit"
        binding.submitProgress.visibility = View.GONE
        binding.btnSubmit.isClickable = true
    }

    // Looks up a child of the root view and fails the way generated view bindings do when it is absent
    private fun <T : View> requireChild(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are positional, in the binding's field order: root, submit button, email field,
        // submit frame, progress indicator and toolbar.
        binding =
            FragmentForgotPasswordBinding(
                view as ScrollView,
                requireChild<AppCompatButton>(view, R.id.btnSubmit),
                requireChild<EditText>(view, R.id.etEmail),
                requireChild<FrameLayout>(view, R.id.flSubmit),
                requireChild<CircularProgressIndicator>(view, R.id.submitProgress),
                LayoutAuthToolbarBinding.bind(requireChild<View>(view, R.id.toolbar)),
            )

        // Scoping to the activity rather than the fragment means the view model and its LiveData
        // are shared by every fragment in that activity. It throws if no activity is attached.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"))[AuthenticationViewModel::class.java]

        val btnSubmit = binding.btnSubmit
        btnSubmit.clicks()
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe {
                // Only truly empty text is rejected; a value of a single space counts as filled
                // and is sent as the email.
                if (TextUtils.isEmpty(binding.etEmail.text.toString())) {
                    binding.etEmail.error = getString(R.string.error_required)
                } else {
                    binding.etEmail.error = null

                    // Hide keyboard when submitting the form
                    val activity = requireActivity()
                    // currentFocus is null when no view holds focus, and then there is no window
                    // token to pass, so hiding the keyboard is skipped.
                    if (activity.currentFocus != null) {
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                    }

                    // This map is both the request body and the navigation argument, so the next
                    // screen gets the very same email entry that was sent.
                    val forgetPasswordParams = HashMap<String, String>()
                    forgetPasswordParams["email"] = binding.etEmail.text.toString()

                    viewModel.requestPasswordReset(forgetPasswordParams)

                    LiveDataUtils.observe(this, viewModel.forgotPasswordLiveData) { result ->
                        when (result) {
                            is ApiResult.Loading -> {
                                // Blank text with a visible spinner marks the request in flight.
                                // Turning off isClickable blocks further taps until
                                // resetSubmitButton restores it.
                                binding.btnSubmit.text = ""
                                binding.submitProgress.visibility = View.VISIBLE
                                binding.btnSubmit.isClickable = false
                            }
                            is ApiResult.Success -> {
                                resetSubmitButton()
                                val context = requireContext()
                                val message = result.data
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                                // Navigation happens only on success, handing over the email map
                                // wrapped in HashMapArg.
                                NavHostFragment.findNavController(this).navigate(
                                    ActionForgotPasswordFragmentToRegisterVerificationCodeFragment(HashMapArg(forgetPasswordParams)),
                                )
                            }
                            is ApiResult.Error -> {
                                resetSubmitButton()
                                val errors = result.error
                                SessionState.showMessage(binding.rootView, errors.message)
                                // Field errors are optional. Only an "email" entry is shown on the
                                // field, and any other keys appear only through the general
                                // message above.
                                errors.errors?.let {
                                    if (it["email"] != null) {
                                        binding.etEmail.error =
                                            ErrorMapper.formatErrors("email", errors.errors!!)
                                    }
                                }
                            }
                            is ApiResult.ConnectionError -> {
                                resetSubmitButton()
                                // A connection failure has no field errors, so only its message is
                                // shown.
                                SessionState.showMessage(binding.rootView, result.message)
                            }
                            else -> {}
                        }
                    }
                }
            }

        val ibBack = binding.toolbar.ibBack
        // The back button uses the same two-second throttle, so a quick double tap pops the back
        // stack once instead of twice.
        ibBack.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
