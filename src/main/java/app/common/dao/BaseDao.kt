/*
 * Reads return S and writes take E, so a store can read rows joined with their relations while
 * writing plain rows; insert and put differ only when the id is already stored.
 */
package app.common.dao

/**
 * What every local store offers the repositories: reads return S (a row with its relations),
 * writes take the entity row E.
 */
interface BaseDao<S, E> {
    /** Every row, newest first. */
    fun findAll(): List<S>

    /**
     * Null when no row has this id.
     */
    fun findById(id: String): S?

    /** Rows neither deleted nor waiting for deletion, newest first. */
    fun findAllRecords(): List<S>

    /** The [limit] newest rows that are synced and not deleted. */
    fun findRecent(limit: Int): List<S>

    /** Rows waiting to be synced (Repository.getAll, which the uploads send). */
    fun findAllList(): List<S>

    /** Rows waiting for deletion in the cloud (Repository.getAllOrdered, which the uploads delete). */
    fun findAllOrdered(): List<S>

    /** Writes the row, replacing a stored row with the same id. */
    fun insert(entity: E)

    /** Writes the row unless one with the same id is stored. */
    fun put(entity: E)

    fun clearAll()
}
