/*
 * Returns SyncProviderImpl as the SyncFilesApi, with firestore resolved from the Koin scope by the
 * constructor's parameter type; the parameters are ignored.
 */
package com.dalletec.networking.di

import com.dalletec.networking.sync_files.SyncFilesApi
import com.dalletec.networking.sync_files.SyncProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncFilesApiDefinition : (Scope, ParametersHolder) -> SyncFilesApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncFilesApi =
        SyncProviderImpl(firestore = scope.get())
}
