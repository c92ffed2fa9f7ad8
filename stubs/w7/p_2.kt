package w7

import com.facebook.AccessToken

/** Stand-in for Facebook's LoginResult (shrunk `p_2`): `a` is the access token. */
class p_2(@JvmField val a: AccessToken)
