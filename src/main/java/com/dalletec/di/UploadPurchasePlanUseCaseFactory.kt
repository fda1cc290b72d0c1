/*
 * Builds UploadPurchasePlanUseCase from three plan use cases, for fetching the local plan, saving
 * the local purchase plan and saving the purchase plan, each resolved unqualified from the scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.plan.FetchLocalPlanUseCase
import com.dalletec.business.usecase.plan.SaveLocalPurchasePlanUseCase
import com.dalletec.business.usecase.plan.SavePurchasePlanUseCase
import com.dalletec.business.usecase.sync_files.UploadPurchasePlanUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
/**
 * Internal, so only code in the same Kotlin module can reference this factory.
 */
internal object UploadPurchasePlanUseCaseFactory : Lambda<UploadPurchasePlanUseCase>(2), Function2<Scope, ParametersHolder, UploadPurchasePlanUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadPurchasePlanUseCase {
        // Params are ignored and the lookups run in written order; a missing binding for any of
        // the three makes scope.get throw.
        return UploadPurchasePlanUseCase(
            fetchLocalPlanUseCase = scope.get(
                clazz = FetchLocalPlanUseCase::class,
                qualifier = null,
                parameters = null
            ),
            saveLocalPurchasePlanUseCase = scope.get(
                clazz = SaveLocalPurchasePlanUseCase::class,
                qualifier = null,
                parameters = null
            ),
            savePurchasePlanUseCase = scope.get(
                clazz = SavePurchasePlanUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
