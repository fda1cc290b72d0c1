package koin.instance

import com.google.android.gms.internal.mlkit_vision_pose_common.ia_2
import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

class FactoryInstance<T>(koin: Koin, definition: BeanDefinition<T>) : BaseInstance<T>(koin, definition) {

    /**
     * No caching here: every resolve calls getOrCreate again.
     */
    override fun resolveInstance(context: ia_2): T {
        return getOrCreate(context)
    }


}
