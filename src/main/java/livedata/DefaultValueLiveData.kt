package livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that holds no value until one is set.
 */
open class DefaultValueLiveData<T> : MutableLiveData<T>()
