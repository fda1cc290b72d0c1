/*
 * OkHttp interceptor that checks connectivity before each request and, when the device is
 * connected, passes the request on unchanged.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import com.dalletec.networking.retrofit.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with NoConnectivityException when the device has no connected network.
 */
class ContextInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network (null) and a network that isn't connected both throw, and then the
        // request is never sent.
        if (connectivity.activeNetworkInfo?.isConnected != true) {
            throw NoConnectivityException(context)
        }
        return chain.proceed(chain.request())
    }
}
