/*
 * Describes a navigation action to the posture-details destination, passing a required card model
 * and a reference flag as bundle arguments. The model is stored as Parcelable or Serializable
 * depending on its class, and building the arguments fails if it is neither. equals and hashCode
 * use both fields.
 */
package app.posture.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelrivik.event.domain.models.PostureCardModel
import com.dalletec.posture.R
import java.io.Serializable

class ActionToPostureDetails(
        public val postureCardModel: PostureCardModel,
        public val isReference: Boolean,
) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_posture_details

    public override fun getArguments(): Bundle
        {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PostureCardModel::class.java)) {
                result.putParcelable("postureCardModel", this.postureCardModel)
            } else if (Serializable::class.java.isAssignableFrom(PostureCardModel::class.java)) {
                result.putSerializable("postureCardModel", this.postureCardModel as Serializable)
            } else {
                // This check is on the class rather than the instance, so when it fails it fails
                // for every action built with this model type.
                throw UnsupportedOperationException(PostureCardModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isReference", this.isReference)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is ActionToPostureDetails) {
            return false
        }
        if (this.postureCardModel != other.postureCardModel) {
            return false
        }
        if (this.isReference != other.isReference) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = postureCardModel.hashCode()
        // The flag counts as 1 or 0, so a card hash of 5 with isReference true gives 31 * 5 + 1 =
        // 156.
        result = 31 * result + (if (isReference) 1 else 0)
        return result
    }

    public override fun toString(): String = "ActionToPostureDetails(" +
            "postureCardModel=${this.postureCardModel}, " + "isReference=${this.isReference}" + ")"
}
