/*
 * Onboarding pager with three fixed slides whose buttons call back into this activity.
 * FragmentStateAdapter creates each slide from its position when the pager needs it. The buttons
 * read only the pager's current index. Every exit goes through onSkipClick, which records the
 * slider as shown before starting MainActivity and finishing. Because this activity finishes, the
 * back button does not return to it.
 */
package receive.sms.verification.ui.activity.slider

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.fragment.slider.SliderOneFragment
import receive.sms.verification.ui.fragment.slider.SliderThreeFragment
import receive.sms.verification.ui.fragment.slider.SliderTwoFragment

/**
 * First-run onboarding, opened by MainActivity while the "slider" preference is unset: three
 * slides in a pager. Next moves to the following slide; Skip, or Next on the last slide, marks the
 * slider shown and opens MainActivity.
 */
class SliderActivity : AppCompatActivity() {

    private lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slider)
        // pager is lateinit, so onNextClick throws if it runs before this assignment.
        pager = findViewById(R.id.vpSlider)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3
            // Any position above 1 gets the third slide. With an item count of 3, that is only
            // position 2.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> SliderOneFragment()
                1 -> SliderTwoFragment()
                else -> SliderThreeFragment()
            }
        }
    }

    fun onNextClick() {
        // Index 2 is the last slide. For example, Next on slide 1 moves to slide 2, and Next on
        // slide 2 exits the same way Skip does.
        if (pager.currentItem < 2) pager.currentItem = pager.currentItem + 1 else onSkipClick()
    }

    fun onSkipClick() {
        (application as MyApplication).markSliderShown()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
