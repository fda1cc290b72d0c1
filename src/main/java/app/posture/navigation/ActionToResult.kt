/*
 * Describes a navigation action to the result destination, whose only argument is a required
 * posture model. The model is stored as Parcelable or Serializable depending on its class and
 * rejected otherwise. Equality and hash come from that model alone.
 */
package app.posture.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalletec.domain.model.event.EventPostureModel
import com.dalletec.posture.R
import java.io.Serializable

class ActionToResult(
        public val postureModel: EventPostureModel,
) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_result

    public override fun getArguments(): Bundle
        {
            val result = Bundle()
            // Parcelable is checked first, so a class implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(EventPostureModel::class.java)) {
                result.putParcelable("postureModel", this.postureModel)
            } else if (Serializable::class.java.isAssignableFrom(EventPostureModel::class.java)) {
                result.putSerializable("postureModel", this.postureModel as Serializable)
            } else {
                throw UnsupportedOperationException(EventPostureModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is ActionToResult) {
            return false
        }
        if (this.postureModel != other.postureModel) {
            return false
        }
        return true
    }

    /**
     * With a single field, the hash is just the model's own hash.
     */
    override fun hashCode(): Int {
        var result = postureModel.hashCode()
        return result
    }

    public override fun toString(): String = "ActionToResult(" + "postureModel=${this.postureModel}" +
            ")"
}
