/*
 * Supplies the navigation action that moves from the forgot-password destination to the
 * verification-code destination, carrying the given attributes and a fixed confirmation type.
 * getArguments packs both into a Bundle under "request" and "confirmationType", and getActionId
 * names the route.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import receive.sms.verification.R
import receive.sms.verification.data.model.HashMapArg

class ActionForgotPasswordFragmentToRegisterVerificationCodeFragment(
    val attributes: HashMapArg
) : NavDirections {
    /**
     * This is always 2, so in equals only attributes can differ. It is written into the
     * bundle under "confirmationType".
     */
    val status = 2

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is on the declared class, not the instance, so every instance takes the
            // same branch.
            if (Parcelable::class.java.isAssignableFrom(HashMapArg::class.java)) {
                result.putParcelable("request", this.attributes as Parcelable)
            } else {
                // If HashMapArg is neither Parcelable nor Serializable, every call to getArguments
                // throws.
                if (!Serializable::class.java.isAssignableFrom(HashMapArg::class.java)) {
                    throw UnsupportedOperationException("${HashMapArg::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("request", this.attributes as Serializable)
            }

            result.putInt("confirmationType", this.status)
            return result
        }

    override fun getActionId(): Int = R.id.action_forgotPasswordFragment_to_registerVerificationCodeFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionForgotPasswordFragmentToRegisterVerificationCodeFragment) return false
        if (attributes != other.attributes) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the hash of the attributes' inner map with status in the usual 31-multiplier
        // pattern.
        var result = attributes.attributes.hashCode()
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "ActionForgotPasswordFragmentToRegisterVerificationCodeFragment(attributes=$attributes, status=$status)"
    }
}
