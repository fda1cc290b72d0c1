/*
 * Coroutine, reflection and Koin helpers. They cancel a channel with a cause, resolve a ViewModel
 * from Koin's root scope, and obtain a cancellable continuation. resolveConstructorArgs fills an
 * argument array from a Koin scope, which newInstanceFromArgs then passes to the constructor.
 * System properties are read once and cached in a shared mutable field.
 */
package app.util

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dalletec.presentation.ReflectionUtils
import coroutines.ResultUtils
import functions.ListProvider
import java.lang.reflect.Constructor
import java.util.Hashtable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.internal.DispatchedContinuation
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoin
import org.koin.core.scope.Scope
import parameters.InjectionParameters
import qualifiers.DefinitionQualifier

fun closeChannelWithCause(channel: ReceiveChannel<*>, cause: Throwable?) {
    // A null cause cancels with null, a CancellationException is passed on unchanged, and any
    // other throwable is wrapped in a new cancellation.
    val cancellation: CancellationException? = cause?.let { c ->
        (c as? CancellationException) ?: ResultUtils.cancellationWithCause("Channel was consumed, consumer had failed", c)
    }
    channel.cancel(cancellation)
}

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> ViewModelStoreOwner.resolveViewModel(
    clazz: KClass<T>,
    qualifier: DefinitionQualifier? = null,
    parameters: ListProvider<InjectionParameters>? = null
): T {
    val primaryType = (this as ComponentCallbacks).getKoin()
    // Unlike the saved-state variant, no state bundle is supplied.
    val factory = getViewModelFactory({ ViewModelOwner.from(this) }, clazz, qualifier, parameters, null, primaryType.scopeRegistry.rootScope)
    return ViewModelProvider(this, factory).get(clazz.java)
}

fun newInstanceFromArgs(args: Array<Any?>, constructor: Constructor<out Any>): Any {
    // An empty array selects the no-argument call.
    return if (args.isEmpty()) constructor.newInstance()
    else constructor.newInstance(*args)
}

fun resolveConstructorArgs(
    constructor: Constructor<*>,
    context: Scope
): Array<Any?> {
    val params = constructor.parameterTypes
    val size = params.size
    return if (size == 0) arrayOfNulls(0)
    else {
        val res = arrayOfNulls<Any>(size)

        // Every slot first holds Unit. The next loop replaces each slot with an instance fetched
        // from the scope by the parameter's type, with no qualifier or parameters.
        for (i in 0 until size) res[i] = Unit

        for (i in 0 until size) res[i] = context.get(
            ReflectionUtils.toKClass(params[i]),
            null,
            null
        )

        res
    }
}

/**
 * A continuation that is not dispatched gets a new wrapper in resume mode 1. A dispatched one may
 * return an existing CancellableContinuationImpl, or else gets a new wrapper in mode 2.
 */
fun <T> Continuation<T>.getOrCreateCancellableContinuation(): CancellableContinuationImpl<T> {
    // resume mode 1: cancellable
    if (this !is DispatchedContinuation) return CancellableContinuationImpl(
        this,
        1
    )

    val currentThread = h()
    if (currentThread != null) {
        if (currentThread.z()) return currentThread
    }

    // resume mode 2: cancellable and reusable
    return CancellableContinuationImpl(
        this,
        2
    )
}

@JvmField
var systemProperties: Hashtable<Any, Any>? = null

fun getSystemProperty(key: String): String? {
    // The properties load only on the first call; a SecurityException caches an empty table, so
    // every lookup after that returns null.
    if (systemProperties == null) {
        systemProperties = try {
            System.getProperties()
        } catch (securityException: SecurityException) {
            Hashtable()
        }
    }

    // A non-String value stored under the key makes this cast throw ClassCastException.
    return systemProperties!![key] as String?
}
