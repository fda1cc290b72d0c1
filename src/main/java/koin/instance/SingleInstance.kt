/*
 * Holds one value per instance holder. resolveInstance checks _value without locking, and
 * getOrCreate checks it again under the lock, so concurrent first calls create it only once.
 */
package koin.instance

import org.koin.core.instance.InstanceContext
import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

class SingleInstance<T>(koin: Koin, definition: BeanDefinition<T>) : BaseInstance<T>(koin, definition) {

    var _value: T? = null

    override fun resolveInstance(context: InstanceContext): T {
        if (_value == null) _value = getOrCreate(context)
        // This is reached only when creation returned null, which leaves _value unset.
        return _value ?: error("Single instance created couldn't return value")
    }

    override fun getOrCreate(context: InstanceContext): T {
        return synchronized(this) {
            _value ?: super.getOrCreate(context).also { _value = it }
        }
    }


}
