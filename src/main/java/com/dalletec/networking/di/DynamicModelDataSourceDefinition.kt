/*
 * Creates the DynamicModelDataSource by taking FirebaseFirestore from the Koin scope and wrapping
 * it in DynamicModelProviderImpl.
 */
package com.dalletec.networking.di

import com.google.firebase.firestore.FirebaseFirestore
import com.dalletec.networking.data.DynamicModelDataSource
import com.dalletec.networking.data.DynamicModelProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicModelDataSourceDefinition : (Scope, ParametersHolder) -> DynamicModelDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicModelDataSource {
        // The explicit type argument selects the binding, and the lookup fails if no
        // FirebaseFirestore is registered.
        val firestore = scope.get<FirebaseFirestore>()
        return DynamicModelProviderImpl(firestore)
    }
}
