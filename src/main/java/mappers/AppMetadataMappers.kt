package mappers

import com.dalletec.networking.model.request.AppMetadataRequest
import params.ComponentParams

/**
 * The parameters as the cloud documents store them, one map per value type. Text entries without
 * a value are left out.
 */
fun ComponentParams.toAppMetadataRequest(): AppMetadataRequest =
    AppMetadataRequest(
        stringMap = values.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
        floatMap = floats,
        booleanMap = booleans,
        intMap = ints
    )
