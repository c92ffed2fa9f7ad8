package viewlookup

import android.view.View
import androidx.viewbinding.ViewBindings

/** `ViewFinder.findChild(id, root)` = `ViewBindings.findChildViewById(root, id)`. */
object ViewFinder {
    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
