package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * code and message are var, so they can change after construction.
 */
data class ServerResponse(

    @b_2("code")
    var code: Int?,

    @b_2("data")
    val data: Any?,

    @b_2("message")
    var message: String,

    @b_2("errors")
    val errors: HashMap<String, Array<String>>?
) {
    /**
     * Leaves data and errors null.
     */
    constructor(code: Int?, message: String) : this(code, null, message, null)

    /** The message, under the call forms the screens use (`error.message()`). */
    fun message(): String = message
    fun errorMessage(): String = message
}
