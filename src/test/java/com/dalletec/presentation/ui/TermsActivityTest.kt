/*
 * Signs a user in, accepts the exercises terms on TermsActivity, and checks that the acceptance
 * date reaches both the local current user and the synced cloud copy. The user is synced once
 * before the screen opens. After continue, the test waits for the local date to be set and syncs
 * again to read the stored UserRequest. The two dates must be equal, so the same value is kept
 * locally and in the cloud.
 */
package com.dalletec.presentation.ui

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.dalletec.app.UnderApp
import com.dalletec.business.service.user.UserService
import com.dalletec.domain.model.TermsType
import com.dalletec.networking.model.request.UserRequest
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The terms screen under App.
@RunWith(RobolectricTestRunner::class)
class TermsActivityTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun anAcceptedTermReachesTheCloudWithTheSync() {
        val intent = Intent(run.app, TermsActivity::class.java).putExtras(TermsActivity.newArguments(TermsType.TERMS_EXERCISES))
        run.signIn("uid-terms", "ana@example.com")
        run.syncUser("uid-terms")

        val terms = Robolectric.buildActivity(TermsActivity::class.java, intent).setup().get()
        terms.requireViewById<CheckBox>(R.id.cbAccept).isChecked = true
        terms.requireViewById<View>(R.id.btContinue).performClick()

        val users = run.koin.get<UserService>()
        // Polled rather than read at once, because the date may still be null just after the click
        // returns.
        run.waitFor { users.getCurrentUser()?.profile?.dateAcceptedTermsExercises != null }
        val accepted = run.syncUser("uid-terms").toObject(UserRequest::class.java)!!.profile
        assertEquals(users.getCurrentUser()!!.profile.dateAcceptedTermsExercises, accepted.dateAcceptedTermsExercises)
    }
}
