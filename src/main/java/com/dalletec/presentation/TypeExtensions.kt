package com.dalletec.presentation

import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * The Java type of a Kotlin class, as Gson takes it.
 */
fun KClass<*>.toJavaType(): Type = java
