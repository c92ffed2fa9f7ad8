/*
 * Builds the welcome screen by binding views from the inflated layout by hand, then connects
 * throttled click streams to navigation in the host activity or to outside links. onViewCreated
 * looks up each required child and builds a ToolbarBinding and a FragmentWelcomeBinding from them.
 * It then fetches the activity-scoped MainViewModel, observes the shared events for the view's
 * lifetime and subscribes the click handlers. The binding field exists only between onViewCreated
 * and onDestroyView, which clears it and cancels the application's ad timer. Several handlers cast
 * the host to MainActivity, so the fragment must be hosted there.
 */
package receive.sms.verification.ui.fragment.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import bindings.FragmentWelcomeBinding
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.activity.main.MainViewModel
import shared.SharedViewModel
import widgets.ToolbarBinding

class WelcomeFragment : Hilt_WelcomeFragment(R.layout.fragment_welcome) {
    /**
     * Scoped to the activity, so every fragment in the same activity gets this same instance and
     * its events.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Non-null only while the view exists: it is set after all lookups succeed and cleared in
     * onDestroyView, so the later binding!! read is valid only between those two callbacks.
     */
    private var binding: FragmentWelcomeBinding? = null
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity().application as? MyApplication)?.cancelAdTimer()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Look up every view of the layout; a missing one fails with its resource name
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.adViewBottom)
            ?: throw missingView(view, R.id.adViewBottom)
        val btnBuyPrivateNumber =
            ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnBuyPrivateNumber)
                ?: throw missingView(view, R.id.btnBuyPrivateNumber)
        val btnNordvpn = ViewBindings.findChildViewById<CardView>(view, R.id.btn_nordvpn)
            ?: throw missingView(view, R.id.btn_nordvpn)
        val btnOpenWebsite =
            ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnOpenWebsite)
                ?: throw missingView(view, R.id.btnOpenWebsite)
        val ivAllNumbers = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ivAllNumbers)
            ?: throw missingView(view, R.id.ivAllNumbers)
        ViewBindings.findChildViewById<ImageView>(view, R.id.ivEmail)
            ?: throw missingView(view, R.id.ivEmail)
        val ivFacebook = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFacebook)
            ?: throw missingView(view, R.id.ivFacebook)
        val ivTelegram = ViewBindings.findChildViewById<ImageView>(view, R.id.ivTelegram)
            ?: throw missingView(view, R.id.ivTelegram)
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        // The toolbar's buttons are searched under the included toolbar view, not the fragment
        // root.
        val ibBack = ViewBindings.findChildViewById<ImageButton>(toolbarView, R.id.ibBack)
            ?: throw missingView(toolbarView, R.id.ibBack)
        val ibMenu = ViewBindings.findChildViewById<ImageButton>(toolbarView, R.id.ibMenu)
            ?: throw missingView(toolbarView, R.id.ibMenu)
        // The toolbar root must be a FrameLayout, otherwise this cast throws; it is passed twice,
        // as the root and as the layout field of ToolbarBinding.
        val toolbarLayout = toolbarView as FrameLayout
        val toolbarBinding = ToolbarBinding(toolbarLayout, ibBack, ibMenu, toolbarLayout)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvAllNumberLbl)
            ?: throw missingView(view, R.id.tvAllNumberLbl)
        val tvLoginOrSignUp = ViewBindings.findChildViewById<TextView>(view, R.id.tvLoginOrSignUp)
            ?: throw missingView(view, R.id.tvLoginOrSignUp)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvRealSims)
            ?: throw missingView(view, R.id.tvRealSims)
        // The root of the layout must be a RelativeLayout
        view as RelativeLayout
        binding = FragmentWelcomeBinding(
            btnBuyPrivateNumber,
            btnNordvpn,
            btnOpenWebsite,
            ivAllNumbers,
            ivFacebook,
            ivTelegram,
            toolbarBinding,
            tvLoginOrSignUp
        )
        // Obtained through the activity's ViewModelProvider, so it is the activity's instance; if
        // the fragment is detached, activity is null and a plain Exception is thrown.
        val mainViewModel = activity?.run {
            ViewModelProvider(this).get(MainViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // An observer object per view: Home creates the next welcome screen while this view's
        // registration is still alive, and one observer can't be observed under two owners.
        sharedViewModel.events.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
            }
        })

        binding!!.run {
            // Each handler uses throttleFirst(2, SECONDS): the first tap passes and later taps
            // within two seconds are dropped. For example, taps at 0.0 s, 0.5 s and 2.1 s run the
            // handler at 0.0 s and 2.1 s only, so one quick double tap cannot start two
            // activities.
            toolbar.ibBack
                .clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // The toolbar's back button opens the host's drawer rather than popping the
                    // back stack; the cast throws ClassCastException under any other activity.
                    requireActivity().let { (it as MainActivity).openDrawer() }
                }
            btnNordvpn.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // The URL comes from a string resource; startActivity throws
                // ActivityNotFoundException when no installed app handles ACTION_VIEW for it.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.nordvpn_ad_url))
                    )
                )

            }
            ivAllNumbers.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                (requireActivity() as MainActivity).navigateToNumbers()
            }
            // Login opens as a separate activity on top of the host, leaving this fragment in
            // place underneath.
            tvLoginOrSignUp.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                startActivity(Intent(requireActivity(), AuthenticationActivity::class.java))
            }
            ivFacebook.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/groups/100000000000000")
                    )
                )
            }
            ivTelegram.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://t.me/ExampleChannel")
                    )
                )
            }
            btnOpenWebsite.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example")
                    )
                )

            }
            btnBuyPrivateNumber.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // The flag is set before navigating, so code that reads isInterstitialLoading sees
                // true once the numbers screen opens; with another Application type only the flag
                // is skipped and navigation still runs.
                val application = requireActivity().application as? MyApplication
                application?.isInterstitialLoading = true
                val activity = requireActivity() as MainActivity
                activity.navigateToNumbers()
            }
        }
    }

    /**
     * Reports the full resource name, in the form package:id/entry, so a missing ibMenu shows up
     * as its id entry rather than as a bare integer.
     */
    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
