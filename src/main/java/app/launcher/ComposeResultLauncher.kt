/*
 * Forwards each launch to whatever launcher the holder contains at call time and exposes the
 * contract state read-only; b always throws UnsupportedOperationException.
 */
package app.launcher

import androidx.activity.result.c_2
import app.runtime.MutableValueState
import app.runtime.ValueState
import contracts.ResultContract

/** Forwards launches to the launcher kept in [LauncherHolder] once it has been set. */
class ComposeResultLauncher<I : Any?, O : Any?> internal constructor(
    private val launcher: LauncherHolder<I>,
    contract: MutableValueState<ResultContract<I, O>>
) : c_2<I>() {

    /**
     * Exposes the mutable contract state through the read-only ValueState type.
     */
    internal val contract: ValueState<ResultContract<I, O>> = contract

    /**
     * Reads the holder on every call; if value is still null, error throws IllegalStateException
     * and nothing is launched.
     */
    override fun a(input: I) {
        (launcher.value
            ?: error("Launcher has not been initialized")).a(input)
    }
    override fun b() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }
}
