/*
 * The caller chooses get's type T at each call, so the stored value's type isn't checked here.
 */
package vg

/**
 * Key-value storage of the app's older versions; the database took its place, and its entries are
 * moved there by the repositories' migrations.
 */
interface KeyValueStore {
    fun <T> get(key: String): T?

    fun remove(key: String)
}
