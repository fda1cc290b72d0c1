/*
 * Sums the on-disk sizes of every locally stored posture and dynamic model whose shouldSync flag
 * is false, looking up each record's file through FilesUseCase and reporting the total in bytes as
 * a Double.
 */
package com.dalletec.business.usecase.myprogress

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.PostureRepository
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import app.error.Result2 as Result

/**
 * Calculates the size of the files of all local postures and dynamic models that are not flagged for sync
 *
 */
class SpaceUsageUseCase(
  private val fetchLocalPostureModelUseCase: PostureRepository,
  private val fetchLocalDynamicModelUseCase: DynamicModelRepository,
  private val filesUseCase: FilesUseCase
) : UseCase<Unit, Double>() {
  override suspend fun run(input: Unit) = result {
    val allPostures = fetchLocalPostureModelUseCase.getAllPostures()
    val allDynamicModels = fetchLocalDynamicModelUseCase.getAllDynamicModels()
    val allData = listOf(allPostures, allDynamicModels).flatten()
    val notSynchronizedFiles = allData.filter { !it.shouldSync }
    val memoryUsageInBytes: Long = notSynchronizedFiles.map {
      // Postures contribute their photo file and dynamic models their video file; any other record
      // type gets an empty name.
      val filename = when (it) {
        is PostureModel -> it.photoFilename
        is DynamicModel -> it.videoFilename
        else -> ""
      }
      // A null lookup result or a file that does not exist adds 0 rather than failing the sum.
      filesUseCase.getDirectory(filename)?.let { directory ->
        if (directory.exists()) {
          directory.length()
        } else {
          null
        }
      } ?: 0
    }.fold(0L) { total, next -> total + next }
    Result.Success(memoryUsageInBytes.toDouble())
  }
}
