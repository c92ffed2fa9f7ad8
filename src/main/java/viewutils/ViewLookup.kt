package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding child lookup under the names the screens call it by, e.g. `ViewLookup.findChildViewById(R.id.toolbar, root)`. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
