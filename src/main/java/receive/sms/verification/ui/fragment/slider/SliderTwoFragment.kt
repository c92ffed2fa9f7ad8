package receive.sms.verification.ui.fragment.slider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import receive.sms.verification.databinding.FragmentSliderTwoBinding
import receive.sms.verification.R
import receive.sms.verification.ui.activity.slider.SliderActivity

/**
 * Binds btnNext, btnSkip and llBottom of fragment_slider_two and attaches the click handlers.
 */
class SliderTwoFragment : Fragment(R.layout.fragment_slider_two) {
    companion object {
        private val START_POSITION = 0
    }

    /**
     * The slider page's views, bound in onViewCreated.
     */
    private lateinit var binding:FragmentSliderTwoBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views; the first missing one aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnNext = ViewBindings.findChildViewById<ImageView>(view, R.id.btnNext)
            ?: throw missingView(R.id.btnNext)
        val btnSkip = ViewBindings.findChildViewById<TextView>(view, R.id.btnSkip)
            ?: throw missingView(R.id.btnSkip)
        val llBottom = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llBottom)
            ?: throw missingView(R.id.llBottom)
        // The argument order must match the FragmentSliderTwoBinding constructor, with the LinearLayout root first.
        binding = FragmentSliderTwoBinding(view as LinearLayout, btnNext, btnSkip, llBottom)
        // btnNext and btnSkip go to the hosting SliderActivity.
        btnNext.setOnClickListener { (activity as? SliderActivity)?.onNextClick() }
        binding.btnSkip.setOnClickListener {
            (activity as? SliderActivity)?.onSkipClick()
        }
    }
}
