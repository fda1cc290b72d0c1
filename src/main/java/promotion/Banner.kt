/*
 * A promotion banner read from the JSON keys imageUrl and deeplink.
 */
package promotion

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("deeplink") val deeplink: String
)
