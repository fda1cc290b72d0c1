/*
 * Pairs a conversion function with the exact classes it converts.
 */
package com.dalletec.domain.mapper

import kotlin.reflect.KClass

class TypeMapper<I : Any, O : Any>(
    val inputClass: KClass<I>,
    val outputClass: KClass<O>,
    val func: Function2<I, MapperComposite, O>
)
