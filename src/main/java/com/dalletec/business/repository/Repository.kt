package com.dalletec.business.repository

import com.pelrivik.commons.use_case.unitResult
import app.common.dao.BaseDao
import app.error.Result2

/**
 * The generic Repository interface
 *
 */
interface Repository<M, Metadata, E> {

    /**
     * Store backing the repository (to be implemented by subclasses)
     */
    fun getStore(): BaseDao<Metadata, E>

    /**
     * Abstract conversion functions
     */
    fun toModel(metadata: Metadata): M
    fun toEntity(model: M): E

    /**
     * Loads all models from the store.
     */
    suspend fun fetchAll(): List<M> = getStore().findAll().map { toModel(it) }

    /**
     * Refreshes the data (suspend).
     */
    suspend fun refresh(): Result2<Unit>

    /**
     * Clears all data.
     */
    suspend fun clearAll()

    /**
     * Deletion (to be implemented by subclasses)
     */
    suspend fun delete(model: M): Result2<Unit>

    /**
     * Marks the model for deletion, so that the deletion is synced before it is removed.
     */
    suspend fun deleteByFlag(model: M): Result2<Unit>
    /**
     * Returns null without calling toModel when the store finds no record for id.
     */
    suspend fun getById(id: String): M? = getStore().findById(id)?.let { toModel(it) }
    suspend fun loadAll(): List<M> = getStore().findAllRecords().map { toModel(it) }
    /**
     * The store decides which records count as most recent and how count is bounded.
     */
    fun getRecent(count: Int = 3): List<M> = getStore().findRecent(count).map { toModel(it) }
    fun getAll(): List<M> = getStore().findAllList().map { toModel(it) }
    fun getAllOrdered(): List<M> = getStore().findAllOrdered().map { toModel(it) }

    /**
     * Core utility functions (no backend push/pull)
     */
    suspend fun saveOrUpdateAll(items: List<M>): Result2<Unit> = unitResult {
        // Inserts one at a time in list order; earlier inserts are not undone here if a later one
        // throws.
        items.forEach { local ->
            getStore().insert(toEntity(local))
        }

    }



    suspend fun save(model: M): Result2<Unit> = unitResult {
        getStore().put(toEntity(model))
    }

    suspend fun saveOrUpdate(model: M): Result2<Unit> = unitResult {

            getStore().insert(toEntity(model))
        
    }
}
