/*
 * Adds a bearer token to outgoing OkHttp requests: each request is rebuilt with an Authorization
 * header from the stored access token, unless it carries a No-Authentication header or the stored
 * token is empty.
 */
package app.network

import app.storage.TokenStore
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for http request authorization.
 */
class AuthInterceptor : Interceptor {
    /**
     * Must be assigned before the first request passes through, or intercept throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: TokenStore

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()

        // Requests carrying a No-Authentication header are sent without a token
        if (originalRequest.header("No-Authentication") == null) {
            if (prefs.preferences.getString("access_token", "")!!.isNotEmpty()) {
                val accessToken = prefs.preferences.getString("access_token", "")!!
                requestBuilder.header("Authorization", "Bearer $accessToken")
            }
        }

        val newRequest = requestBuilder.build()

        return chain.proceed(newRequest)

    }
}
