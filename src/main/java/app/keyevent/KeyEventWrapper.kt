/*
 * Delegates equality, hashing and text to the wrapped KeyEvent, so two wrappers compare equal
 * exactly when their events are equal.
 */
package app.keyevent

import android.view.KeyEvent

/**
 * Wraps an Android [KeyEvent].
 */
class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
}
