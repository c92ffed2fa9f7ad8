/*
 * Maps enabled, selected and focus state to colours for the container, icons, border, text and
 * content, drawing on 21 colours fixed at construction. Each colour method runs inside its own
 * composer group and returns a state holding the chosen colour. Which field serves which case is
 * set by each method's branches, not by the field names. The two interaction-aware methods,
 * borderColor and textColor, first read a focus state from the interaction stream. They then
 * choose a target by priority: disabled, then selected, then focused. Finally they open a nested
 * group whose key depends on the enabled flag before producing the state.
 */
package app.compose.colors

import androidx.compose.runtime.c_2
import app.graphics.ColorValue
import app.interaction.InteractionStream
import app.runtime.GroupComposer
import app.runtime.MutableValueState
import app.runtime.ValueState

/**
 * All 21 colours are public and immutable. The internal constructor limits creation to this
 * module, and each method reads its own fixed subset of these fields.
 */
class DefaultInteractiveColors internal constructor(
    val enabledBorderColor: ColorValue,
    val enabledContentColor: ColorValue,
    val enabledLinearGradient: ColorValue,
    val enabledSecondaryLinearGradient: ColorValue,
    val enabledDisabledBorderColor: ColorValue,
    val enabledDisabledContentColor: ColorValue,
    val enabledSelectedBorderColor: ColorValue,
    val enabledSelectedContentColor: ColorValue,
    val disabledBorderColor: ColorValue,
    val disabledContentColor: ColorValue,
    val disabledLinearGradient: ColorValue,
    val disabledSecondaryLinearGradient: ColorValue,
    val focusedBorderColor: ColorValue,
    val focusedContentColor: ColorValue,
    val pressedBorderColor: ColorValue,
    val pressedContentColor: ColorValue,
    val hoveredBorderColor: ColorValue,
    val hoveredContentColor: ColorValue,
    val disabledTransparentGradient: ColorValue,
    val disabledSecondaryTransparentGradient: ColorValue,
    val enabledSelectedTransparentGradient: ColorValue
) : InteractiveColors {
    override fun containerColor(enabled: Boolean, selected: Boolean, composer: GroupComposer): MutableValueState<ColorValue> {
        composer.startGroup(-2025569462)
        // Disabled wins over selected: enabled=false yields focusedBorderColor even when selected
        // is true. Only when enabled does selected choose focusedContentColor over
        // disabledSecondaryLinearGradient.
        val state = c_2.d(if (!enabled) {
            focusedBorderColor
        } else if (selected) {
            focusedContentColor
        } else {
            disabledSecondaryLinearGradient
        }, composer)
        composer.endGroup()
        return state
    }

    override fun iconColor(enabled: Boolean, selected: Boolean, composer: GroupComposer): MutableValueState<ColorValue> {
        composer.startGroup(-1018452720)
        // Same priority as containerColor: disabled gives disabledContentColor, enabled and
        // selected gives disabledLinearGradient, and any other case gives disabledBorderColor.
        val state = c_2.d(if (!enabled) {
            disabledContentColor
        } else if (selected) {
            disabledLinearGradient
        } else {
            disabledBorderColor
        }, composer)
        composer.endGroup()
        return state
    }

    override fun borderColor(
        enabled: Boolean,
        selected: Boolean,
        interactionSource: InteractionStream,
        composer: GroupComposer,
        changed: Int
    ): ValueState<ColorValue> {
        composer.startGroup(863333660)
        // changed shr 6 and 0xe shifts the caller's change bits right by six and keeps bits 1 to
        // 3. For example, changed = 640 gives 640 shr 6 = 10, and 10 and 14 = 10, which is passed
        // as the flag argument. This call runs on every invocation, even when focus is never
        // consulted below.
        val focused = androidx.compose.foundation.interaction.a_2.a(interactionSource, composer, changed shr 6 and 0xe)
        // The first matching case wins. For example, enabled, not selected and focused.value true
        // gives pressedContentColor; enabled, not selected and not focused gives
        // hoveredBorderColor.
        val targetValue = when {
            !enabled -> hoveredContentColor
            selected -> disabledTransparentGradient
            focused.value -> pressedContentColor
            else -> hoveredBorderColor
        }
        val result: ValueState<ColorValue>
        // Each branch opens its own nested group with a distinct key, so the enabled and disabled
        // paths never share group structure. Enabled sends the target to
        // androidx.compose.animation.a_2.a with a spec built by y0_2.v from 150; disabled hands it
        // to c_2.d.
        if (enabled) {
            composer.startGroup(863334093)
            result = androidx.compose.animation.a_2.a(
                targetValue,
                com.solretix.a.y0_2.v(150, 0, null, 6),
                composer,
                48
            )
            composer.endGroup()
        } else {
            composer.startGroup(863334198)
            result = c_2.d(targetValue, composer)
            composer.endGroup()
        }
        // Closes the outer group opened at the start. It has to come after the inner group's
        // endGroup so that start and end calls nest correctly.
        composer.endGroup()
        return result
    }

    override fun leadingIconColor(enabled: Boolean, composer: GroupComposer): MutableValueState<ColorValue> {
        composer.startGroup(-509862043)
        // Enabled picks enabledBorderColor and disabled picks enabledContentColor; selection and
        // focus play no part here.
        val state = c_2.d(if (enabled) enabledBorderColor else enabledContentColor, composer)
        composer.endGroup()
        return state
    }

    override fun contentColor(enabled: Boolean, composer: GroupComposer): MutableValueState<ColorValue> {
        composer.startGroup(-853665633)
        // Enabled picks disabledSecondaryTransparentGradient and disabled picks
        // enabledSelectedTransparentGradient.
        val state = c_2.d(
            if (enabled) disabledSecondaryTransparentGradient else enabledSelectedTransparentGradient,
            composer
        )
        composer.endGroup()
        return state
    }

    override fun trailingIconColor(composer: GroupComposer): MutableValueState<ColorValue> {
        composer.startGroup(163022307)
        // The method takes no state flags, so it always yields pressedBorderColor.
        val state = c_2.d(pressedBorderColor, composer)
        composer.endGroup()
        return state
    }

    override fun disabledColor(enabled: Boolean, composer: GroupComposer): MutableValueState<ColorValue> {
        composer.startGroup(-1692278667)
        // Enabled picks enabledSecondaryLinearGradient and disabled picks enabledLinearGradient.
        val state = c_2.d(if (enabled) enabledSecondaryLinearGradient else enabledLinearGradient, composer)
        composer.endGroup()
        return state
    }

    override fun textColor(
        enabled: Boolean,
        selected: Boolean,
        interactionSource: InteractionStream,
        composer: GroupComposer,
        changed: Int
    ): ValueState<ColorValue> {
        composer.startGroup(-2054210020)
        val focused = androidx.compose.foundation.interaction.a_2.a(interactionSource, composer, changed shr 6 and 0xe)
        // Same priority as borderColor, with other fields. Disabled gives
        // enabledSelectedContentColor, selected gives enabledSelectedBorderColor, focused gives
        // enabledDisabledBorderColor, and otherwise enabledDisabledContentColor. For example,
        // enabled and selected yields enabledSelectedBorderColor whatever the focus.
        val targetValue = when {
            !enabled -> enabledSelectedContentColor
            selected -> enabledSelectedBorderColor
            focused.value -> enabledDisabledBorderColor
            else -> enabledDisabledContentColor
        }
        val result: ValueState<ColorValue>
        // Mirrors borderColor's split: enabled goes through a_2.a with the spec from y0_2.v(150,
        // ...), disabled goes through c_2.d, each inside its own keyed group.
        if (enabled) {
            composer.startGroup(-2054209563)
            result = androidx.compose.animation.a_2.a(
                targetValue,
                com.solretix.a.y0_2.v(150, 0, null, 6),
                composer,
                48
            )
            composer.endGroup()
        } else {
            composer.startGroup(-2054209458)
            result = c_2.d(targetValue, composer)
            composer.endGroup()
        }
        composer.endGroup()
        return result
    }

    /**
     * Compares all 21 colours in declaration order and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultInteractiveColors) return false

        if (this.enabledBorderColor != other.enabledBorderColor) return false
        if (this.enabledContentColor != other.enabledContentColor) return false
        if (this.enabledLinearGradient != other.enabledLinearGradient) return false
        if (this.enabledSecondaryLinearGradient != other.enabledSecondaryLinearGradient) return false
        if (this.enabledDisabledBorderColor != other.enabledDisabledBorderColor) return false
        if (this.enabledDisabledContentColor != other.enabledDisabledContentColor) return false
        if (this.enabledSelectedBorderColor != other.enabledSelectedBorderColor) return false
        if (this.enabledSelectedContentColor != other.enabledSelectedContentColor) return false
        if (this.disabledBorderColor != other.disabledBorderColor) return false
        if (this.disabledContentColor != other.disabledContentColor) return false
        if (this.disabledLinearGradient != other.disabledLinearGradient) return false
        if (this.disabledSecondaryLinearGradient != other.disabledSecondaryLinearGradient) return false
        if (this.focusedBorderColor != other.focusedBorderColor) return false
        if (this.focusedContentColor != other.focusedContentColor) return false
        if (this.pressedBorderColor != other.pressedBorderColor) return false
        if (this.pressedContentColor != other.pressedContentColor) return false
        if (this.hoveredBorderColor != other.hoveredBorderColor) return false
        if (this.hoveredContentColor != other.hoveredContentColor) return false
        if (this.disabledTransparentGradient != other.disabledTransparentGradient) return false
        if (this.disabledSecondaryTransparentGradient != other.disabledSecondaryTransparentGradient) return false
        if (this.enabledSelectedTransparentGradient != other.enabledSelectedTransparentGradient) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all 21 hashes with multiplier 31 in the order equals uses, so equal instances
        // hash equal; Int overflow simply wraps around.
        var result = enabledBorderColor.hashCode()
        result = 31 * result + enabledContentColor.hashCode()
        result = 31 * result + enabledLinearGradient.hashCode()
        result = 31 * result + enabledSecondaryLinearGradient.hashCode()
        result = 31 * result + enabledDisabledBorderColor.hashCode()
        result = 31 * result + enabledDisabledContentColor.hashCode()
        result = 31 * result + enabledSelectedBorderColor.hashCode()
        result = 31 * result + enabledSelectedContentColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + disabledLinearGradient.hashCode()
        result = 31 * result + disabledSecondaryLinearGradient.hashCode()
        result = 31 * result + focusedBorderColor.hashCode()
        result = 31 * result + focusedContentColor.hashCode()
        result = 31 * result + pressedBorderColor.hashCode()
        result = 31 * result + pressedContentColor.hashCode()
        result = 31 * result + hoveredBorderColor.hashCode()
        result = 31 * result + hoveredContentColor.hashCode()
        result = 31 * result + disabledTransparentGradient.hashCode()
        result = 31 * result + disabledSecondaryTransparentGradient.hashCode()
        result = 31 * result + enabledSelectedTransparentGradient.hashCode()
        return result
    }
}
