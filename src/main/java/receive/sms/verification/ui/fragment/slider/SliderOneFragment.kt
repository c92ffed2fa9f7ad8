/*
 * The first onboarding page binds its Next and Skip views and passes their clicks to the hosting
 * SliderActivity, which decides where each click leads. It keeps no state beyond the binding and
 * needs no data from the activity.
 */
package receive.sms.verification.ui.fragment.slider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import bindings.FragmentSliderOneBinding
import receive.sms.verification.R
import receive.sms.verification.ui.activity.slider.SliderActivity

/**
 * The empty constructor lets the FragmentManager recreate the page after a configuration change or
 * process restart.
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

        val btnNext = ViewBindings.findChildViewById<ImageView>(view, R.id.btnNext)
            ?: throw missingView(R.id.btnNext)
        val btnSkip = ViewBindings.findChildViewById<TextView>(view, R.id.btnSkip)
            ?: throw missingView(R.id.btnSkip)
        // The cast throws ClassCastException if the layout root is not a LinearLayout, before any
        // listener is set.
        binding = FragmentSliderOneBinding(view as LinearLayout, btnNext, btnSkip)
        // Both clicks go to the hosting SliderActivity; without one they are dropped.
        btnNext.setOnClickListener { (activity as? SliderActivity)?.onNextClick() }
        binding.btnSkip.setOnClickListener { (activity as? SliderActivity)?.onSkipClick() }
    }
}
