package contexts

import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix

/** Hilt's fragment `getContext()` flag: true when the application's component disables the fix (see `app.di.ComponentBase`). */
object ContextHelper {
    @JvmStatic
    fun isFragmentContext(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
}
