/*
 * Removes every key listed in PaperKeys from the injected key-value store, then reports success,
 * even when that key list is empty.
 */
package com.dalletec.business.usecase.db

import com.pelrivik.commons.use_case.UseCase
import app.error.Result2.Success
import com.pelrivik.commons.use_case.result
import vg.KeyValueStore
import vg.PaperKeys

internal class DeleteDBUseCase(private val paperWrapper: KeyValueStore) : UseCase<Unit, Unit>() {
  override suspend fun run(params: Unit) = result {
    PaperKeys.keys.forEach {
      paperWrapper.remove(it)
    }
    Success(Unit)
  }
}
