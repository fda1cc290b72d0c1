/*
 * Converts posture models to database rows and back, and stores them through three DAOs. A posture
 * row goes to the posture DAO. Its components and custom results go to their own DAOs, each row
 * tied to the posture by a featureId equal to the posture id. Writes build the parent entity first
 * and then the child rows. Reads start from the PostureWithCauses relation, which already carries
 * the posture, its components and its custom results. The two delete methods only rewrite flags on
 * the row, and refresh moves postures left in the key-value store into the database.
 */
package com.dalletec.business.repository.posture

import android.graphics.PointF
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils.toFilteredParams
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SegmentsMeasure
import com.dalletec.domain.posture.component.ComponentModel
import app.posture.data.PostureComponentEntity
import app.posture.data.PostureEntity
import app.posture.db.CustomResultDao
import app.posture.db.PostureComponentDao
import app.posture.db.PostureDao
import app.common.dao.BaseDao
import app.posture.embedded.CameraMetadataEmbedded as CameraMetadata
import app.posture.embedded.FootMetadataEmbedded as FootMetadata
import app.posture.embedded.PointEmbedded as Point
import app.posture.embedded.SegmentsMeasureEmbedded as SegmentsMeasure2
import app.posture.embedded.SizeEmbedded as Size2
import mapping.toComponentParams
import mapper.toMo
import org.koin.core.context.GlobalContext
import app.posture.relation.PostureWithCauses
import app.posture.result.CustomResultEntity
import serializable.PointInfoSerializable
import serializable.PointsInfoSerializable
import serializable.PointsSerialization
import vg.KeyValueStore

/**
 * The posture table, component table and custom-result table are written separately, so every
 * write path must pass the same model.id to the child mappers to keep the rows linked.
 */
class PostureRepositoryImpl(
    private val dao: PostureDao,
    private val postureComponentDao: PostureComponentDao,
    private val customResultDao: CustomResultDao
) : PostureRepository {

    /**
     * clearAll and any base operations reached through getStore act on this posture DAO only; the
     * component and custom-result DAOs are not called from here.
     */
    override fun getStore(): BaseDao<PostureWithCauses, PostureEntity> = dao

    override fun toEntity(model: PostureModel): PostureEntity = model.toEntity()

    override fun toModel(metadata: PostureWithCauses): PostureModel = metadata.toModel()

    override suspend fun clearAll() {
        getStore().clearAll()
    }

    /**
     * The JvmName keeps this private extension from clashing on the JVM with the public
     * toEntity(model), which compiles to the same toEntity(PostureModel) signature.
     */
    @JvmName("postureEntityOf")
    private fun PostureModel.toEntity() = run {
        // Components and custom results are left out of this entity; insert and saveOrUpdate write
        // them as separate rows.
        PostureEntity(
            id = id,
            deleted = deleted,
            featureId = featureId,
            patientId = patientId,
            pointsIdSelected = dotsIdSelected?.let { PointsSerialization(it) },
            pointsInfo = PointsInfoSerializable(
                dotsPosition.map { position ->
                    PointInfoSerializable(
                        position.dotId, position.pointF.x, position.pointF.y
                    )
                }
            ),
            containerSize = Size2(containerSize.width, containerSize.height),
            cameraMetadata = CameraMetadata(
                pitchAngle,
                alignmentMechanismOn
            ),
            footMetadata = FootMetadata(leftFeetAngle, rightFeetAngle),
            filename = photoFilename,
            dateCreated = dateCreated,
            dateUpdated = dateUpdated,
            displayName = displayName,
            observations = observations,
            segmentMeasure = segmentMeasure?.let { measure ->
                SegmentsMeasure2(
                    firstPoint = Point(measure.firstDot.x, measure.firstDot.y),
                    secondPoint = Point(measure.secondDot.x, measure.secondDot.y),
                    centimetersPerPixel = measure.centimetersPerPixel
                )
            },
            shouldSync = shouldSync,
            shouldDelete = shouldDelete,
            shouldDownloadFile = shouldDownloadPhoto
        )
    }

    /**
     * The JvmName plays the same role as on toEntity, separating this extension from the public
     * toModel(metadata) overload.
     */
    @JvmName("postureModelOf")
    private fun PostureWithCauses.toModel() = let { data ->
        data.posture.run {
            val dotsPosition = pointsInfo.toMo()
            PostureModel(
                id = id,
                featureId = featureId,
                patientId = patientId,
                deleted = deleted,
                dotsPosition = dotsPosition,
                dotsIdSelected = pointsIdSelected?.allPoints,
                containerSize = SizeF(
                    width = containerSize.width,
                    height = containerSize.height
                ),
                pitchAngle = cameraMetadata.pitchAngle,
                leftFeetAngle = footMetadata?.leftFeetAngle,
                rightFeetAngle = footMetadata?.rightFeetAngle,
                customResults = data.customResults.map {
                    // If two custom-result rows share a resultKey, toMap keeps the later one, so
                    // rows ("a", x) then ("a", y) yield a map with "a" mapped to y only.
                    it.resultKey to PossibleCausesAndConsequence(
                        it.possibleCauses, it.consequences
                    )
                }.toMap(),
                photoFilename = filename,
                observations = observations,
                segmentMeasure = segmentMeasure?.let { measure ->
                    SegmentsMeasure(
                        firstDot = PointF(
                            measure.firstPoint!!.x,
                            measure.firstPoint.y
                        ),
                        secondDot = PointF(
                            measure.secondPoint!!.x,
                            measure.secondPoint.y
                        ),
                        centimetersPerPixel = measure.centimetersPerPixel
                    )
                },
                dateCreated = dateCreated,
                dateUpdated = dateUpdated,
                displayName = displayName,
                components = data.components.map { component ->
                    ComponentModel(
                        dotsPool = component.pointsInfo.allPoints.map {
                            // This is the reverse of the component mapping in toComponentEntity:
                            // each stored id, x and y becomes a DotPosition with a PointF.
                            DotPosition(it.id, PointF(it.x, it.y))
                        },
                        type = component.type,
                        colorInt = component.colorInt,
                        metadata = component.mapsMetadata?.toComponentParams(),
                        name = component.name
                    )
                },
                alignmentMechanismOn = cameraMetadata.alignmentMechanismOn,
                shouldSync = shouldSync,
                shouldDelete = shouldDelete,
                shouldDownloadPhoto = shouldDownloadFile,
            )
        }
    }

    /**
     * A null components or customResults list skips that DAO entirely, while an empty list still
     * reaches insertAll with no rows.
     */
    private suspend fun insert(model: PostureModel) {
        dao.insert(model.toEntity())
        model.components?.let { components ->
            postureComponentDao.insertAll(components.map {
                // Passing model.id as the featureId is what lets the PostureWithCauses relation
                // find these rows again on read.
                toComponentEntity(it, model.id)
            })
        }
        model.customResults?.let { customResults ->
            customResultDao.insertAll(customResults.map {
                toCustomResultEntity(it, model.id)
            })
        }
    }

    /**
     * Each map entry becomes one row: the key becomes resultKey, and the value's causes and
     * consequences are copied field by field. Every row is built with id 0.
     */
    private fun toCustomResultEntity(
        navMap: Map.Entry<String, PossibleCausesAndConsequence>,
        postureId: String
    ) = CustomResultEntity(
        id = 0,
        featureId = postureId,
        resultKey = navMap.key,
        consequences = navMap.value.consequences,
        possibleCauses = navMap.value.possibleCauses
    )

    /**
     * Null component metadata stays null; otherwise it is written in the form returned by
     * toFilteredParams.
     */
    private fun toComponentEntity(
        model: ComponentModel,
        postureId: String
    ) = model.run {
        PostureComponentEntity(
            featureId = postureId,
            type = type,
            pointsInfo = PointsInfoSerializable(dotsPool.map {
                PointInfoSerializable(id = it.dotId, x = it.pointF.x, y = it.pointF.y)
            }),
            colorInt = colorInt,
            mapsMetadata = metadata?.toFilteredParams(),
            id = 0,
            name = name
        )
    }

    override suspend fun save(model: PostureModel) = unitResult {
        insert(model)
    }

    /**
     * This follows the same order as insert but uses the insertOrUpdate calls. Child rows left out
     * of the new lists are not removed here.
     */
    override suspend fun saveOrUpdate(model: PostureModel) = unitResult {
        dao.insertOrUpdate(model.toEntity())
        model.components?.let { components ->
            postureComponentDao.insertOrUpdateAll(components.map {
                toComponentEntity(it, model.id)
            })
        }
        model.customResults?.let { customResults ->
            customResultDao.insertOrUpdateAll(customResults.map {
                toCustomResultEntity(it, model.id)
            })
        }
    }

    /**
     * The row is kept and marked deleted with shouldDelete cleared. Unlike deleteByFlag,
     * dateUpdated is left unchanged.
     */
    override suspend fun delete(model: PostureModel) = unitResult {
        dao.insertOrUpdate(model.copy(deleted = true, shouldDelete = false).toEntity())
    }

    // Keeps the row and only flags it, so the deletion can be synced later.
    override suspend fun deleteByFlag(model: PostureModel) = unitResult {
        // deleted stays false and shouldDelete is set, so the posture still reads as not deleted
        // until the flag is handled. dateUpdated is set to the current time.
        dao.insertOrUpdate(
            model.copy(deleted = false, dateUpdated = getNowMillis(), shouldDelete = true).toEntity()
        )
    }

    // Moves postures kept in the key-value store into the database, then drops them from the store.
    override suspend fun refresh() = unitResult {
        // The store is fetched from Koin's global context, not from the constructor, so Koin must
        // be started before refresh runs.
        val keyValueStore = GlobalContext.get().get<KeyValueStore>()
        // The cast is unchecked. A missing key gives null, and then nothing is inserted or
        // removed.
        val listOfStoredPostures =
            keyValueStore.get("POSTURES_MODEL_TABLE") as List<PostureModel>?
        listOfStoredPostures?.let { storedPostures ->
            storedPostures.forEach { insert(it) }
            // The key is removed only after every stored posture has been inserted. If an insert
            // throws, this line is not reached and the key stays in the store.
            keyValueStore.remove("POSTURES_MODEL_TABLE")
        }
    }

    override suspend fun findPostures(patientId: String): List<PostureModel> {
        // Each PostureWithCauses row is turned into a model by the private toModel mapping, so the
        // earlier null and duplicate-key rules apply to every posture returned.
        return dao.getAllByPatientId(patientId).map { data -> data.toModel() }
    }
}
