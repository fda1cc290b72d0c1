/*
 * Resolves each request directly through getOrCreate, keeping no cached value of its own, unlike
 * SingleInstance.
 */
package koin.instance

import org.koin.core.instance.InstanceContext
import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

class FactoryInstance<T>(koin: Koin, definition: BeanDefinition<T>) : BaseInstance<T>(koin, definition) {

    override fun resolveInstance(context: InstanceContext): T {
        return getOrCreate(context)
    }


}
