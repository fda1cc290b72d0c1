/*
 * Gives a Koin bean definition one more secondary type: it copies the definition with clazz added
 * to its secondary types and puts the copy in the scope definition in place of the receiver.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common

import org.koin.core.definition.BeanDefinition
import kotlin.reflect.KClass

/**
 * Kept out of AppHelpers: it is written against the Koin 2 definition API (scopeDefinition), which
 * the Koin of this build does not have. Nothing calls it.
 */
fun <T> BeanDefinition<T>.addSecondaryType(clazz: KClass<*>): BeanDefinition<T> {
    // The definition is a copy, and this is left unchanged, so callers must use the returned
    // value.
    val updatedSecondaryTypes = secondaryTypes + clazz

    // copy with one named argument carries every other field of the definition over unchanged.
    val updatedDefinition = copy(secondaryTypes = updatedSecondaryTypes)

    // Replace the old definition with the updated one
    scopeDefinition.remove(this)
    // The old entry is removed before the copy is saved, so the scope keeps one definition
    // instead of both.
    scopeDefinition.save(updatedDefinition)

    return updatedDefinition
}
