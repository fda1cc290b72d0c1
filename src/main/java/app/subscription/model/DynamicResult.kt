package app.subscription.model

import android.os.Parcelable

/**
 * The result of one dynamic analysis over a whole video (jumps, foot frames, squat changes).
 */
interface DynamicResult : Parcelable
