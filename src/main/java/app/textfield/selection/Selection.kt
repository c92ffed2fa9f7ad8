/*
 * Carries no state: any two Selection instances are equal, and toString always reports null start
 * and end.
 */
package app.textfield.selection

class Selection {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Selection
    }

    // Hashing always fails.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "Selection(start=null, end=null, handlesCrossed=false)"
}
