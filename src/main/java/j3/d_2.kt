package j3

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding child lookup under its shrunk name: `d_2.u(id, root)` = `ViewBindings.findChildViewById(root, id)`. */
object d_2 {
    @JvmStatic
    fun u(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
