/*
 * Helper functions used across the app. The index and state checks throw on bad input, and they
 * build their messages through GeneralUtils.lenientFormat. formatTemplate fills "%s" placeholders
 * without failing on null arguments or on a throwing toString. Other helpers load images into an
 * ImageView with Coil, send errors to a logger resolved from the global Koin context, and map a
 * purchase plan response to the domain model.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common

import android.webkit.URLUtil
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.networking.model.response.purchase.PurchasePlanResponse
import com.dalletec.posture.R

import app.error.Logger as ErrorLogger

import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

import org.koin.core.context.GlobalContext

object AppHelpers {
    fun isNullOrEmpty(string: String?): Boolean {
        return string == null || string.isEmpty()
    }

    fun nullToEmpty(string: String?): String {
        return string ?: ""
    }

    /**
     * Accepts any position from 0 to size inclusive, the gaps around elements. With size 5, index
     * 5 passes and 6 throws, with a message built under the label "index".
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int, desc: String): Int {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(AppHelpers.badPositionIndex(index, size, "index"))
        }
        return index
    }

    /**
     * Accepts only element slots from 0 to size - 1. With size 5, index 5 already throws.
     */
    fun checkElementIndex(index: Int, size: Int, desc: String): Int {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(AppHelpers.badElementIndex(index, size, "index"))
        }
        return index
    }

    /**
     * Reached only after the check failed. A negative size throws IllegalArgumentException here,
     * so the caller's IndexOutOfBoundsException is not raised in that case.
     */
    private fun badElementIndex(index: Int, size: Int, desc: String): String {
        return when {
            index < 0 -> GeneralUtils.lenientFormat("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> { // index >= size
                GeneralUtils.lenientFormat("%s (%s) must be less than size (%s)", desc, index, size)
            }
        }
    }

    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // The branches are tested in order, so a bad start is reported before a bad end. With
        // start 2, end 1 and size 5, both are in range and the last message results.
        fun badPositionIndexes(start: Int, end: Int, size: Int): String {
            return when {
                start !in 0..size -> AppHelpers.badPositionIndex(start, size, "start index")
                end !in 0..size -> AppHelpers.badPositionIndex(end, size, "end index")
                else -> { // end < start
                    GeneralUtils.lenientFormat(
                        "end index (%s) must not be less than start index (%s)", end, start
                    )
                }
            }
        }

        // The three tests together mean 0 <= start <= end <= size.
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(badPositionIndexes(start, end, size))
        }
    }

    /**
     * errorMessage must be a String or null, because any other type makes the cast throw
     * ClassCastException.
     */
    fun checkState(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            throw IllegalStateException(errorMessage as String?)
        }
    }

    /**
     * Same rules as badElementIndex, but the wording allows index equal to size.
     */
    fun badPositionIndex(index: Int, size: Int, desc: String): String {
        return when {
            index < 0 -> GeneralUtils.lenientFormat("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> { // index > size
                GeneralUtils.lenientFormat(
                    "%s (%s) must not be greater than size (%s)", desc, index, size
                )
            }
        }
    }

    /**
     * Replaces each "%s" placeholder in [template] with the corresponding argument; arguments left over
     * are appended in square braces.
     */
    fun formatTemplate(template: String?, vararg args: Any?): String {
        // The vararg array is overwritten in place with each argument's string form.
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        // A null template becomes the text "null".
        val format = template.toString()
        for (index in values.indices) {
            val value = values[index]
            values[index] = if (value == null) {
                "null"
            } else {
                // If toString itself throws, the failure is logged and a marker naming the class,
                // identity hash and exception is used instead, so formatting never fails.
                try {
                    value.toString()
                } catch (e: Exception) {
                    val objectToString = "${value.javaClass.name}@${Integer.toHexString(System.identityHashCode(value))}"
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<$objectToString threw ${e.javaClass.name}>"
                }
            }
        }
        // Reserves about 16 characters per argument on top of the template.
        val builder = StringBuilder(values.size * 16 + format.length)
        var templateStart = 0
        var i = 0
        while (i < values.size) {
            // Each pass consumes one placeholder and one argument. Extra placeholders stay as
            // literal "%s", for example "%s and %s" with 1 gives "1 and %s".
            val placeholderStart = format.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(format, templateStart, placeholderStart)
            builder.append(values[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(format, templateStart, format.length)
        // Arguments left over are appended in brackets, for example "x=%s" with 1 and 2 gives "x=1
        // [2]".
        if (i < values.size) {
            builder.append(" [").append(values[i++])
            while (i < values.size) {
                builder.append(", ").append(values[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    fun ImageView.loadImage(image: String) {
        // Web URLs are loaded as they are, known keys map to bundled drawables
        val data: Any = if (URLUtil.isValidUrl(image)) image else when (image) {
            "APP_LOGO" -> R.drawable.ic_pelrivik_logo
            "APP_ICON" -> R.drawable.app_new_logo
            "COMPARE" -> R.drawable.ic_compare
            "FEEDBACK" -> R.drawable.ic_feedback_outline
            "INSTAGRAM" -> R.drawable.ic_instagram
            else -> return
        }
        // A string that is neither a valid URL nor a known key returns early, so the view is left
        // unchanged.
        val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context).data(
                data
            ).target(this).build()
        // The request loads asynchronously into this view.
        imageLoader.enqueue(request)
    }

    /**
     * Errors from logging, including a missing Koin context, are caught and printed, so this never
     * throws to the caller.
     */
    fun loggingError(e: Throwable, fromClass: Any) {
        try {
            val koinContext = GlobalContext.getOrNull()
                ?: error("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
            koinContext.get<ErrorLogger>().log(fromClass, e)
        } catch (e1: Throwable) {
            e1.printStackTrace()
        }
    }


    fun getJsonConfiguration(json: Json): JsonConfiguration {
        return json.configuration
    }

    /**
     * A null isPartner maps to false. All other fields are copied across by name.
     */
    fun PurchasePlanResponse.toPurchasePlan(): PurchasePlan = PurchasePlan(
        userUID = userUID,
        sku = sku,
        tag = tag,
        period = period,
        purchaseTime = purchaseTime,
        isAcknowledged = acknowledged,
        purchaseToken = purchaseToken,
        isActive = active,
        userEmail = userEmail,
        orderId = orderId,
        isPartner = isPartner ?: false
    )
}
