package androidx.appcompat.widget

import android.view.View
import clicks.ClickObservable

/** A view's clicks under a shrunk name: `k1_2.b(view, "binding.name", view).X2(2L, SECONDS).V2 { … }`, see [ClickObservable]. */
object k1_2 {
    @JvmStatic
    fun b(view: View, name: String, sameView: View) = ClickObservable(view)
}
