package receive.sms.verification.ui.fragment.slider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.FragmentSliderThreeBinding
import receive.sms.verification.R
import receive.sms.verification.ui.activity.slider.SliderActivity

/**
 * Binds btnNext and btnSkip of fragment_slider_three. Unlike the other sliders, its binding holds
 * no root view.
 */
class SliderThreeFragment :  Fragment(R.layout.fragment_slider_three) {
    companion object {
        private val START_POSITION = 0
    }

    private lateinit var binding: FragmentSliderThreeBinding
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views; the first missing one aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnNext = ViewBindings.findChildViewById<ImageView>(view, R.id.btnNext)
            ?: throw missingView(R.id.btnNext)
        val btnSkip = ViewBindings.findChildViewById<TextView>(view, R.id.btnSkip)
            ?: throw missingView(R.id.btnSkip)
        // The root of the layout is a LinearLayout
        view as LinearLayout
         // The binding only keeps the two buttons, since the root is checked by the cast above and
         // not stored.
         binding = FragmentSliderThreeBinding(btnNext, btnSkip)
            // On the last slide Next finishes the slider, like Skip (SliderActivity.onNextClick).
            btnNext.setOnClickListener { (activity as? SliderActivity)?.onNextClick() }
        binding.btnSkip.setOnClickListener { (activity as? SliderActivity)?.onSkipClick() }
    }
}
