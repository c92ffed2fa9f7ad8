/*
 * Wraps a String-to-String HashMap in one Serializable value object.
 */
package receive.sms.verification.data.model

import java.io.Serializable

data class HashMapArg(val attributes: HashMap<String, String>) : Serializable
