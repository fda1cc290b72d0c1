/*
 * Persists dynamic (video movement) models across a feature table and child tables for position
 * key-values, components and analyses, and rebuilds models from joined summaries. Each write
 * stores the feature row, then one key-value row per position, then reads those rows back so that
 * their ids can key each position's components and analyses. Reads map every component and stored
 * analysis back into domain objects, restoring each analysis by its stored ANALYSIS_ID. A refresh
 * step moves models left in a key-value store into the same tables and then drops that entry.
 */
package com.dalletec.business.repository.dynamic

import android.graphics.PointF
import posture.canvas.PositionData
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils.toFilteredParams
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.leap.LeapState
import com.dalletec.domain.dynamic.analysis.squat.SquatState
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import app.dynamic.dao.DynamicAnalysisDao
import app.dynamic.dao.DynamicComponentDao
import app.dynamic.dao.DynamicComponentsKeyValueDao
import app.dynamic.dao.DynamicFeatureDao
import dynamic.DynamicAnalysisState
import app.posture.embedded.SizeEmbedded as Size2
import app.dynamic2.DynamicAnalysisEntity
import app.dynamic2.DynamicComponentEntity
import app.dynamic2.DynamicComponentsKeyValueEntity
import app.dynamic2.DynamicEntity
import vg.KeyValueStore
import mapping.toComponentParams
import org.koin.core.context.GlobalContext
import app.common.dao.BaseDao
import summary.DynamicFeatureSummary
import app.error.Result2
import serializable.PointInfoSerializable
import serializable.PointsInfoSerializable

/**
 * Holds no state of its own; every operation goes straight to the four DAOs, so ordering between
 * calls is whatever the callers impose.
 */
internal class DynamicRepositoryImpl(
    private val dao: DynamicFeatureDao,
    private val dynamicComponentsKeyValueDao: DynamicComponentsKeyValueDao,
    private val dynamicComponentDao: DynamicComponentDao,
    private val dynamicAnalysisDao: DynamicAnalysisDao,
) : DynamicModelRepository {

    /**
     * A failure while saving any model stops the batch and is reported as the result of this call.
     */
    override suspend fun saveOrUpdateAll(models: List<DynamicModel>) = unitResult {
        // Models are written one after another through the full replace path, each model's child
        // rows being done before the next model starts.
        models.forEach {
            replaceModel(it)
        }
    }

    /**
     * Exposes the feature DAO as the generic store, which is what clearAll and the base repository
     * operate on.
     */
    override fun getStore(): BaseDao<DynamicFeatureSummary, DynamicEntity> = dao

    override fun toEntity(model: DynamicModel): DynamicEntity = model.toEntity()

    override fun toModel(metadata: DynamicFeatureSummary): DynamicModel = metadata.toModel()

    override suspend fun delete(model: DynamicModel) = unitResult {
        // Soft delete: only the feature row is rewritten with deleted set and the pending-delete
        // flag cleared, leaving dateUpdated and the position, component and analysis rows as they
        // were.
        val entity = model.copy(
            shouldDelete = false,
            deleted = true
        ).toEntity()
        dao.replaceFeature(entity)
    }

    override suspend fun deleteByFlag(model: DynamicModel): Result2<Unit> = unitResult {
        // Marks the model as awaiting deletion rather than deleted, and stamps dateUpdated with
        // the current time so the change is newer than the stored row.
        val entity = model.copy(
            deleted = false,
            dateUpdated = getNowMillis(),
            shouldDelete = true
        ).toEntity()
        dao.replaceFeature(entity)
    }

    override suspend fun clearAll() {
        // Clears only through the feature DAO returned by getStore; the three child DAOs are not
        // called here.
        getStore().clearAll()
    }

    override suspend fun findDynamicModels(patientId: String): List<DynamicModel> {
        // Each summary returned for the patient is converted by the private toModel below, so
        // positions, components and analyses come back with the model.
        return dao.findByPatientId(patientId).map { it.toModel() }
    }

    override suspend fun save(model: DynamicModel) = unitResult {
        insert(model)
    }

    override suspend fun saveOrUpdate(model: DynamicModel) = unitResult {
        replaceModel(model)
    }

    private suspend fun replaceModel(model: DynamicModel) {
        // The feature row goes first; the key-value rows that follow are tied to it by model.id.
        dao.replaceFeature(model.toEntity())
        // Id 0 is passed for every key-value row, so the row ids used for the child rows are only
        // known after reading them back below.
        model.positionDataModelList.forEach { p ->
            dynamicComponentsKeyValueDao.replace(
                DynamicComponentsKeyValueEntity(
                    0,
                    model.id,
                    p.position
                )
            )
        }

        // Every key-value row the DAO returns for this feature is matched to the model's first
        // PositionData with the same position; rows with no matching position are skipped, and a
        // position with null components or analysis writes nothing for that list.
        dynamicComponentsKeyValueDao.findByFeatureId(model.id).forEach { scv ->
            model.positionDataModelList.find {
                it.position == scv.position
            }?.apply {
                components?.forEach { c ->
                    dynamicComponentDao.insert(c.toComponentEntity(scv.id!!))
                }
                analysis?.forEach { a ->
                    dynamicAnalysisDao.replace(a.toAnalysisEntity(scv.id!!))
                }
            }
        }
    }

    private suspend fun insert(model: DynamicModel) {
        // Same three-step order as replaceModel, but the feature and key-value rows are written
        // with insert instead of replace.
        dao.insertFeature(model.toEntity())
        model.positionDataModelList.forEach { p ->
            dynamicComponentsKeyValueDao.insert(
                DynamicComponentsKeyValueEntity(
                    0,
                    model.id,
                    p.position
                )
            )
        }

        // Children are attached only after the key-value rows have been read back, since their
        // generated ids are the foreign key that components and analyses are stored under.
        dynamicComponentsKeyValueDao.findByFeatureId(model.id).forEach { scv ->
            model.positionDataModelList.find {
                it.position == scv.position
            }?.apply {
                components?.forEach { c ->
                    dynamicComponentDao.replace(c.toComponentEntity(scv.id!!))
                }
                analysis?.forEach { a ->
                    dynamicAnalysisDao.insert(a.toAnalysisEntity(scv.id!!))
                }
            }
        }
    }

    /**
     * Flattens each dot into an id plus x and y, which toModel turns back into a DotPosition with
     * a PointF; metadata is stored only when present.
     */
    private fun ComponentModel.toComponentEntity(scvId: Long) = DynamicComponentEntity(
        componentKeyValueId = scvId,
        type = type,
        colorInt = colorInt,
        mapsMetadata = metadata?.toFilteredParams(),
        name = name,
        pointsInfo = PointsInfoSerializable(dotsPool.map {
            PointInfoSerializable(
                id = it.dotId,
                x = it.pointF.x,
                y = it.pointF.y,
            )
        })
    )

    /**
     * Stores the analysis only as its filtered analytics parameters under the position row's id;
     * toModel rebuilds the typed state from those parameters.
     */
    private fun DynamicAnalysisState.toAnalysisEntity(scvId: Long) = DynamicAnalysisEntity(
        analysisKeyValueId = scvId,
        mapsMetadata = toAnalyticsData().toFilteredParams()
    )

    /**
     * The JVM names keep these private extensions from clashing with the overriding members
     * toModel and toEntity, which take the same parameter types.
     */
    @JvmName("dynamicModelOf")
    private fun DynamicFeatureSummary.toModel(): DynamicModel {
        val mPositionList: List<PositionData> = positions.map { featureWithComponents ->

            val mComponents = featureWithComponents.components.map { componentEntity ->
                ComponentModel(
                    dotsPool = componentEntity.pointsInfo.allPoints.map {
                        DotPosition(
                            dotId = it.id,
                            pointF = PointF(it.x, it.y)
                        )
                    },
                    type = componentEntity.type,
                    colorInt = componentEntity.colorInt,
                    metadata = componentEntity.mapsMetadata?.toComponentParams(),
                    name = componentEntity.name
                )
            }

            // Analyses whose ANALYSIS_ID is missing or maps to null are dropped by mapNotNull
            // instead of producing a state.
            val mAnalysisStates = featureWithComponents.analyses.mapNotNull { a ->
                val restoreParams = a.mapsMetadata.toComponentParams()
                // The when is used as a value, so it must cover every DynamicAnalysisId entry plus
                // null; adding an entry breaks compilation here until it is handled.
                when (restoreParams.getString("ANALYSIS_ID")?.let { DynamicAnalysisId.fromString(it) }) {
                    DynamicAnalysisId.SQUAT -> {
                        // The stored selection is matched by enum name; a missing or unknown name
                        // leaves squat null rather than failing.
                        val squatChange =
                            restoreParams.getString("SQUAT_SELECTED")
                                ?.let { s ->
                                    SquatState.SquatChange.entries.find { it.name == s }
                                }
                        SquatState(
                            squat = squatChange,
                        )
                    }

                    DynamicAnalysisId.LEAP -> {
                        // Missing flags read as false, so a stored LEAP analysis with only
                        // TAKE_OFF_CHECKED true comes back as LeapState(takeOffChecked = true,
                        // landingChecked = false).
                        LeapState(
                            takeOffChecked = restoreParams.booleans["TAKE_OFF_CHECKED"] ?: false,
                            landingChecked = restoreParams.booleans["LANDING_CHECKED"] ?: false,
                        )
                    }

                    // Both ids restore through the same SteppedMarchState.restore call.
                    DynamicAnalysisId.STEPPED_MARCH,
                    DynamicAnalysisId.RUNNING -> SteppedMarchState.restore(
                        restoreParams
                    )

                    null -> null
                }
            }

            PositionData(
                position = featureWithComponents.keyValue.position,
                components = mComponents,
                analysis = mAnalysisStates
            )
        }

        // Field names differ between layers: filename becomes videoFilename and shouldDownloadFile
        // becomes shouldDownloadVideo; the size is copied into a domain SizeF.
        return DynamicModel(
            id = entity.id,
            patientId = entity.patientId,
            containerSize = SizeF(
                height = entity.containerSize.height,
                width = entity.containerSize.width
            ),
            videoFilename = entity.filename,
            displayName = entity.displayName,
            positionDataModelList = mPositionList,
            maxRulerProgress = entity.maxRulerProgress,
            bodySide = entity.bodySide,
            deleted = entity.deleted,
            dateCreated = entity.dateCreated,
            dateUpdated = entity.dateUpdated,
            shouldSync = entity.shouldSync,
            shouldDelete = entity.shouldDelete,
            shouldDownloadVideo = entity.shouldDownloadFile,
        )
    }

    // Moves dynamic models left in the key-value store into the database, then drops them from the store.
    override suspend fun refresh(): Result2<Unit> {
        return unitResult {
            // The store comes from the global Koin context instead of the constructor, so a
            // KeyValueStore must be registered there before this runs.
            val keyValueStore = GlobalContext.get().get<KeyValueStore>()
            val nullableDynamicComponentsList: List<DynamicModel>? =
                keyValueStore.get(
                    "DYNAMICS_MODEL_TABLE"
                )

            // A missing entry leaves nothing to move and the call ends without touching the store.
            nullableDynamicComponentsList?.let { list ->
                list.forEach {
                    // Replace lets a rerun overwrite rows written by an earlier attempt. Positions,
                    // components and analyses of the stored models are written with each feature row.
                    replaceModel(it)
                }

                // Removal runs only after every stored model has been written, so a write that
                // throws leaves the entry in place for a later refresh.
                keyValueStore.remove("DYNAMICS_MODEL_TABLE")
            }
        }
    }

    @JvmName("dynamicEntityOf")
    private fun DynamicModel.toEntity(): DynamicEntity = DynamicEntity(
        id = id,
        patientId = patientId,
        containerSize = Size2(
            height = containerSize.height,
            width = containerSize.width
        ),
        displayName = displayName,
        filename = videoFilename,
        maxRulerProgress = maxRulerProgress,
        bodySide = bodySide,
        dateCreated = dateCreated,
        dateUpdated = dateUpdated,
        shouldSync = shouldSync,
        shouldDownloadFile = shouldDownloadVideo,
        shouldDelete = shouldDelete,
        deleted = deleted,
    )

}
