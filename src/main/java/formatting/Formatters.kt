/*
 * Upper-cases only the first character; the other characters, and an empty string, stay as they
 * are.
 */
package formatting

/**
 * Text shown on the order sheet: the first letter of a name in upper case, e.g. "germany" gives
 * "Germany".
 */
object Formatters {
    fun format(text: String): String = text.replaceFirstChar { it.titlecase() }
}
