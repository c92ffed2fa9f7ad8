/*
 * Picks a component's content and background colours from an enabled flag, choosing between two
 * fixed pairs of colours supplied at construction. Each lookup opens a composer group, passes the
 * chosen colour to c_2.d and closes the group before returning, so start and end calls stay
 * balanced. Equality and hashing cover all four colours, so two instances built from the same
 * values compare equal.
 */
package app.compose.colors

import androidx.compose.runtime.c_2
import app.graphics.ColorValue
import app.runtime.GroupComposer
import app.runtime.MutableValueState

/**
 * The constructor is internal, so only code in this module creates instances, and all four colours
 * are fixed for the object's lifetime.
 */
class DefaultEnabledColors internal constructor(
    private val enabledContentColor: ColorValue,
    private val enabledBackgroundColor: ColorValue,
    private val disabledContentColor: ColorValue,
    private val disabledBackgroundColor: ColorValue
) : EnabledColors {

    override fun backgroundColor(enabled: Boolean, composer: GroupComposer): MutableValueState<ColorValue> {
        composer.startGroup(1464782856)
        // Only the flag decides the result: true picks enabledBackgroundColor and false picks
        // disabledBackgroundColor.
        val state = c_2.d(if (enabled) enabledBackgroundColor else disabledBackgroundColor, composer)
        composer.endGroup()
        return state
    }

    override fun contentColor(enabled: Boolean, composer: GroupComposer): MutableValueState<ColorValue> {
        composer.startGroup(1290125638)
        // Same rule as backgroundColor: true picks enabledContentColor and false picks
        // disabledContentColor.
        val state = c_2.d(if (enabled) enabledContentColor else disabledContentColor, composer)
        composer.endGroup()
        return state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultEnabledColors) return false

        if (this.enabledContentColor != other.enabledContentColor) return false
        if (this.enabledBackgroundColor != other.enabledBackgroundColor) return false
        if (this.disabledContentColor != other.disabledContentColor) return false
        if (this.disabledBackgroundColor != other.disabledBackgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four hashes with multiplier 31 in the order equals compares them, so equal
        // instances always hash equal.
        var result = enabledContentColor.hashCode()
        result = 31 * result + enabledBackgroundColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        return result
    }
}
