/*
 * Describes one navigation action that carries a HashMapArg under "request" and a fixed status
 * under "confirmationType". Two instances are equal, hash alike and print alike when those two
 * values match.
 */
package register

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import receive.sms.verification.R
import androidx.navigation.NavDirections
import receive.sms.verification.data.model.HashMapArg

class ActionRegisterFragmentToRegisterVerificationCodeFragment(
    val attributes: HashMapArg
) : NavDirections {

    /**
     * Every instance has 1 here, so in practice only attributes makes equals and hashCode differ.
     */
    val status: Int = 1

    override fun getActionId(): Int = R.id.action_registerFragment_to_registerVerificationCodeFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable. The check looks at the declared class, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(HashMapArg::class.java)) {
            result.putParcelable("request", attributes as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HashMapArg::class.java)) {
            result.putSerializable("request", attributes as Serializable)
        } else {
            // This branch only runs if HashMapArg implements neither interface, and then every
            // call fails in the same way.
            throw UnsupportedOperationException(HashMapArg::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // status is always 1 and is always written under "confirmationType" next to "request".
        result.putInt("confirmationType", status)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionRegisterFragmentToRegisterVerificationCodeFragment) return false
        return attributes == other.attributes
                && status == other.status
    }

    override fun hashCode(): Int {
        var result = attributes.hashCode()
        // For example, attributes hashing to 5 gives 31 * 5 + 1 = 156.
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "ActionRegisterFragmentToRegisterVerificationCodeFragment(" +
                "attributes=$attributes, status=$status)"
    }
}
