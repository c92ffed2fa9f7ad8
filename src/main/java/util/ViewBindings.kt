package util

import android.view.View

/** `ViewBindings.findChildViewById(id, root)`: the view-binding child lookup with the arguments in the order the bindings pass them. */
object ViewBindings {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? =
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)
}
