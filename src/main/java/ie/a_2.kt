package ie

import android.view.View
import clicks.ClickObservable

/** A view's clicks under a shrunk name: `a_2(view).X2(2L, SECONDS).V2 { … }`, see [ClickObservable]. */
fun a_2(view: View) = ClickObservable(view)
