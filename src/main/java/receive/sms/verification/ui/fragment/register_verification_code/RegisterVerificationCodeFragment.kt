/*
 * A screen that takes a verification code, shows a countdown and offers a resend link once the
 * countdown ends. On submit, `confirmationType` decides the path: 1 registers the user with the
 * code and the coin count, and 2 verifies the code. Both write into the shared
 * `args.request.attributes` map before calling the activity-scoped view model. Results come back
 * through `observeResult` handlers, which swap the submit button between loading and idle states
 * and then show a dialog, navigate or show a message.
 */
package receive.sms.verification.ui.fragment.register_verification_code

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import com.jakewharton.rxbinding4.view.clicks
import app.core.SessionState
import databinding.DialogAccountCreatedBinding
import databinding.FragmentRegisterVerificationCodeBinding
import extensions.observeResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import receive.sms.verification.R
import receive.sms.verification.ui.activity.authentication.AuthenticationViewModel
import receive.sms.verification.util.Resource

class RegisterVerificationCodeFragment :
	Fragment(R.layout.fragment_register_verification_code) {

	/**
	 * `request.attributes` is mutable, and the submit and resend handlers write into it, so keys
	 * set by one tap stay in place for later calls and for the request passed on in navigation.
	 */
	val args by NavArgsLazy(RegisterVerificationCodeFragmentArgs::class) { requireArguments() }

	lateinit var binding: FragmentRegisterVerificationCodeBinding
	lateinit var viewModel: AuthenticationViewModel

	/**
	 * `take(countdownSeconds + 1)` makes the display run from 60 down to 00.
	 */
	val countdownSeconds = 60L
	val tickSeconds = 1L
	// The running countdown; a restart or the view's end disposes it.
	private var countdown: Disposable? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentRegisterVerificationCodeBinding.bind(view)

		// Scoping the view model to the activity lets this screen share its state and repository
		// with the other screens of that activity.
		val activity = activity ?: throw Exception("Invalid Activity")
		viewModel = ViewModelProvider(
			activity,
		).get(AuthenticationViewModel::class.java)

		// The resend link starts hidden, so a resend is only possible after the first countdown
		// ends.
		startTimer()
		// `throttleFirst` drops any further taps within 2 seconds of an accepted one. These click
		// subscriptions are not stored or disposed here.
		binding.toolbar.ibBack.clicks()
			.throttleFirst(2, TimeUnit.SECONDS)
			.subscribe {
				NavHostFragment.findNavController(this).popBackStack()
			}

		binding.llResendCode.clicks()
			.throttleFirst(2, TimeUnit.SECONDS)
			.subscribe {
				// A resend sends the same attributes again, observes the result and restarts the
				// countdown, which hides the link once more.
				viewModel.validateRegister(args.request.attributes)
				observeResult(viewModel.validateRegisterLiveData, ::observeOnValidateRegister)
				startTimer()
			}

		binding.btnSubmit.clicks()
			.throttleFirst(2, TimeUnit.SECONDS)
			.subscribe {
				val activity = requireActivity()
				// The keyboard is hidden only when some view has focus, and that check is what
				// makes the `currentFocus!!` below hold.
				if (activity.currentFocus != null) {
					val inputMethodManager =
						activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
					inputMethodManager.hideSoftInputFromWindow(
						activity.currentFocus!!.windowToken,
						0,
					)
				}

				if (binding.etCode.text.isEmpty()) {
					SessionState.showMessage(binding.root, "Verification code is required")
				} else {
					// Any `confirmationType` other than 1 or 2 does nothing after the empty check.
					when (args.confirmationType) {
						1 -> {
							// Registration sends the code under "verification_code" and the
							// repository's coin count as text under "coins".
							args.request.attributes["verification_code"] =
								binding.etCode.text.toString()
							args.request.attributes["coins"] = viewModel.repository.getCoins().toString()
							viewModel.registerUser(args.request.attributes)
							observeResult(viewModel.registerLiveData, ::observeOnRegister)
						}

						2 -> {
							// Verification sends the same code under the key "code" instead.
							args.request.attributes["code"] = binding.etCode.text.toString()
							viewModel.verifyCode(args.request.attributes)
							observeResult(viewModel.verifyCodeLiveData, ::observeOnVerifyCode)
						}
					}
				}
			}
	}

	// Hides the resend link and counts down; the link comes back once the countdown ends.
	fun startTimer() {
		// Disposing runs the old countdown's doFinally, so the link is hidden after it.
		countdown?.dispose()
		binding.llResendCode.visibility = View.GONE
		// `interval` first emits 0 after one second, which shows "60 seconds". The last value, 60,
		// shows "00 seconds" at about 61 s, and then the stream completes and `doFinally` reveals
		// the link. `%02d` pads single digits, so 5 left shows "05 seconds".
		countdown = Observable
			.interval(tickSeconds, TimeUnit.SECONDS)
			.take(countdownSeconds + 1)
			.observeOn(AndroidSchedulers.mainThread())
			.doFinally {
				binding.llResendCode.visibility = View.VISIBLE
			}
			.subscribe(
				{ secondsPassed ->
					val secondsLeft = countdownSeconds - secondsPassed
					binding.tvTime.text = String.format("%02d", secondsLeft) + " seconds"
				},
				{
					// Timer errors are ignored.
				},
			)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Disposing here stops later ticks from writing to the binding of a view that no longer
		// exists.
		countdown?.dispose()
	}

	/**
	 * `Loading2` turns the submit button into a spinner, and every other state returns it to idle
	 * before acting.
	 */
	private fun observeOnRegister(result: Resource<String>) {
		when (result) {
			is Resource.Loading2 -> {
				showLoadingState()
			}
			is Resource.Success2 -> {
				showIdleState()
				val editor = viewModel.repository.preferences.sharedPreferences.edit()
				// `reward_coins` is set to 0 once registration succeeds, after the coin count was
				// already sent in the request.
				editor.putInt("reward_coins", 0)
				editor.apply()
				val dialogView = LayoutInflater.from(requireContext())
					.inflate(R.layout.dialog_account_created, null)

				val dialogBinding = DialogAccountCreatedBinding.bind(dialogView)

				// The dialog fills the screen on a transparent background and can be cancelled.
				// Only its continue button goes on to home, so cancelling it leaves the user on
				// this screen.
				val alertDialog = Dialog(requireContext()).apply {
					requestWindowFeature(Window.FEATURE_NO_TITLE)
					setContentView(dialogBinding.root)

					window!!.setLayout(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT,
					)
					window!!.setBackgroundDrawable(
						ColorDrawable(android.graphics.Color.TRANSPARENT),
					)
					setCanceledOnTouchOutside(true)
					setCancelable(true)
				}

				alertDialog.show()

				dialogBinding.btnContinue.setOnClickListener {
					alertDialog.dismiss()
					NavHostFragment.findNavController(this)
						.navigate(
							RegisterVerificationCodeFragmentDirections.actionRegisterVerificationCodeFragmentToHomeFragment(),
						)
				}
			}

			is Resource.Error2 -> {
				showIdleState()
				SessionState.showMessage(binding.root, result.error.message)
			}

			is Resource.ConnectionError -> {
				showIdleState()
				SessionState.showMessage(binding.root, result.message)
			}
		}
	}

	private fun observeOnVerifyCode(result: Resource<String>) {
		when (result) {
			is Resource.Loading2 -> {
				showLoadingState()
			}

			is Resource.Success2 -> {
				showIdleState()
				args.request.attributes["code"] = binding.etCode.text.toString()
				// The updated request is handed to the success screen as a navigation argument.
				NavHostFragment.findNavController(this)
					.navigate(
						RegisterVerificationCodeFragmentDirections
							.actionRegisterVerificationCodeFragmentToFragmentVerificationCodeRegisterSuccess(args.request),
					)
			}

			is Resource.Error2 -> {
				showIdleState()
				SessionState.showMessage(binding.root, result.error.message)
			}

			is Resource.ConnectionError -> {
				showIdleState()
				SessionState.showMessage(binding.root, result.message)
			}
		}
	}

	/**
	 * The resend result leaves the submit button state alone, and a loading state shows nothing.
	 */
	private fun observeOnValidateRegister(result: Resource<String>) {
		when (result) {
			is Resource.Loading2 -> {
			}

			is Resource.Success2 -> {
				Toast.makeText(requireContext(), "Verification code resent", Toast.LENGTH_LONG).show()
			}

			is Resource.Error2 -> {
				SessionState.showMessage(binding.root, result.error.message)
			}

			is Resource.ConnectionError -> {
				SessionState.showMessage(binding.root, result.message)
			}
		}
	}

	fun showLoadingState() {
		binding.btnSubmit.text = ""
		binding.submitProgress.visibility = View.VISIBLE
		// Marking the button not clickable blocks a second submit while a request is pending.
		binding.btnSubmit.isClickable = false
	}

	fun showIdleState() {
		binding.btnSubmit.text = "Submit"
		binding.submitProgress.visibility = View.GONE
		binding.btnSubmit.isClickable = true
	}
}
