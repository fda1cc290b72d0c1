/*
 * Wraps a PostureModel with a score so both travel in one Parcel. The model writes its own fields
 * first, and the score float follows.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.posture.PostureModel

class PostureModelHolder(
    val postureModel: PostureModel,
    val score: Float
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        postureModel.writeToParcel(out, flags)
        out.writeFloat(score)
    }

    class PostureModelCreator: Parcelable.Creator<PostureModelHolder> {
        override fun createFromParcel(parcel: Parcel): PostureModelHolder {
            // Kotlin evaluates arguments in the order they are written, so the model is read
            // before the score, matching the write order.
            return PostureModelHolder(
                postureModel = PostureModel.CREATOR.createFromParcel(parcel),
                score = parcel.readFloat()
            )

        }

        override fun newArray(size: Int): Array<PostureModelHolder?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostureModelHolder> = PostureModelCreator()
    }
}
