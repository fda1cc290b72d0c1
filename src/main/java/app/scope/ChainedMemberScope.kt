/*
 * Merges several ScopeContributor instances into one by asking each of them in list order. Name
 * queries concatenate each contributor's list and keep duplicates. Collect calls pass the same
 * result collection to every contributor in turn, and nothing is copied or filtered here. With an
 * empty inner list, name queries return empty lists and collect calls leave result untouched.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

class ChainedMemberScope(
    val inner: List<ScopeContributor>,
) : ScopeContributor {

    /**
     * A fresh list is built on each call; contributors returning [a, b] and [b] give [a, b, b].
     */
    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> =
        mutableListOf<Name>().apply {
            inner.forEach {
                addAll(it.getFunctionNames(thisDescriptor))
            }
        }

    override fun collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: Collection<SimpleFunctionDescriptor>,
    ) {
        inner.forEach {
            it.collectFunctions(thisDescriptor, name, result)
        }
    }

    override fun collectConstructors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<ClassConstructorDescriptor>,
    ) {
        inner.forEach {
            it.collectConstructors(thisDescriptor, result)
        }
    }

    override fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name> =
        mutableListOf<Name>().apply {
            inner.forEach {
                addAll(it.getVariableNames(thisDescriptor))
            }
        }

    /**
     * Variables are collected into the same function-descriptor collection type that
     * collectFunctions uses, and it is forwarded unchanged.
     */
    override fun collectVariables(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: Collection<SimpleFunctionDescriptor>,
    ) {
        inner.forEach {
            it.collectVariables(thisDescriptor, name, result)
        }
    }
}
