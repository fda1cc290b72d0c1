/*
 * Calls two Firebase HTTPS callable functions and turns their Task callbacks into suspend
 * functions. Each call sends a map holding a content payload and the current app language, then
 * registers a success listener and a failure listener on the same task, and whichever fires
 * resumes the suspended coroutine. The success listener pulls a data map out of the result,
 * converts it to JSON and parses it with Gson into the response type. Any error during extraction
 * or parsing resumes the coroutine with an exception instead of a value.
 */
package app.partnership.network

import android.app.Application
import com.google.firebase.functions.HttpsCallableResult
import app.error.ErrorTypeDeserializer
import com.google.gson.reflect.TypeToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelrivik.commons.extensions.EmptyException
import com.pelrivik.partnerships.networking.models.PartnershipsResponse
import com.pelrivik.partnerships.networking.models.ValidatePartnershipRequest
import com.pelrivik.partnerships.networking.models.ValidatePartnershipResponse
import java.io.InvalidObjectException
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.context.GlobalContext

internal class FirebasePartnershipsSource(private val functions: FirebaseFunctions) : PartnershipsApi {

  override suspend fun getPartnerships(): PartnershipsResponse {
    return suspendCoroutine { continuation ->
      val deserializers: List<ErrorTypeDeserializer> = listOf()
      // The Application comes from the global Koin context on every call; if Koin was not started,
      // the exception escapes the suspendCoroutine block to the caller before any request is sent.
      val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
      val data = mapOf(
        "content" to null
        , "lang" to koin.get<Application>().getCurrentLanguage()
      )
      // "getPartnerships" receives a null content entry, so the language is the only real input.
      val task = functions.getHttpsCallable("getPartnerships").call(data)

      // Both listeners share one continuation; the task is passed along only so it can be handed
      // to AppHelpers.loggingError on error.
      task.addOnSuccessListener(
        PartnershipsSuccessListener(
          continuation,
          deserializers,
          task
        )
      )
      task.addOnFailureListener(
        PartnershipsFailureListener(
          task,
          continuation
        )
      )
    }
  }

  /**
   * Wraps partnershipId and fields into a ValidatePartnershipRequest sent as content to
   * "validatePartnerships"; the result handling mirrors getPartnerships but goes through the
   * Validation listeners.
   */
  override suspend fun validatePartnership(partnershipId: String, fields: Map<String, String>): ValidatePartnershipResponse {
    return suspendCoroutine { continuation ->
      val request = ValidatePartnershipRequest(partnershipId, fields)
      val deserializers: List<ErrorTypeDeserializer> = listOf()
      val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
      val data = mapOf(
        "content" to request
        , "lang" to koin.get<Application>().getCurrentLanguage()
      )
      val task = functions.getHttpsCallable("validatePartnerships").call(data)
      task.addOnSuccessListener(
        ValidationSuccessListener(
          continuation,
          deserializers,
          task
        )
      )
      task.addOnFailureListener(
        ValidationFailureListener(
          task,
          continuation
        )
      )
    }
  }

  /**
   * Turns a successful task result into a PartnershipsResponse; list supplies extra Gson type
   * adapters, one per ErrorTypeDeserializer keyed by its baseClass, and both callers shown pass an
   * empty list.
   */
  class PartnershipsSuccessListener(
    private val continuation: Continuation<PartnershipsResponse>,
    private val list: List<ErrorTypeDeserializer>,
    private val task: Task<*>
  ) : SuccessListener<Any> {
    override fun onSuccess(result: Any?) {
      try {
        // A callable result or a single document yields its data directly, and a query snapshot
        // yields the data of its first document; any other result type raises
        // InvalidObjectException.
        val content = when (result) {
          is com.google.firebase.firestore.QueryDocumentSnapshot -> result.data
          is HttpsCallableResult -> result.data
          is QuerySnapshot -> {
            val document = result.documents as ArrayList<*>
            if (document.isEmpty())
              // An empty query snapshot is reported as EmptyException, which the outer catch
              // delivers to the coroutine as a failure.
              throw EmptyException()
            else
              (result.documents as ArrayList<DocumentSnapshot>)[0].data
          }
          is DocumentSnapshot -> result.data
          else -> throw InvalidObjectException("")
        }

        // A null data map becomes a RuntimeException here, so the coroutine never resumes with a
        // missing body.
        val json = toJson(content ?: throw RuntimeException())
        // Parse with a Gson instance that knows the given deserializers; a parse failure yields null
        val response: PartnershipsResponse? = try {
          // The TypeToken subclass captures the generic response type for Gson.
          val type = PartnershipsResponseType().type
          val builder = GsonBuilder()
          builder.serializeNulls()
          for (deserializer in list) {
            builder.registerTypeAdapter(deserializer.baseClass.java, PartnershipsDeserializerAdapter(deserializer))
          }
          builder.create().fromJson(json, type)
        } catch (e: Exception) {
          AppHelpers.loggingError(e, json)
          e.printStackTrace()
          null
        }
        // A parse failure was passed to AppHelpers.loggingError with the JSON and turned into null
        // above; here that null becomes a RuntimeException, so the outer catch resumes with an
        // exception.
        continuation.resume(response ?: throw RuntimeException())
      } catch (t: Throwable) {
        // Every failure path in onSuccess ends here: the throwable goes to AppHelpers.loggingError
        // with the task and is then delivered to the waiting coroutine.
        AppHelpers.loggingError(t, task)
        continuation.resumeWithException(t)
      }
    }

    class PartnershipsResponseType : TypeToken<PartnershipsResponse>()

    /**
     * Adapts an ErrorTypeDeserializer to Gson's JsonDeserializer interface by forwarding all three
     * arguments unchanged.
     */
    class PartnershipsDeserializerAdapter(private val deserializer: ErrorTypeDeserializer) : JsonDeserializer<Any> {
      override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any? =
        deserializer.deserialize(json, typeOfT, context)
    }
  }


  /**
   * Passes the task's exception to AppHelpers.loggingError and resumes the coroutine with it, so
   * the caller of getPartnerships sees the Firebase error thrown.
   */
  class PartnershipsFailureListener(
    private val task: Task<*>,
    private val continuation: Continuation<PartnershipsResponse>
  ) : FailureListener {
    override fun onFailure(t: Exception) {
      AppHelpers.loggingError(t, task)
      continuation.resumeWithException(t)
    }
  }

  /**
   * Performs the same extraction and parsing as PartnershipsSuccessListener, producing a
   * ValidatePartnershipResponse instead.
   */
  class ValidationSuccessListener(
    private val continuation: Continuation<ValidatePartnershipResponse>,
    private val list: List<ErrorTypeDeserializer>,
    private val task: Task<*>
  ) : SuccessListener<Any> {
    override fun onSuccess(result: Any?) {
      try {
        val documentDto = when (result) {
          is com.google.firebase.firestore.QueryDocumentSnapshot -> result.data
          is HttpsCallableResult -> result.data
          is QuerySnapshot -> {
            val document = result.documents as ArrayList<*>
            if (document.isEmpty())
              throw EmptyException()
            else
              (result.documents as ArrayList<DocumentSnapshot>)[0].data
          }
          is DocumentSnapshot -> result.data
          else -> throw InvalidObjectException("")
        }

        // A null data map skips this block and reaches the trailing RuntimeException, which the
        // outer catch reports.
        documentDto?.let {
          val json = toJson(documentDto)
          // Parse with a Gson instance that knows the given deserializers; a parse failure yields null
          val jsonObject: ValidatePartnershipResponse? = try {
            val type = ValidationResponseType().type
            val builder = GsonBuilder()
            builder.serializeNulls()
            for (deserializer in list) {
              builder.registerTypeAdapter(deserializer.baseClass.java, ValidationDeserializerAdapter(deserializer))
            }
            builder.create().fromJson(json, type)
          } catch (e: Exception) {
            AppHelpers.loggingError(e, json)
            e.printStackTrace()
            null
          }
          continuation.resume(jsonObject ?: throw RuntimeException())
        } ?: throw RuntimeException()

      } catch (t: Throwable) {
        AppHelpers.loggingError(t, task)
        continuation.resumeWithException(t)
      }
    }

    class ValidationResponseType : TypeToken<ValidatePartnershipResponse>()

    class ValidationDeserializerAdapter(private val deserializer: ErrorTypeDeserializer) : JsonDeserializer<Any> {
      override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any? =
        deserializer.deserialize(json, typeOfT, context)
    }
  }


  /**
   * Failure counterpart for validatePartnership, forwarding the exception unchanged after passing
   * it to AppHelpers.loggingError.
   */
  class ValidationFailureListener(
    private val task: Task<*>,
    private val continuation: Continuation<ValidatePartnershipResponse>
  ) : FailureListener {
    override fun onFailure(e: Exception) {
      AppHelpers.loggingError(e, task)
      continuation.resumeWithException(e)
    }
  }

}
