/*
 * Generic server reply carrying a status code, untyped data, a message and per-field error lists.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class ServerResponse(

    @SerializedName("code")
    var code: Int?,

    @SerializedName("data")
    val data: Any?,

    @SerializedName("message")
    var message: String,

    @SerializedName("errors")
    val errors: HashMap<String, Array<String>>?
) {
    /**
     * Builds a reply without data or errors; for example, ServerResponse(500, "failed") leaves
     * data and errors null.
     */
    constructor(code: Int?, message: String) : this(code, null, message, null)

    /** The message, under the call forms the screens use (`error.message()`). */
    fun message(): String = message
    fun errorMessage(): String = message
}
