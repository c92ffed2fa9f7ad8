/*
 * Pages the private country list in steps of ten and collapses it to four once everything is
 * shown. It keeps privateCountryAdapter, the tvCountryShowMore label and its arrow in step. It
 * changes the fragment's shownCountries in place rather than building a new list.
 * privateCountryAdapter must be set before a tap, because the !! throws otherwise.
 */
package receive.sms.verification.ui.fragment.numbers

import kotlin.math.min
import receive.sms.verification.R

/**
 * Toggles the country list between collapsed and expanded. shownCountries is the shown prefix
 * of filteredCountries.
 */
internal class CountryShowMoreClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // With no countries there is nothing to show or page through.
        if (fragment.filteredCountries.size <= 0) return

        // When every country is already shown, the tap collapses back to the first four (or fewer).
        if (fragment.shownCountries.size == fragment.filteredCountries.size) {
            fragment.shownCountries.clear()
            // min keeps subList in range: 3 countries collapse to subList(0, 3), and 25 collapse
            // to subList(0, 4).
            fragment.shownCountries.addAll(fragment.filteredCountries.subList(0, min(4, fragment.filteredCountries.size)))

            // Passes false when shrinking and true when growing below; both calls pass the same
            // shownCountries instance.
            fragment.privateCountryAdapter!!.setItems(fragment.shownCountries, false)

            fragment.binding.tvCountryShowMore.text = fragment.getString(R.string.show_more)
            fragment.binding.tvCountryShowMore.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_down_24,
                0
            )
        } else {
            val startIndex = fragment.shownCountries.size
            // Adds up to ten more per tap, capped at the end. With 25 countries and 14 shown it
            // adds 10; with 20 and 14 shown it adds 6.
            val endIndex = min(
                startIndex + 10,
                fragment.filteredCountries.size
            )
            // startIndex is the current size, so appending this slice keeps shownCountries a
            // prefix of filteredCountries.
            fragment.shownCountries.addAll(
                fragment.filteredCountries.subList(
                    startIndex,
                    endIndex
                )
            )

            fragment.privateCountryAdapter!!.setItems(fragment.shownCountries, true)

            // Once everything is shown, the label switches to show less and the arrow points up.
            fragment.binding.tvCountryShowMore.text =
                if (fragment.shownCountries.size == fragment.filteredCountries.size) {
                    fragment.getString(R.string.show_less)
                } else {
                    fragment.getString(R.string.show_more)
                }

            // Uses the same end-of-list test as the label, so the arrow points up only together
            // with show less.
            fragment.binding.tvCountryShowMore.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (fragment.shownCountries.size == fragment.filteredCountries.size) {
                    R.drawable.ic_arrow_up_24
                } else {
                    R.drawable.ic_arrow_down_24
                },
                0
            )
        }
    }
}
