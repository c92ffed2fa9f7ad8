package androidx.activity.result

import android.view.View
import clicks.ClickObservable

/** A view's clicks under a shrunk name: `d_2.d(view, "binding.name", view).X2(2L, SECONDS).V2 { … }`, see [ClickObservable]. */
object d_2 {
    @JvmStatic
    fun d(view: View, name: String, sameView: View) = ClickObservable(view)
}
