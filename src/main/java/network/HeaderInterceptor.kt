/*
 * Adds headers to every outgoing request (the locale's language, the app version code and, when
 * the user service has a token, a bearer token), then proceeds and returns the response unchanged.
 */
package network

import android.content.Context
import com.dalletec.domain.commons.extensions.getCurrentLocale
import config.EnvironmentConfig
import okhttp3.Interceptor
import okhttp3.Response
import com.dalletec.business.service.user.UserService

class HeaderInterceptor(
    private val context: Context,
    private val userService: UserService,
    private val environmentConfig: EnvironmentConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        // LANG
        requestBuilder.addHeader("lang", context.getCurrentLocale().language ?: "")

        // Add version code global header
        requestBuilder.addHeader("Version-Code", environmentConfig.versionCode().toString())

        // Add token bearer header if logged in
        getToken()?.let {
            // No Authorization header is added when the token is null; addHeader appends, so any
            // same-named header already on the request is kept.
            requestBuilder.addHeader("Authorization", "Bearer $it")
        }

        val request = requestBuilder.build()
        val response = chain.proceed(request)

        return response
    }

    private fun getToken() = userService.getToken()

}
