package com.dalletec.networking.commons.extensions

import android.util.Log
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.e_2
import com.google.firebase.firestore.f_2
import com.google.gson.i_2
import com.google.gson.reflect.TypeToken
import com.dalletec.networking.commons.EmptyDocError
import ia.j_2
import java.io.InvalidObjectException
import jd.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2

internal suspend inline fun <reified T> Query.getResponse(): Result2<T> = withContext(Dispatchers.IO) {
    try {
        val r: Any? = j_2.a(get())

        val data: Any? = when (r) {
            is e_2 -> r.a()
            is k_2 -> r.a
            else -> {
                // For f_2 only the first element of f() is used; an empty f() throws
                // EmptyDocError, and any other type throws InvalidObjectException.
                val snapshot = when (r) {
                    is f_2 -> if (r.f().isEmpty()) throw EmptyDocError else r.f()[0] as DocumentSnapshot
                    is DocumentSnapshot -> r
                    else -> throw InvalidObjectException("")
                }
                snapshot.a()
            }
        }
        Log.d("Response Json", data?.toString() ?: "string error")
        var parsed: T? = null
        val json = data?.let { toJson(it) }
        if (json != null) {
            try {
                val builder = i_2()
                builder.g = true
                // The anonymous TypeToken subclass keeps T's full generic type, so a List<Foo>
                // parses as that type and not as raw maps.
                parsed = builder.a().fromJson<T>(json, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
            }
        }
        // If data is null or parsing throws, parsed stays null and !! throws, which the outer
        // catch returns as Failure.
        Result2.Success(parsed!!)
    } catch (it: Throwable) {
        it.printStackTrace()
        Result2.Failure(it)
    }
}
