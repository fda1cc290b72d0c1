/*
 * Checks the DAOs of PelriVikDB, resolved from UnderApp's Koin graph. Each test body runs in
 * runBlocking on Dispatchers.IO, so the DAO calls run off the test thread.
 */
package data.user

import app.billing.SubscriptionEntity
import app.posture.embedded.UserProfileEmbedded
import app.user.UserEntity
import com.dalletec.app.UnderApp
import com.dalletec.database.PelriVikDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// App's database, under App.
@RunWith(RobolectricTestRunner::class)
class UserDaoTest {
    @get:Rule
    val run = UnderApp()
    private val db get() = run.koin.get<PelriVikDB>()

    @Test
    fun userIsStoredReadAndDeleted() = runBlocking(Dispatchers.IO) {
        val user = UserEntity("uid", "id", "Ana", "ana@mail", null, UserProfileEmbedded(5L, null, null, null, 1L, 2L), true)
        db.userDao().insert(user)
        // getUser takes no key and reads back the one stored user; after deleteAll it must return
        // null.
        assertEquals(user, db.userDao().getUser())
        db.userDao().deleteAll()
        assertNull(db.userDao().getUser())
    }

    @Test
    fun subscriptionIsStoredByUidReplacedAndDeleted() = runBlocking(Dispatchers.IO) {
        val plan = SubscriptionEntity("uid", "sku", null, "yearly", 10L, true, "token", true, "ana@mail", null, false, false)
        val dao = db.analysisDao()
        dao.insert(plan)
        // A second insert with the same uid replaces the first row rather than adding one, so
        // getByUid returns the sku other.
        dao.insert(plan.copy(sku = "other"))
        assertEquals(plan.copy(sku = "other"), dao.getByUid("uid"))
        dao.deleteAll()
        assertNull(dao.getByUid("uid"))
    }
}
