package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding child lookup under the names the screens call it by, e.g. `ViewLookup.findChild(R.id.tvTime, root)`. */
object ViewLookup {
    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
