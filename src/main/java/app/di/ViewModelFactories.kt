package app.di

import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dalletec.login_feature.R
import functions.ListProvider
import kotlin.reflect.KClass
import modules.DependencyModule
import naming.ClassNames
import parameters.InjectionParameters
import qualifiers.DefinitionQualifier

fun <T : ViewModel> SavedStateRegistryOwner.getStateViewModel(
    clazz: KClass<T>,
    qualifier: DefinitionQualifier? = null,
    state: Bundle? = null,
    parameters: ListProvider<InjectionParameters>? = null
): T {
    val primaryType = R.string.getKoin(this as ComponentCallbacks)
    // A null state becomes an empty Bundle, so the resolver never receives null.
    return R.string.resolveStateViewModel(primaryType, this, clazz, qualifier, state ?: Bundle(), parameters)
}

fun createModule(
    createdAtStart: Boolean = false,
    allowOverride: Boolean = false,
    moduleDeclaration: Function1<DependencyModule, Unit>,
): DependencyModule {
    // The declaration runs once against the new module before it is returned.
    val module = DependencyModule(createdAtStart, allowOverride)
    moduleDeclaration.invoke(module)
    return module
}

fun getQualifiedKey(clazz: KClass<*>, qualifier: DefinitionQualifier?): String {
    // A type name Foo with qualifier value main gives "Foo::main"; a missing qualifier or value
    // gives just Foo.
    return if (qualifier?.value != null) ClassNames.typeToString(clazz) + "::" + qualifier.value
    else ClassNames.typeToString(clazz)
}

@JvmField
var cachedClass: Class<*>? = null
