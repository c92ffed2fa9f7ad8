/*
 * Works on two lists of the messages fragment: countries holds every country, and
 * displayedCountries holds the ones handed to countryAdapter. A tap appends the next slice when
 * some countries are hidden, or trims the list back to the first four when all are shown. It then
 * sets the label and arrow from the new state.
 */
package receive.sms.verification.ui.fragment.messages

import receive.sms.verification.R

/**
 * Show-more toggle for the country list. It expands by up to ten each time and collapses back to
 * four once every country is shown.
 */
private class CountryShowMoreToggle(
    private val fragment: MessagesFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        with(fragment) {
            // Does nothing while the country list is empty.
            if (countries.size > 0) {
                // Equal sizes mean every country is shown, so this tap collapses; with 9 of 9
                // shown, the list goes back to 4.
                if (displayedCountries.size == countries.size) {
                    // collapse back to the first four countries
                    displayedCountries.clear()
                    // minOf keeps this in range: with 3 countries it is subList(0, 3).
                    displayedCountries.addAll(countries.subList(0, minOf(4, countries.size)))
                    countryAdapter!!.setItems(displayedCountries, false)
                    binding.showMoreText.text = getString(R.string.show_more)
                    binding.showMoreText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down_24,
                        0
                    )
                } else {
                    // reveal up to ten more countries
                    val start = displayedCountries.size
                    val end = countries.size
                    val nextEnd = start + 10
                    // The end is clamped to the list size so subList stays in range. With 4 of 9
                    // shown this is subList(4, 9); with 4 of 30 shown it is subList(4, 14).
                    displayedCountries.addAll(countries.subList(start, if (nextEnd < end) nextEnd else end))
                    // true is passed when appending, and false when collapsing.
                    countryAdapter!!.setItems(displayedCountries, true)
                    // The label and arrow switch to "less" only after the last chunk has been
                    // added.
                    binding.showMoreText.text =
                        if (displayedCountries.size == countries.size) getString(R.string.show_less) else getString(
                            R.string.show_more
                        )
                    binding.showMoreText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        if (displayedCountries.size == countries.size) R.drawable.ic_arrow_up_24 else R.drawable.ic_arrow_down_24,
                        0
                    )
                }
            }
        }
    }
}
