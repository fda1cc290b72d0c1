/*
 * Describes a navigation action to the first-result destination, carrying an optional event model
 * and an optional posture event id as bundle arguments. getArguments picks Parcelable or
 * Serializable storage for the model by checking its class at runtime. equals and hashCode compare
 * both values, so actions with equal contents match.
 */
package app.posture.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalletec.domain.model.event.CreateEventModel
import com.dalletec.posture.R
import java.io.Serializable

class ActionToFirstResult(
        public val createEventModel: CreateEventModel? = null,
        public val postureEventId: String? = null,
) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_first_result

    public override fun getArguments(): Bundle
        {
            val result = Bundle()
            // If CreateEventModel implements neither interface, no model entry is written at all
            // and no exception is thrown.
            if (Parcelable::class.java.isAssignableFrom(CreateEventModel::class.java)) {
                result.putParcelable("createEventModel", this.createEventModel)
            } else if (Serializable::class.java.isAssignableFrom(CreateEventModel::class.java)) {
                result.putSerializable("createEventModel",
                        this.createEventModel as Serializable?)
            }
            // A null id is still stored under its key.
            result.putString("postureEventId", this.postureEventId)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is ActionToFirstResult) {
            return false
        }
        if (this.createEventModel != other.createEventModel) {
            return false
        }
        if (this.postureEventId != other.postureEventId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null values hash as 0, so an action with both values null hashes to 0.
        var result = createEventModel?.hashCode() ?: 0
        result = 31 * result + (postureEventId?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String = "ActionToFirstResult(" + "createEventModel=" +
            "${this.createEventModel}, " + "postureEventId=${this.postureEventId}" + ")"
}
