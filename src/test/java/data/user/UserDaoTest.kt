package data.user

import android.app.Application
import androidx.room.Room
import com.dalletec.database.PelriVikDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.billing.SubscriptionEntity
import app.posture.embedded.UserProfileEmbedded
import app.user.UserEntity

// The test doesn't start App: a plain Application hosts the database, built as App builds it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDaoTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PelriVikDB::class.java, "pelrivik_database").build()

    @After
    fun close() = db.close()

    @Test
    fun userIsStoredReadAndDeleted() = runBlocking(Dispatchers.IO) {
        val user = UserEntity("uid", "id", "Ana", "ana@mail", null, UserProfileEmbedded(5L, null, null, null, 1L, 2L), true)
        db.userDao().insert(user)
        assertEquals(user, db.userDao().getUser())
        db.userDao().deleteAll()
        assertNull(db.userDao().getUser())
    }

    @Test
    fun subscriptionIsStoredByUidReplacedAndDeleted() = runBlocking(Dispatchers.IO) {
        val plan = SubscriptionEntity("uid", "sku", null, "yearly", 10L, true, "token", true, "ana@mail", null, false, false)
        val dao = db.analysisDao()
        dao.insert(plan)
        dao.insert(plan.copy(sku = "other"))
        assertEquals(plan.copy(sku = "other"), dao.getByUid("uid"))
        dao.deleteAll()
        assertNull(dao.getByUid("uid"))
    }
}
