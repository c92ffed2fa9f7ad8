package com.facebook.login

import com.facebook.AccessToken

/** Stand-in for Facebook's LoginResult. */
class LoginResult(@JvmField val accessToken: AccessToken)
