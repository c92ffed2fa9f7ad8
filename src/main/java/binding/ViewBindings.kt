package binding

import android.view.View

/** `ViewBindings.findChildViewById(id, root)`: the view-binding child lookup with the arguments in the order the adapters pass them. */
object ViewBindings {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? =
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)
}
