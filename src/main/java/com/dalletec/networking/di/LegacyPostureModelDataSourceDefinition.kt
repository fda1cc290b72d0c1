/*
 * Wires PostureModelLegacyDataSource to LegacyPostureModelProviderImpl, passing it the
 * FirebaseFirestore held by the Koin scope.
 */
package com.dalletec.networking.di

import com.google.firebase.firestore.FirebaseFirestore
import com.dalletec.networking.data.LegacyPostureModelProviderImpl
import com.dalletec.networking.data.PostureModelLegacyDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegacyPostureModelDataSourceDefinition :
    (Scope, ParametersHolder) -> PostureModelLegacyDataSource {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PostureModelLegacyDataSource {
        // The explicit type argument picks the binding, and the lookup throws if the scope has no
        // FirebaseFirestore.
        val firestore = scope.get<FirebaseFirestore>()
        return LegacyPostureModelProviderImpl(firestore)
    }
}
