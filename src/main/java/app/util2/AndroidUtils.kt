/*
 * Groups standalone static helpers. They cover a permission-plus-app-op check, a cached
 * instant-app test, a search up the view tree for a ViewModelStoreOwner, 4x4 float matrix
 * inversion, hash mixing, argument and null checks, and builders for objects from the play_billing
 * package. The only state kept between calls is the instant-app cache pair, which isInstantApp2
 * reads and writes under its lock. Every other method works only on its arguments.
 */
package app.util2

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Paint
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.Composer
import androidx.core.util.ObjectsCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.R
import app.tasks2.BillingResult
import appops.AppOpsApi29
import appops.AppOpsManagerCompat
import coil.size.Size
import com.google.android.gms.internal.play_billing.d0_2
import com.google.android.gms.internal.play_billing.o2_2
import com.google.android.gms.internal.play_billing.r2_2
import com.google.android.gms.internal.play_billing.u2_2
import platform.SdkChecks

object AndroidUtils {

    /**
     * The cached answer is meaningful only together with appContext, the application context it
     * was computed for.
     */
    @JvmField
    var instantAppCache: Boolean? = null

    @JvmField
    var appContext: Context? = null

    /**
     * Results of checkPermissionOp: 0 means granted. -1 means the permission check failed or the
     * uid has no package. -2 means the app op is not allowed.
     */
    private const val PERMISSION_GRANTED = 0
    private const val PERMISSION_DENIED = -1
    private const val PERMISSION_HARD_DENIED = -2

    @JvmStatic
    fun checkPermissionOp(context: Context, permission: String): Int {
        // The check is made for this process's own pid and uid.
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName = context.packageName
        if (context.checkPermission(permission, pid, uid) == PERMISSION_DENIED) {
            return PERMISSION_DENIED
        }
        // A permission that has no matching app op is decided by the permission check alone, so it
        // is granted here.
        val op = AppOpsManagerCompat.permissionToOp(permission) ?: return PERMISSION_GRANTED
        // If the context has no package name, the first package sharing this uid is used instead.
        // A null or empty package list counts as denied.
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.size <= 0) {
                return PERMISSION_DENIED
            }
            packageName = packages[0]
        }

        // True only when uid is this process's uid and packageName equals the context's package
        // name. Both hold whenever packageName came from the context.
        val shouldCheckOp = Process.myUid() == uid && ObjectsCompat.equals(context.packageName, packageName)
        val mode = if (shouldCheckOp) {
            // On Q and later the op is checked twice. The first check is for
            // Binder.getCallingUid() with packageName. Only if that returns MODE_ALLOWED is it
            // checked again for this uid with the context's op package name. A non-allowed first
            // result is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val appOpsManager = AppOpsApi29.getAppOpsManager(context)
                var mode = AppOpsApi29.checkOpNoThrow(
                    appOpsManager, op, Binder.getCallingUid(), packageName
                )
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = AppOpsApi29.checkOpNoThrow(
                        appOpsManager, op, uid, AppOpsApi29.getOpPackageName(context)
                    )
                }
                mode
            } else {
                AppOpsManagerCompat.checkOpForPackage(
                    AppOpsManagerCompat.getSystemService(context, AppOpsManager::class.java), op, packageName
                )
            }
        } else {
            // Below Q, and in this branch, a single op check against packageName decides.
            AppOpsManagerCompat.checkOpForPackage(
                AppOpsManagerCompat.getSystemService(context, AppOpsManager::class.java), op, packageName
            )
        }
        // Any mode other than MODE_ALLOWED maps to -2, never -1.
        return if (mode == AppOpsManager.MODE_ALLOWED) {
            PERMISSION_GRANTED
        } else {
            PERMISSION_HARD_DENIED
        }
    }

    @JvmStatic
    fun isOriginalSize(size: Size): Boolean = size == Size.ORIGINAL

    @JvmStatic
    fun buildPurchaseProto(responseCode: Int, purchaseState: Int, billingResult: BillingResult): o2_2 {
        // billingResult's response code and debug message, plus the responseCode argument, go into
        // sw. Then sw.d() is set into ss together with purchaseState, and ss.d() is returned. Each
        // setter call is preceded by f() on the same builder.
        val ss: d0_2 = o2_2.s()
        val sw: d0_2 = u2_2.r()
        val responseCode2 = billingResult.responseCode
        sw.f()
        u2_2.t(sw.d as u2_2, responseCode2)

        val debugMessage = billingResult.debugMessage
        sw.f()
        u2_2.u(sw.d as u2_2, debugMessage)

        sw.f()
        u2_2.v(sw.d as u2_2, responseCode)

        ss.f()
        o2_2.v(ss.d as o2_2, sw.d() as u2_2)

        ss.f()
        o2_2.r(ss.d as o2_2, purchaseState)

        return ss.d() as o2_2
    }

    @JvmStatic
    fun buildIntProto(value: Int): r2_2 {
        // Follows the same pattern as buildPurchaseProto for a single int: f() before the setter,
        // then d() for the result.
        val packed: d0_2 = r2_2.r()
        packed.f()
        r2_2.t(packed.d as r2_2, value)
        return packed.d() as r2_2
    }


    @JvmStatic
    fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? {
        // Starts with the view itself and then climbs parent by parent. The loop stops at the
        // first tagged owner, or returns null once a parent is not a View.
        var currentView = view
        var viewModelStoreOwner: ViewModelStoreOwner? =
            currentView.getTag(R.id.view_tree_view_model_store_owner) as ViewModelStoreOwner?
        var tempParent: ViewParent?

        while (viewModelStoreOwner == null && run {
                tempParent = currentView.parent
                tempParent is View
            }) {
            currentView = tempParent as View

            viewModelStoreOwner = currentView.getTag(R.id.view_tree_view_model_store_owner) as ViewModelStoreOwner?
        }

        return viewModelStoreOwner
    }


    @JvmStatic
    fun invertMatrix(matrix: FloatArray, result: FloatArray): Boolean {
        // Сначала мы нумеруем все значения исходной матрицы
        val m0 = matrix[0]
        // Every element is read into a local before any write, so result may be the same array as
        // matrix.
        val m1 = matrix[1]
        val m2 = matrix[2]
        val m3 = matrix[3]
        val m4 = matrix[4]
        val m5 = matrix[5]
        val m6 = matrix[6]
        val m7 = matrix[7]
        val m8 = matrix[8]
        val m9 = matrix[9]
        val m10 = matrix[10]
        val m11 = matrix[11]
        val m12 = matrix[12]
        val m13 = matrix[13]
        val m14 = matrix[14]
        val m15 = matrix[15]

        // Вычислите некоторые промежуточные значения
        val a0 = m0 * m5 - m1 * m4
        // Together with a0, the values a0..a5 are the six 2x2 minors pairing elements 0-3 with
        // 4-7, and b0..b5 pair 8-11 with 12-15. The determinant and all sixteen cofactors are
        // built from these twelve values.
        val a1 = m0 * m6 - m2 * m4
        val a2 = m0 * m7 - m3 * m4
        val a3 = m1 * m6 - m2 * m5
        val a4 = m1 * m7 - m3 * m5
        val a5 = m2 * m7 - m3 * m6
        val b0 = m8 * m13 - m9 * m12
        val b1 = m8 * m14 - m10 * m12
        val b2 = m8 * m15 - m11 * m12
        val b3 = m9 * m14 - m10 * m13
        val b4 = m9 * m15 - m11 * m13
        val b5 = m10 * m15 - m11 * m14

        // Вычислить определитель
        var det = a0 * b5 - a1 * b4 + a2 * b3 + a3 * b2 - a4 * b1 + a5 * b0
        // Если определитель равен нулю, обратная матрица не существует.
        if (det == 0f) {
            // Only an exact zero is rejected, and result is then left untouched. A nearly singular
            // matrix still returns true, with very large entries.
            return false
        }

        // Рассчитываем обратный определитель
        det = 1.0f / det
        // Рассчитайте матрицу, обратную матрице
        result[0] = (m5 * b5 - m6 * b4 + m7 * b3) * det
        // For the identity matrix, a0 = b5 = 1 and the other minors are 0, so det = 1, result[0] =
        // m5*b5 = 1 and result[1] = 0, which gives the identity back.
        result[1] = (-m1 * b5 + m2 * b4 - m3 * b3) * det
        result[2] = (m13 * a5 - m14 * a4 + m15 * a3) * det
        result[3] = (-m9 * a5 + m10 * a4 - m11 * a3) * det
        result[4] = (-m4 * b5 + m6 * b2 - m7 * b1) * det
        result[5] = (m0 * b5 - m2 * b2 + m3 * b1) * det
        result[6] = (-m12 * a5 + m14 * a2 - m15 * a1) * det
        result[7] = (m8 * a5 - m10 * a2 + m11 * a1) * det
        result[8] = (m4 * b4 - m5 * b2 + m7 * b0) * det
        result[9] = (-m0 * b4 + m1 * b2 - m3 * b0) * det
        result[10] = (m12 * a4 - m13 * a2 + m15 * a0) * det
        result[11] = (-m8 * a4 + m9 * a2 - m11 * a0) * det
        result[12] = (-m4 * b3 + m5 * b1 - m6 * b0) * det
        result[13] = (m0 * b3 - m1 * b1 + m2 * b0) * det
        result[14] = (-m12 * a3 + m13 * a1 - m14 * a0) * det
        result[15] = (m8 * a3 - m9 * a1 + m10 * a0) * det
        return true
    }

    @JvmStatic
    fun invokeComposable(composer: Composer, composable: (Composer, Int) -> Unit) {
        // The Int argument is always 1.
        composable(composer, 1)
    }

    @JvmStatic
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        // The cache is keyed on the application context, so other contexts of the same app share
        // one answer.
        val applicationContext = context.applicationContext

        // This is an identity comparison: a different application context object discards the
        // cached answer.
        if (appContext != null && instantAppCache != null && appContext === applicationContext) {
            return instantAppCache!!
        }
        // Clearing first means an exception during the check leaves no answer belonging to the
        // previous context.
        instantAppCache = null
        var result: Boolean

        // Если instantAppCache имеет значение null, это означает, что мы не проверяли последний applicationContext.
        if (SdkChecks.hasInstantAppApi()) {
            result = applicationContext.packageManager.isInstantApp
        } else {
            // Without the platform API, the answer is whether the context's class loader can load
            // the named class. ClassNotFoundException gives false.
            result = try {
                context.classLoader
                    .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
        instantAppCache = result
        appContext = applicationContext
        return result
    }

    /**
     * Ascent is negative above the baseline, so an ascent of -20 and a descent of 5 give 25.
     */
    @JvmStatic
    fun getFontHeight(fmi: Paint.FontMetricsInt): Int = fmi.descent - fmi.ascent


    /**
     * These are the two multipliers used by smearHash. Int multiplication wraps on overflow.
     */
    private const val C1 = -0x3361d2af
    private const val C2 = 0x1b873593

    @JvmStatic
    fun smearHash(hashCode: Int): Int {
        // Multiplies, rotates left by 15 bits, then multiplies again, so low input bits reach the
        // high bits. An input of 0 gives 0.
        return C2 * Integer.rotateLeft(hashCode * C1, 15)
    }

    /** Evaluate whether the given object reference is null and returns it. If the reference is null then a [NullPointerException] is thrown with the given message. */
    @JvmStatic
    @Throws(NullPointerException::class)
    fun <T> checkNotNull(`object`: T?, message: String): T {
        // The message gets a suffix, so "name" becomes "name must not be null".
        return `object` ?: throw NullPointerException("$message must not be null")
    }

    @JvmStatic
    fun hashObject(o: Any?): Int {
        // null hashes as 0, which smearHash maps to 0.
        return smearHash(o?.hashCode() ?: 0)
    }


    @JvmStatic
    fun checkArgument(condition: Boolean, error: String) {
        if (!condition) {
            throw IllegalArgumentException(error)
        }
    }

    @JvmStatic
    fun isAsciiLetter(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z'
}
