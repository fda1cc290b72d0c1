/*
 * Requests the other options from HomeApi, the API type GetHomeUseCase also uses, converts the
 * response to a NestedMapCollection and returns it as a Success, needing no input.
 */
package com.dalletec.business.usecase.home

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dravonor.model3d.toNestedMapCollection
import home.HomeApi
import app.error.Result2 as Result
import sections.NestedMapCollection

class GetOtherOptionsUseCase(private val networking: HomeApi): UseCase<Unit, NestedMapCollection>() {
    override suspend fun run(params: Unit) = result {
        val response = networking.getOtherOptions()
        Result.Success(response.toNestedMapCollection())
    }
}
