package content

import androidx.annotation.Keep
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.ComponentType
import com.google.gson.annotations.SerializedName
import storage.StoredAppMetadata

/**
 * A posture component as the cloud document keeps it (the stored form of ComponentModelRequest).
 */
@Keep
class StoredComponent(
    @SerializedName("dotsPool") val dotsPool: List<DotPosition>,
    @SerializedName("type") val type: ComponentType,
    @SerializedName("colorInt") val colorInt: Int? = null,
    @SerializedName("metadata") val metadata: StoredAppMetadata? = null,
    @SerializedName("name") val name: String? = null
)
