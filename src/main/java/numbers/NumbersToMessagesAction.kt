/*
 * Describes navigation from the numbers screen to the messages screen, carrying a Number and a
 * Country. getArguments packs each into a Bundle under the keys "number" and "country". It uses
 * putParcelable when the class implements Parcelable, otherwise putSerializable when it implements
 * Serializable, and throws UnsupportedOperationException if it implements neither. Equality,
 * hashing and toString cover both values.
 */
package numbers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import receive.sms.verification.R
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.Number
import java.io.Serializable

class NumbersToMessagesAction(
    val number: Number,
    val country: Country
) : NavDirections {

    override fun getActionId(): Int {
        // The action id is a constant, so every instance navigates through the same action
        // whatever its arguments.
        return R.id.action_numbersFragment_to_messagesFragment
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The test checks the declared class rather than the instance, so each key always takes
        // the same branch. A class implementing both interfaces goes through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Number::class.java)) {
            result.putParcelable("number", number as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Number::class.java)) {
            result.putSerializable("number", number as Serializable)
        } else {
            throw UnsupportedOperationException("${Number::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
        // Country is handled after number, so if Number fails the check, the exception is thrown
        // before Country is examined.
        if (Parcelable::class.java.isAssignableFrom(Country::class.java)) {
            result.putParcelable("country", country as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Country::class.java)) {
            result.putSerializable("country", country as Serializable)
        } else {
            throw UnsupportedOperationException("${Country::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NumbersToMessagesAction) {
            return false
        }
        if (number != other.number) {
            return false
        }
        if (country != other.country) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines number then country with multiplier 31, matching the fields equals compares.
        var result = number.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionNumbersFragmentToMessagesFragment(number=$number, country=$country)"
    }
}
