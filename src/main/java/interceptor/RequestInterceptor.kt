/*
 * OkHttp interceptor that adds an Accept header to each outgoing request.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the backend for JSON on every request, so its errors come back as a ServerResponse body
 * that ErrorMapper can read.
 */
class RequestInterceptor : Interceptor {
    /**
     * header replaces any Accept value already set, unlike addHeader.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
