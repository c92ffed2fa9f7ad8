/*
 * Wraps any value's string form as text content, compared and hashed by both that string and the
 * prettyPrint flag. toString runs the text through format only when prettyPrint is set, while text
 * always returns it unformatted.
 */
package app.text

import app.text.util.format

class FormattedText(body: Any, @JvmField val prettyPrint: Boolean) : TextContent() {
    @JvmField
    val bodyText: String = body.toString()
    override val text: String
        get() = bodyText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class match means an instance of a subclass is never equal to this one.
        if (other == null || FormattedText::class != other::class) return false

        val other = other as FormattedText

        if (prettyPrint != other.prettyPrint) return false
        return bodyText == other.bodyText
    }


    override fun hashCode(): Int {
        var result = prettyPrint.hashCode()
        result = 31 * result + bodyText.hashCode()
        return result
    }

    override fun toString(): String {
        var text = bodyText
        if (prettyPrint) {
            val builder = StringBuilder()
            format(builder, text)
            text = builder.toString()
        }
        return text
    }
}
