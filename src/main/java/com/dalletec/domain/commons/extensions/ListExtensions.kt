/*
 * Collection helpers that build insertion-ordered keyed maps from lists, average float values and
 * points, and turn named canvas shapes into DotPosition entries.
 */
package com.dalletec.domain.commons.extensions

import android.graphics.PointF
import com.dalletec.domain.posture.DotPosition
import shapes.CanvasShape

/**
 * The default key is the index as a String, which only fits when K is String. A repeated key keeps
 * the last value at its first position.
 */
inline fun <T, K> List<T>.toLinkedHashMapIndexed(
    predicate: (Int, T) -> K = { i, _ -> "$i" as K }
): LinkedHashMap<K, T> {
    val destination = LinkedHashMap<K, T>()
    forEachIndexed { index, value ->
        destination.put(predicate(index, value), value)
    }
    return destination
}

/**
 * Values are summed as Double; an empty list divides by zero and gives NaN.
 */
infix fun <T> List<T>.averageBy(func: (T) -> Float): Float =
    sumOf { func(it).toDouble() }.toFloat() / size

fun List<PointF>.averagePointsF(): PointF {
    val x = averageBy { it.x }
    val y = averageBy { it.y }
    return PointF(x, y)
}

fun <T> List<T>.secondOrNull(): T? =
    if (size >= 2) this[1]
    else null

fun <T: CanvasShape> Map<String, T>.toDotPositions(): List<DotPosition> =
    entries.map { DotPosition(it.key, it.value.toPosition()) }

/**
 * Returns a LinkedHashMap so list order is kept; later items with an equal key replace earlier
 * ones.
 */
fun <T, K> List<T>.associateBy(predicate: (T) -> K): LinkedHashMap<K, T> {
    return associateByTo(LinkedHashMap<K, T>(), predicate)
}
