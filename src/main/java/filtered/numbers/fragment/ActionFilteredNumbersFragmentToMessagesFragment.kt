/*
 * Builds the navigation action from the filtered numbers screen to the messages screen. It packs
 * the chosen number and country into the argument bundle under the keys "number" and "country".
 */
package filtered.numbers.fragment

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import receive.sms.verification.R
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.Number

data class ActionFilteredNumbersFragmentToMessagesFragment(
    val number: Number,
    val country: Country
) : NavDirections {
    override fun getActionId() = R.id.action_filteredNumbersFragment_to_messagesFragment
    /**
     * A new Bundle is built on each call from the two values held by this immutable data class.
     */
    override fun getArguments(): Bundle =
        Bundle().also {
            when {
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored as Parcelable. A type that implements neither makes getArguments throw
                // UnsupportedOperationException.
                Parcelable::class.java.isAssignableFrom(Number::class.java) -> it.putParcelable("number", number as Parcelable)
                Serializable::class.java.isAssignableFrom(Number::class.java) -> it.putSerializable("number", number as Serializable)
                else -> throw UnsupportedOperationException(Number::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            when {
                Parcelable::class.java.isAssignableFrom(Country::class.java) -> it.putParcelable("country", country as Parcelable)
                Serializable::class.java.isAssignableFrom(Country::class.java) -> it.putSerializable("country", country as Serializable)
                else -> throw UnsupportedOperationException(Country::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
