/*
 * Flattens a flow of lists into a flow of single items, emitting each list's items in order before
 * the next list is collected.
 */
package com.pelrivik.commons.extensions

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat

@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> Flow<List<T>>.flattenToList(): Flow<T> =
    flatMapConcat { it.asFlow() }
