/*
 * Chooses a toggle's thumb and track colours from an enabled flag and the three-way
 * ToggleableState, using eleven colours fixed at construction. thumbColor and trackColor first
 * pick a target colour and then open a nested group. When enabled, the target goes to
 * androidx.compose.animation.a_2.a with a y0_2.v spec whose first argument is 100 for Off and 50
 * otherwise; when disabled, it goes to c_2.d. animatedThumbColor ignores the enabled flag and
 * always takes the a_2.a path. Every method closes each group it opens before returning.
 */
package app.compose.colors

import androidx.compose.runtime.c_2
import androidx.compose.ui.state.ToggleableState
import app.animation.AnimatedColorState
import app.graphics.ColorValue
import app.runtime.GroupComposer
import app.runtime.ValueState

class DefaultToggleColors internal constructor(
    private val thumbColor: ColorValue,
    private val checkedTrackColor: ColorValue,
    private val uncheckedThumbColor: ColorValue,
    private val uncheckedTrackColor: ColorValue,
    private val checkedThumbDisabledColor: ColorValue,
    private val uncheckedThumbDisabledColor: ColorValue,
    private val indeterminateThumbColor: ColorValue,
    private val checkedTrackDisabledColor: ColorValue,
    private val uncheckedTrackDisabledColor: ColorValue,
    private val indeterminateTrackDisabledColor: ColorValue,
    private val indeterminateTrackColor: ColorValue
) : ToggleColors {
    override fun thumbColor(enabled: Boolean, state: ToggleableState, composer: GroupComposer): ValueState<ColorValue> {
        composer.startGroup(-2010644748)
        // Enabled: On and Indeterminate share uncheckedThumbColor, and Off uses
        // uncheckedTrackColor. Disabled: each of the three states maps to its own colour.
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> uncheckedThumbColor
                ToggleableState.Off -> uncheckedTrackColor
            }
        } else {
            when (state) {
                ToggleableState.On -> checkedThumbDisabledColor
                ToggleableState.Off -> uncheckedThumbDisabledColor
                ToggleableState.Indeterminate -> indeterminateThumbColor
            }
        }
        val result: ValueState<ColorValue>
        if (enabled) {
            composer.startGroup(-2010644027)
            result = androidx.compose.animation.a_2.a(
                target,
                com.solretix.a.y0_2.v(if (state == ToggleableState.Off) 100 else 50, 0, null, 6),
                composer,
                0
            )
            composer.endGroup()
        } else {
            composer.startGroup(-2010643841)
            result = c_2.d(target, composer)
            composer.endGroup()
        }
        composer.endGroup()
        return result
    }

    override fun trackColor(enabled: Boolean, state: ToggleableState, composer: GroupComposer): ValueState<ColorValue> {
        composer.startGroup(-796406471)
        // Enabled: On and Indeterminate share checkedTrackDisabledColor, and Off uses
        // uncheckedTrackDisabledColor. Disabled: On and Off share indeterminateTrackDisabledColor,
        // and only Indeterminate gets indeterminateTrackColor.
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedTrackDisabledColor
                ToggleableState.Off -> uncheckedTrackDisabledColor
            }
        } else {
            when (state) {
                ToggleableState.On, ToggleableState.Off -> indeterminateTrackDisabledColor
                ToggleableState.Indeterminate -> indeterminateTrackColor
            }
        }
        val result: ValueState<ColorValue>
        if (enabled) {
            composer.startGroup(-796405786)
            result = androidx.compose.animation.a_2.a(
                target,
                if (state == ToggleableState.Off) {
                    com.solretix.a.y0_2.v(100, 0, null, 6)
                } else {
                    com.solretix.a.y0_2.v(50, 0, null, 6)
                },
                composer,
                0
            )
            composer.endGroup()
        } else {
            composer.startGroup(-796405600)
            result = c_2.d(target, composer)
            composer.endGroup()
        }
        composer.endGroup()
        return result
    }

    override fun animatedThumbColor(state: ToggleableState, composer: GroupComposer): AnimatedColorState {
        composer.startGroup(-1523204132)
        // Off selects checkedTrackColor with 100; On or Indeterminate selects thumbColor with 50.
        val result = androidx.compose.animation.a_2.a(
            if (state == ToggleableState.Off) {
                checkedTrackColor
            } else {
                thumbColor
            },
            com.solretix.a.y0_2.v(if (state == ToggleableState.Off) 100 else 50, 0, null, 6),
            composer,
            0
        )
        composer.endGroup()
        return result
    }
}
