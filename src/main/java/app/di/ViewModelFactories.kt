/*
 * Builds Koin-backed ViewModels tied to a saved-state owner, fills a fresh dependency module by
 * running a declaration block on it, and forms string keys from a class and an optional qualifier.
 * getStateViewModel casts its receiver to both ComponentCallbacks and ViewModelStoreOwner, so the
 * receiver must implement all three types or the casts throw ClassCastException.
 */
package app.di

import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import functions.ListProvider
import kotlin.reflect.KClass
import modules.DependencyModule
import naming.ClassNames
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import parameters.InjectionParameters
import qualifiers.DefinitionQualifier

fun <T : ViewModel> SavedStateRegistryOwner.getStateViewModel(
    clazz: KClass<T>,
    qualifier: DefinitionQualifier? = null,
    state: Bundle? = null,
    parameters: ListProvider<InjectionParameters>? = null
): T {
    val primaryType = (this as ComponentCallbacks).getKoin()
    // The state lambda falls back to an empty Bundle when no state is given, and definitions
    // resolve from Koin's root scope.
    val factory = getViewModelFactory({ ViewModelOwner.from(this as ViewModelStoreOwner, this) }, clazz, qualifier, parameters, { state ?: Bundle() }, primaryType.scopeRegistry.rootScope)
    return ViewModelProvider(this as ViewModelStoreOwner, factory).get(clazz.java)
}

fun createModule(
    createdAtStart: Boolean = false,
    allowOverride: Boolean = false,
    moduleDeclaration: Function1<DependencyModule, Unit>,
): DependencyModule {
    val module = DependencyModule(createdAtStart, allowOverride)
    moduleDeclaration.invoke(module)
    return module
}

fun getQualifiedKey(clazz: KClass<*>, qualifier: DefinitionQualifier?): String {
    // A qualifier with a non-null value appends "::" and that value to the type string, while a
    // null qualifier or null value yields the type string alone.
    return if (qualifier?.value != null) ClassNames.typeToString(clazz) + "::" + qualifier.value
    else ClassNames.typeToString(clazz)
}

@JvmField
var cachedClass: Class<*>? = null
