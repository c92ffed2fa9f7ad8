/*
 * Callback for a boolean show-or-hide signal.
 */
package listeners

/** Told by MainActivity whether its countries-dependent content should show. */
interface VisibilityObserver {
    fun onVisibilityChanged(isVisible: Boolean)
}
