/*
 * Ends one of the two 3D screens when tapped, picking the action from the type fixed at
 * construction; each public constructor ties a target class to its types, so the casts in onClick
 * match.
 */
package com.dravonor.model3d

import android.app.Activity
import android.content.Intent
import android.view.View

// type 0 closes the feet screen, 1 returns the selected angles, anything else closes the main screen
class ActivityClickListener private constructor(
    private val type : Int, private val target : Any
) : View.OnClickListener {

    constructor(target : MainPosture3DActivity) : this(2, target)

    constructor(target : PostureFeet3DActivity, type : Int) : this(type, target)

    override fun onClick(view: View?) {
        when(type) {
            0 -> (target as PostureFeet3DActivity).finish()
            // Puts currentAngles under the "result" key with RESULT_OK before finishing, so the
            // caller gets the angles as they stand at tap time.
            1 -> (target as PostureFeet3DActivity).let {
                val intent= Intent()
                intent.putExtra("result", it.currentAngles)
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
            else -> (target as MainPosture3DActivity).finish()
        }
    }
}
