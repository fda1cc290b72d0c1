package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.j0_2
import kotlin.reflect.jvm.internal.impl.name.f_2

/**
 * Contributors are queried in list order, and each one sees the same descriptor and result
 * collection.
 */
class ChainedMemberScope(
    val inner: List<ScopeContributor>,
) : ScopeContributor {

    /**
     * Results are concatenated without removing duplicates; an empty inner list gives an empty
     * list.
     */
    override fun getFunctionNames(thisDescriptor: d_2): List<f_2> =
        mutableListOf<f_2>().apply {
            inner.forEach {
                addAll(it.getFunctionNames(thisDescriptor))
            }
        }

    /**
     * The same result collection is handed to every contributor in turn; nothing here clears or
     * filters it.
     */
    override fun collectFunctions(
        thisDescriptor: d_2,
        name: f_2,
        result: Collection<j0_2>,
    ) {
        inner.forEach {
            it.collectFunctions(thisDescriptor, name, result)
        }
    }

    override fun collectConstructors(
        thisDescriptor: d_2,
        result: MutableList<c_2>,
    ) {
        inner.forEach {
            it.collectConstructors(thisDescriptor, result)
        }
    }

    override fun getVariableNames(thisDescriptor: d_2): List<f_2> =
        mutableListOf<f_2>().apply {
            inner.forEach {
                addAll(it.getVariableNames(thisDescriptor))
            }
        }

    override fun collectVariables(
        thisDescriptor: d_2,
        name: f_2,
        result: Collection<j0_2>,
    ) {
        inner.forEach {
            it.collectVariables(thisDescriptor, name, result)
        }
    }
}
