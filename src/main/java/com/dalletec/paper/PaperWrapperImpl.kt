/*
 * Backs KeyValueStore with Paper. Building an instance initialises Paper, so an instance must
 * exist before get or remove runs.
 */
package com.dalletec.paper

import android.content.Context
import io.paperdb.Paper
import vg.KeyValueStore

/**
 * KeyValueStore over Paper's default book.
 */
class PaperWrapperImpl(context: Context) : KeyValueStore {

    init {
        Paper.init(context)
    }

    override fun <T> get(key: String): T? = Paper.book().read<T>(key)

    override fun remove(key: String) {
        Paper.book().delete(key)
    }
}
