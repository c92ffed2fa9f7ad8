package x6

import com.facebook.FacebookException

/** Stand-in for FacebookCallback (shrunk `i_2`): `b` success, `a` error, [onCancel] cancel. */
interface i_2<T> {
    fun onCancel()
    fun a(exception: FacebookException)
    fun b(result: T)
}

/** GraphResponse under its shrunk name. */
typealias v_2 = com.facebook.GraphResponse
