/*
 * Returns a new SectionDeserializer on every invocation and needs nothing from the scope or the
 * parameters; whether it is shared depends on how the definition is registered.
 */
package com.dalletec.networking.di

import com.dalletec.networking.commons.SectionDeserializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SectionDeserializerDefinition : (Scope, ParametersHolder) -> SectionDeserializer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SectionDeserializer =
        SectionDeserializer()
}
