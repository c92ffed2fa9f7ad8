package receive.sms.verification.ui.fragment.slider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import bindings.FragmentSliderOneBinding
import com.paypal.android.platform.authsdk.splitlogin.ui.c_2
import receive.sms.verification.R
import views.ViewFinder

/**
 * Binds btnNext and btnSkip of fragment_slider_one and attaches their click handlers.
 */
class SliderOneFragment() : Fragment(R.layout.fragment_slider_one) {
    companion object {
        private val START_POSITION = 0
    }

    private lateinit var binding: FragmentSliderOneBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views; the first missing one aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnNext = ViewFinder.findChild(R.id.btnNext, view) as ImageView?
            ?: throw missingView(R.id.btnNext)
        val btnSkip = ViewFinder.findChild(R.id.btnSkip, view) as TextView?
            ?: throw missingView(R.id.btnSkip)
        // The cast throws ClassCastException unless the layout root is a LinearLayout.
        binding = FragmentSliderOneBinding(view as LinearLayout, btnNext, btnSkip)
        // Each handler gets an integer and this fragment. The numbers differ per button and per
        // slider fragment, so keep each pair as given.
        btnNext.setOnClickListener(c_2(4, this))
        binding.btnSkip.setOnClickListener(com.paypal.pyplcheckout.ui.feature.home.customviews.c_2(2, this))
    }
}
