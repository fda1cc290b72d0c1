/*
 * Loads the dashboard sections through DashboardApi and returns them as a NestedMapCollection
 * inside a Success; run takes no input.
 */
package com.dalletec.business.usecase.home

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dravonor.model3d.toNestedMapCollection
import app.sections.DashboardApi
import app.error.Result2 as Result
import sections.NestedMapCollection

class GetDashboardUseCase(private val networking: DashboardApi) : UseCase<Unit, NestedMapCollection>() {
    override suspend fun run(params: Unit) = result {
        val response = networking.getSections()
        // As the block's last expression, this Success is the value the result block yields.
        Result.Success(response.toNestedMapCollection())
    }
}
