package com.github.twocoffeesoneteam.glidetovectoryou

import android.content.Context
import android.net.Uri
import android.widget.ImageView

/**
 * Stand-in for the GlideToVectorYou SVG loader (served only by JitPack). It loads nothing: the
 * flag image keeps whatever the layout gives it. Only the calls the app makes are here, e.g.
 * `GlideToVectorYou.init().with(context).load(uri, imageView)`.
 */
class GlideToVectorYou private constructor() {
    private var context: Context? = null

    fun with(context: Context): GlideToVectorYou {
        this.context = context
        return this
    }

    fun load(uri: Uri, imageView: ImageView) = Unit

    companion object {
        @JvmStatic
        fun init(): GlideToVectorYou = GlideToVectorYou()
    }
}
