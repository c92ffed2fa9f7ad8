/*
 * Runs a password-creation screen. It binds its views by hand, then checks both password fields on
 * a throttled submit tap. When both are filled and match, it hides the keyboard, adds the password
 * to the request attributes received as navigation arguments, and asks the activity-scoped
 * AuthenticationViewModel to create the password. It then reacts to createPasswordLiveData: a
 * spinner while loading, a message on errors, and on success a toast and a move to the login
 * screen. resetSubmitState undoes the loading look after every non-loading result, and the toolbar
 * back button pops the back stack.
 */
package receive.sms.verification.ui.fragment.create_password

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
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment

import androidx.viewbinding.ViewBindings
import args.CreatePasswordFragmentArgs

import com.google.android.material.progressindicator.CircularProgressIndicator

import app.binding.FragmentCreatePasswordBinding
import app.core.SessionState

import com.jakewharton.rxbinding4.view.clicks
import extensions.observe


import java.util.concurrent.TimeUnit

import receive.sms.verification.R
import receive.sms.verification.ui.activity.authentication.AuthenticationViewModel

import receive.sms.verification.util.Resource

import form.LayoutAuthToolbarBinding

class CreatePasswordFragment : Fragment(R.layout.fragment_create_password) {
    private lateinit var binding : FragmentCreatePasswordBinding
    private lateinit var viewModel: AuthenticationViewModel

    /**
     * Parsed lazily on first access, which happens inside the submit handler; requireArguments
     * throws if the fragment was created without arguments.
     */
    private val navArgs by NavArgsLazy(CreatePasswordFragmentArgs::class) { requireArguments() }

    /**
     * Reverses exactly the three changes made in the Loading2 branch, so the button is usable
     * again after any outcome.
     */
    private fun resetSubmitState(){
        binding.btnSubmit.text = "Submit"
        binding.submitProgress.visibility = View.GONE
        binding.btnSubmit.isClickable = true
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up every child view in order; the first one missing is reported by its resource name
        var id = R.id.btnSubmit
        // Each nested lookup moves id forward before trying the next view, so the fall-through
        // below always names the first missing one.
        binding = run bind@{
            val btnSubmit = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnSubmit)
            if (btnSubmit != null) {
                id = R.id.etPassword
                val etPassword = ViewBindings.findChildViewById<EditText>(view, R.id.etPassword)
                if (etPassword != null) {
                    id = R.id.etRetypePassword
                    val etRetypePassword = ViewBindings.findChildViewById<EditText>(view, R.id.etRetypePassword)
                    if (etRetypePassword != null) {
                        id = R.id.flSubmit
                        val flSubmit = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flSubmit)
                        if (flSubmit != null) {
                            id = R.id.submitProgress
                            val submitProgress =
                                ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.submitProgress)
                            if (submitProgress != null) {
                                id = R.id.toolbar
                                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                if (toolbarView != null) {
                                    // The root view is cast to ScrollView, so a layout with
                                    // another root type throws ClassCastException here.
                                    return@bind FragmentCreatePasswordBinding(
                                        view as ScrollView,
                                        btnSubmit,
                                        etPassword,
                                        etRetypePassword,
                                        flSubmit,
                                        submitProgress,
                                        LayoutAuthToolbarBinding.bind(toolbarView)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // Scoping to the activity gives every fragment of that activity the same view model
        // instance; a detached fragment throws instead.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(AuthenticationViewModel::class.java)

        // throttleFirst keeps the first tap and drops the rest for two seconds, e.g. taps at 0s,
        // 1s and 2.5s run the handler at 0s and 2.5s only.
        binding.btnSubmit.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            // The first password field's text.
            val password: String = binding.etPassword.text.toString()
            // Both fields are always checked before deciding, so errors appear on both empties at
            // once rather than one per tap.
            var bothFilled = true
            if(TextUtils.isEmpty(password)) {
                binding.etPassword.error = getString(R.string.error_required)
                bothFilled = false
            } else {
                binding.etPassword.error = null
            }

            val retypedPassword: String = binding.etRetypePassword.text.toString()
            if (TextUtils.isEmpty(retypedPassword)) {
                binding.etRetypePassword.error = getString(R.string.error_required)
                bothFilled = false
            } else {
                binding.etRetypePassword.error = null
            }
            // Mismatch is tested first: one empty and one filled field differ, so the mismatch
            // message shows alongside the required error; two empty fields are equal and leave
            // only the field errors.
            if (retypedPassword != password) {
                SessionState.showMessage(binding.root, "Password doesn't match")
            } else if (bothFilled) {
                val activity = requireActivity()
                // currentFocus is null when no view has focus, and hiding the keyboard needs a
                // window token from a focused view.
                if (activity.currentFocus != null) {
                    val imm: InputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                                as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                }
                // Writes into the same attributes map that came in the navigation arguments, then
                // passes that map to the view model.
                navArgs.request.attributes.put("password", binding.etPassword.text.toString())
                viewModel.createPassword(navArgs.request.attributes)

                // The four branches cover the Resource cases this LiveData emits for the request.
                observe(viewModel.createPasswordLiveData) { result: Resource<String> ->
                    when(result) {
                        is Resource.Loading2 ->{
                            // Clearing the text and disabling clicks leaves the spinner as the
                            // only sign of progress until a result arrives.
                            binding.btnSubmit.text = ""
                            binding.submitProgress.visibility = View.VISIBLE
                            binding.btnSubmit.isClickable = false
                        }
                        is Resource.ConnectionError -> {
                            resetSubmitState()
                            SessionState.showMessage(binding.root, result.message)
                        }
                        is Resource.Success2 -> {
                            resetSubmitState()
                            val context = requireContext()
                            val message = result.data
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                            // Leaves for the login screen with an empty Bundle once the server
                            // message has been shown.
                            NavHostFragment.findNavController(this).navigate(R.id.action_createPasswordFragment_to_loginFragment, Bundle())
                        }
                        is Resource.Error2 -> {
                            resetSubmitState()
                            SessionState.showMessage(binding.root, result.error.message)
                        }

                    }
                }
            }
        }
        // The back button gets the same two-second throttle, so a quick double tap pops only one
        // screen.
        binding.toolbar.ibBack.clicks()
            .throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                NavHostFragment.findNavController(this).popBackStack()
            }
    }

}
