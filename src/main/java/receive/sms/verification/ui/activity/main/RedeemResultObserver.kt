/*
 * Maps each redeem request state onto the dialog built by RedeemCodeClickListener. It is a bound
 * function reference: the activity passed to the constructor becomes receiver, and every branch
 * casts it back to MainActivity to reach dialogRedeemCodeBinding and redeemDialog. Loading locks
 * the submit button. Success toasts the reply, hides the error, closes the dialog and then
 * refreshes the balance, either from the server or locally. The two failure states leave the
 * dialog open with text in tvError. Any input that is not an ApiResult makes the first cast throw.
 */
package receive.sms.verification.ui.activity.main

import android.view.View
import android.widget.Toast


import app.core.ApiResult
import app.core.SessionState


import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Observer for redeem results; every branch except Loading2 first restores the redeem button with
 * resetRedeemButton.
 */
internal class RedeemResultObserver (activity: Any) : FunctionReferenceImpl(1,
    activity, MainActivity::class.java, "observeOnRedeem",
    "observeOnRedeem(Lreceive/sms/verification/util/Resource;)V", 0),
    Function1<Any, Any?> {
    /**
     * Error2 shows the error message and ConnectionError a fixed text in the same label; neither
     * dismisses the dialog.
     */
    override fun invoke(result: Any): Any? {
        (result as ApiResult<*>).apply {
            // While loading, the button text is cleared, the spinner shown and clicks disabled, so
            // the code cannot be submitted again mid-request.
            when (this) {
                is ApiResult.Loading2 -> {
                    (receiver as MainActivity).dialogRedeemCodeBinding.btnRedeemCode.text = ""
                    (receiver as MainActivity).dialogRedeemCodeBinding.redeemCodeProgress.visibility =
                        View.VISIBLE
                    (receiver as MainActivity).dialogRedeemCodeBinding.btnRedeemCode.isClickable = false
                }

                is ApiResult.Success2 -> {
                    (receiver as MainActivity).resetRedeemButton()
                    // The success payload must be a String, shown as a long toast; another type
                    // makes the cast throw.
                    val response = data as String
                    // The reply is toasted before tvError is hidden and the dialog dismissed. A
                    // toast does not depend on the dialog, so the message stays on screen after
                    // the dialog closes.
                    Toast.makeText(
                        (receiver as MainActivity).self,
                        response,
                        Toast.LENGTH_LONG
                    ).show()

                    (receiver as MainActivity).dialogRedeemCodeBinding.tvError.visibility = View.GONE
                    (receiver as MainActivity).redeemDialog.dismiss()
                    // A signed-in user gets a fresh fetch; otherwise cachedId is added to the
                    // stored coins and must not be null here, or the !! throws.
                    if (SessionState.currentUser != null) {
                        (receiver as MainActivity).fetchUserData()
                    } else {
                        (receiver as MainActivity).mainViewModel
                            .setRewardCoins( (receiver as MainActivity).mainViewModel.repository.getCoins() + SessionState.cachedId!!)

                        (receiver as MainActivity).updateBalanceUi()
                    }
                }
                is ApiResult.Error2 -> {
                    (receiver as MainActivity).resetRedeemButton()
                    (receiver as MainActivity)
                        .dialogRedeemCodeBinding
                        .tvError.text =
                        this.error.message

                    (receiver as MainActivity).dialogRedeemCodeBinding.tvError.visibility =
                        View.VISIBLE
                }
                is ApiResult.ConnectionError -> {
                    (receiver as MainActivity).resetRedeemButton()
                    (receiver as MainActivity).dialogRedeemCodeBinding.tvError.text =
                        "Failed to connect to server"

                    (receiver as MainActivity).dialogRedeemCodeBinding.tvError.visibility =
                        View.VISIBLE
                }
                else -> {}
            }
        }
        // Unit is returned for every state, including states that fall into the empty else branch.
        return Unit
    }
}
