/*
 * Calls the getDashboard callable function with the current language and suspends until its task
 * settles. The success listener turns the reply into a SectionsResponse through Gson with the
 * given deserializers and resumes with it. Any failure along the way, and a task failure reported
 * to the other listener, is logged and resumes the caller with that exception.
 */
package app.sections

import android.app.Application
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.pelrivik.commons.extensions.EmptyException
import com.dalletec.networking.commons.SectionDeserializer
import com.dalletec.networking.model.response.SectionsResponse
import app.error.ErrorTypeDeserializer
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.io.InvalidObjectException
import com.google.firebase.functions.HttpsCallableResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import org.koin.core.context.GlobalContext

class SectionsRepository(
  val functions: FirebaseFunctions
) : DashboardApi {

  /**
   * Throws IllegalStateException before any network call when Koin has not been started, since the
   * language comes from the Application it holds.
   */
  override suspend fun getSections(): SectionsResponse? {
    val deserializers = listOf(SectionDeserializer())
    val koinContext = GlobalContext.getOrNull()
      ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
    val lang = koinContext.get<Application>().getCurrentLanguage()
    val task = functions.getHttpsCallable("getDashboard").call(mapOf(Pair("content", null), Pair("lang", lang)))
    return suspendCoroutine { continuation ->
      task.addOnSuccessListener(SectionsSuccessListener(continuation, deserializers, task))
      task.addOnFailureListener(SectionsFailureListener(task, continuation))
    }
  }

  class SectionsFailureListener(
    private val task: Task<*>,
    private val continuation: Continuation<SectionsResponse?>
  ) : OnFailureListener {
    override fun onFailure(exception: Exception) {
      AppHelpers.loggingError(exception, task)
      continuation.resumeWith(Result.failure(exception))
    }
  }

  class SectionsSuccessListener(
    private val continuation: Continuation<SectionsResponse?>,
    private val deserializers: List<ErrorTypeDeserializer>,
    private val task: Task<*>
  ) : OnSuccessListener<Any?> {

    /**
     * Takes data from the first document of a query snapshot or straight from the other shapes; an
     * empty query throws EmptyException and any other type throws InvalidObjectException, and both
     * end in the outer catch.
     */
    override fun onSuccess(o: Any?) {
      try {
        val data: Any? = when (o) {
          is com.google.firebase.firestore.QueryDocumentSnapshot -> o.data
          is HttpsCallableResult -> o.data
          is QuerySnapshot -> {
            if (o.documents.isEmpty())
              throw EmptyException()
            (o.documents[0] as DocumentSnapshot).data
          }
          is DocumentSnapshot -> o.data
          else -> throw InvalidObjectException("")
        }
        if (data != null) {
          val str = toJson(data)
          var result: Any? = str
          try {
            val type = object : TypeToken<SectionsResponse>() {}.type
            val builder = com.google.gson.GsonBuilder()
            builder.serializeNulls()
            // Each deserializer is registered for its baseClass, so Gson hands every value of that
            // declared type to it.
            for (deserializer in deserializers) {
              builder.registerTypeAdapter(deserializer.baseClass.java,
                JsonDeserializer<Any> { json, t, context ->
                  deserializer.deserialize(json, t, context)
                })
            }
            result = builder.create().fromJson(str, type)
          } catch (e: Exception) {
            AppHelpers.loggingError(e, str)
            e.printStackTrace()
            result = null
          }
          if (result != null) {
            continuation.resumeWith(Result.success(result as SectionsResponse?))
            return
          }
        }
        // Reached when data is null or parsing gave null; the catch below turns it into a failure
        // for the caller.
        throw RuntimeException()
      } catch (e: Throwable) {
        AppHelpers.loggingError(e, task)
        continuation.resumeWith(Result.failure(e))
      }
    }
  }
}
