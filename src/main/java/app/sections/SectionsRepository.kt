package app.sections

import android.app.Application
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import com.google.android.play.core.assetpacks.q0_2
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.f_2
import com.google.firebase.functions.a_2
import com.google.gson.JsonDeserializer
import com.pelrivik.commons.extensions.EmptyException
import com.dalletec.networking.commons.SectionDeserializer
import com.dalletec.networking.model.response.SectionsResponse
import com.dalletec.presentation.ReflectionUtils
import app.error.ErrorTypeDeserializer
import ia.d_2
import ia.e_2
import ia.g_2
import java.io.InvalidObjectException
import jd.i_2
import jd.k_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class SectionsRepository(
  val functions: a_2
) : DashboardApi {

  /**
   * Throws IllegalStateException before any call if no Koin context has been started.
   */
  override suspend fun getDashboard(): SectionsResponse? {
    val deserializers = listOf(SectionDeserializer())
    val options = i_2()
    val koinContext = vn.c_2.a
      ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
    val lang = (koinContext.get().a.h().a(Application::class, null, null) as Application).getCurrentLanguage()
    // Calls the getDashboard function with content set to null and the app's language.
    val task = functions.a("getDashboard", mapOf(Pair("content", null), Pair("lang", lang)), options)
    // Suspends until one of the two listeners resumes the continuation.
    return suspendCoroutine { continuation ->
      task.g(SectionsSuccessListener(continuation, deserializers, task))
      task.e(SectionsFailureListener(task, continuation))
    }
  }

  class SectionsFailureListener(
    private val task: g_2<*>,
    private val continuation: Continuation<SectionsResponse?>
  ) : d_2 {
    /**
     * The caller gets this exception thrown from getDashboard().
     */
    override fun d(exception: Exception) {
      AppHelpers.loggingError(exception, task)
      continuation.resumeWith(Result.failure(exception))
    }
  }

  class SectionsSuccessListener(
    private val continuation: Continuation<SectionsResponse?>,
    private val deserializers: List<ErrorTypeDeserializer>,
    private val task: g_2<*>
  ) : e_2<Any?> {

    /**
     * Accepts four result shapes. An empty query throws EmptyException, and any other type throws
     * InvalidObjectException.
     */
    override fun a(o: Any?) {
      try {
        val data: Any? = when (o) {
          is com.google.firebase.firestore.e_2 -> o.a()
          is k_2 -> o.a
          is f_2 -> {
            // Only the first document of a non-empty query is used.
            if (o.f().isEmpty())
              throw EmptyException()
            (o.f()[0] as DocumentSnapshot).a()
          }
          is DocumentSnapshot -> o.a()
          else -> throw InvalidObjectException("")
        }
        if (data != null) {
          val str = q0_2.R(data)
          var result: Any? = str
          try {
            val type = object : ge.a_2<SectionsResponse>() {}.b
            val builder = com.google.gson.i_2()
            builder.g = true
            for (deserializer in deserializers) {
              builder.b(ReflectionUtils.toType(deserializer.type()),
                JsonDeserializer<Any> { json, t, context ->
                  deserializer.deserialize(json, t, context)
                })
            }
            // A parse failure leaves result null, so the code below throws RuntimeException.
            result = builder.a().c(str, type)
          } catch (e: Exception) {
            AppHelpers.loggingError(e, result)
            e.printStackTrace()
            result = null
          }
          if (result != null) {
            continuation.resumeWith(Result.success(result as SectionsResponse?))
            return
          }
        }
        // Reached when there is no data or parsing failed; the catch below turns it into a failed
        // resume.
        throw RuntimeException()
      } catch (e: Throwable) {
        AppHelpers.loggingError(e, task)
        continuation.resumeWith(Result.failure(e))
      }
    }
  }
}
