package com.stripe.android

import android.view.View
import clicks.ClickObservable

/** A view's clicks under a shrunk name: `b_2.a(view, "binding.name", view).X2(2L, SECONDS).V2 { … }`, see [ClickObservable]. */
object b_2 {
    @JvmStatic
    fun a(view: View, name: String, sameView: View) = ClickObservable(view)
}
