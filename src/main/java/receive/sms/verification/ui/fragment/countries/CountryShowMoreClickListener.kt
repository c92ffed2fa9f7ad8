/*
 * Toggles the country list between a collapsed view of the first four entries and the full
 * filtered list, revealing ten more entries per tap. This code only ever puts a leading run of
 * filteredCountries into shownCountries. Comparing the two sizes therefore tells whether
 * everything is shown. The adapter gets false when the list collapses and true when it grows. The
 * label and the arrow are then set to match the new state.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda
import receive.sms.verification.R

/**
 * Show more / show less handler that pages filteredCountries into shownCountries, ten entries
 * per step.
 */
internal class CountryShowMoreClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // With an empty source list the click does nothing.
        if ((fragment.filteredCountries.size > 0)) {
            val shownCountries = fragment.shownCountries
            val filteredCountries = fragment.filteredCountries
            // arrowDown is the collapsed-state icon. It is also used below whenever some entries
            // are still hidden.
            val arrowDown = R.drawable.ic_arrow_down_24
            // Equal sizes mean the list is fully expanded, for example 9 of 9, so this tap
            // collapses it.
            if ((shownCountries.size == filteredCountries.size)) {
                // Everything is shown: collapse back to the first four entries
                shownCountries.clear()
                // subList(0, 4) needs filteredCountries to hold at least four entries.
                shownCountries.addAll(filteredCountries.subList(0, 4))
                fragment.countryAdapter!!.setItems(shownCountries, false)
                fragment.binding!!.tvCountryShowMore.setText(
                    fragment.getString(R.string.show_more)
                )
                fragment.binding!!.tvCountryShowMore.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_24,
                    0
                )
            } else {
                // Reveal up to ten more entries
                val shown = shownCountries.size
                val total = filteredCountries.size
                // For example, 4 shown of 30 gives an end of 14, which reveals indices 4 to 13 and
                // keeps the show more label.
                val end = shown + 10
                // The end is clamped to the list size; e.g. 4 shown of 9 reveals indices 4 to 8
                // and reaches the end.
                shownCountries.addAll(filteredCountries.subList(shown, if (end < total) end else total))
                fragment.countryAdapter!!.setItems(shownCountries, true)
                fragment.binding!!.tvCountryShowMore.setText(
                    (
                        if ((
                            shownCountries.size ==
                                filteredCountries.size
                        )
                        ) {
                            fragment.getString(R.string.show_less)
                        } else {
                            fragment.getString(R.string.show_more)
                        }
                    )
                )
                // The arrow points up only when every entry is shown, matching the show_less
                // label.
                val arrow = if (shownCountries.size == filteredCountries.size) R.drawable.ic_arrow_up_24 else arrowDown
                fragment.binding!!.tvCountryShowMore.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    arrow,
                    0
                )
            }
        }
        return Unit
    }
}
