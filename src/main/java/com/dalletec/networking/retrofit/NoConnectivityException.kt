/*
 * IO exception whose message is the localized internet-connection error string from resources.
 */
package com.dalletec.networking.retrofit

import android.content.Context
import com.dalletec.posture.R
import java.io.IOException

class NoConnectivityException(
    context: Context
) : IOException(context.getString(R.string.error_internet_connection_error))
