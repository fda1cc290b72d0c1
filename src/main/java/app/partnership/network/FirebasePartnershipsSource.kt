package app.partnership.network

import android.app.Application
import app.callable.CallOptions
import com.google.firebase.functions.HttpsCallableResult
import app.error.ErrorTypeDeserializer
import app.reflect.TypeTokenBase
import com.google.android.gms.tasks.Task
import app.tasks.FailureListener
import app.tasks.SuccessListener
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import com.google.android.play.core.assetpacks.q0_2
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.f_2
import com.google.firebase.functions.a_2
import com.google.gson.i_2
import com.google.gson.l_2
import com.google.gson.m_2
import com.google.gson.n_2
import com.pelrivik.commons.extensions.EmptyException
import com.pelrivik.partnerships.networking.models.PartnershipsResponse
import com.pelrivik.partnerships.networking.models.ValidatePartnershipRequest
import com.pelrivik.partnerships.networking.models.ValidatePartnershipResponse
import com.dalletec.presentation.ReflectionUtils
import java.io.InvalidObjectException
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.context.GlobalContext

internal class FirebasePartnershipsSource(private val functions: a_2) : PartnershipsApi {

  override suspend fun getPartnerships(): PartnershipsResponse {
    return suspendCoroutine { continuation ->
      val deserializers: List<ErrorTypeDeserializer> = listOf()
      val config = CallOptions()
      // Thrown before any call is made, so the caller gets it directly.
      val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
      val data = mapOf(
        "content" to null
        , "lang" to koin.get<Application>().getCurrentLanguage()
      )
      val task = functions.a("getPartnerships", data, config)

      // Either listener resumes the continuation, which must be resumed only once.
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

  override suspend fun validatePartnership(partnershipId: String, fields: Map<String, String>): ValidatePartnershipResponse {
    return suspendCoroutine { continuation ->
      ValidatePartnershipRequest(partnershipId, fields)
      val deserializers: List<ErrorTypeDeserializer> = listOf()
      val config = CallOptions()
      val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
      val data = mapOf(
        "content" to null
        , "lang" to koin.get<Application>().getCurrentLanguage()
      )
      val task = functions.a("validatePartnerships", data, config)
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

  class PartnershipsSuccessListener(
    private val continuation: Continuation<PartnershipsResponse>,
    private val list: List<ErrorTypeDeserializer>,
    private val task: Task<*>
  ) : SuccessListener<Any> {
    /**
     * Every failure here, including bad casts and parse errors, is caught below so the coroutine
     * never stays suspended.
     */
    override fun onSuccess(result: Any?) {
      try {
        // Several result shapes are accepted; anything else fails with InvalidObjectException.
        val content = when (result) {
          is com.google.firebase.firestore.e_2 -> result.a()
          is HttpsCallableResult -> result.data
          is f_2 -> {
            // A list result uses only its first document; an empty list fails with EmptyException.
            val document = result.f() as ArrayList<*>
            if (document.isEmpty())
              throw EmptyException()
            else
              (result.f() as ArrayList<DocumentSnapshot>)[0].a()
          }
          is DocumentSnapshot -> result.a()
          else -> throw InvalidObjectException("")
        }

        // A null payload fails here instead of being parsed.
        val json = q0_2.R(content ?: throw RuntimeException())
        // Parse with a Gson instance that knows the given deserializers; a parse failure yields null
        val response: PartnershipsResponse? = try {
          // The subclass keeps the generic argument so the type names PartnershipsResponse.
          val type = PartnershipsResponseType().type
          val builder = i_2()
          builder.g = true
          for (deserializer in list) {
            // Each deserializer is registered for its own target class.
            builder.b(ReflectionUtils.javaClassOf(deserializer.targetClass()), PartnershipsDeserializerAdapter(deserializer))
          }
          builder.a().c(json, type)
        } catch (e: Exception) {
          AppHelpers.loggingError(e, json)
          e.printStackTrace()
          null
        }
        // A failed parse yields null, which is turned into an exception and resumed via the catch
        // below.
        continuation.resume(response ?: throw RuntimeException())
      } catch (t: Throwable) {
        AppHelpers.loggingError(t, task)
        continuation.resumeWithException(t)
      }
    }

    class PartnershipsResponseType : TypeTokenBase<PartnershipsResponse>()

    /**
     * Forwards each element to the wrapped deserializer unchanged.
     */
    class PartnershipsDeserializerAdapter(private val deserializer: ErrorTypeDeserializer) : m_2<Any> {
      override fun a(json: n_2?, typeOfT: Type, context: l_2): Any? =
        deserializer.deserialize(json, typeOfT, context)
    }
  }


  class PartnershipsFailureListener(
    private val task: Task<*>,
    private val continuation: Continuation<PartnershipsResponse>
  ) : FailureListener {
    /**
     * Resumes with the same exception after logging it with the task.
     */
    override fun onFailure(t: Exception) {
      AppHelpers.loggingError(t, task)
      continuation.resumeWithException(t)
    }
  }

  class ValidationSuccessListener(
    private val continuation: Continuation<ValidatePartnershipResponse>,
    private val list: List<ErrorTypeDeserializer>,
    private val task: Task<*>
  ) : SuccessListener<Any> {
    /**
     * Same steps as the listing call, but for the validation response.
     */
    override fun onSuccess(result: Any?) {
      try {
        val documentDto = when (result) {
          is com.google.firebase.firestore.e_2 -> result.a()
          is HttpsCallableResult -> result.data
          is f_2 -> {
            val document = result.f() as ArrayList<*>
            if (document.isEmpty())
              throw EmptyException()
            else
              (result.f() as ArrayList<DocumentSnapshot>)[0].a()
          }
          is DocumentSnapshot -> result.a()
          else -> throw InvalidObjectException("")
        }

        // A null payload skips parsing and fails through the outer throw.
        documentDto?.let {
          val json = q0_2.R(documentDto)
          // Parse with a Gson instance that knows the given deserializers; a parse failure yields null
          val jsonObject: ValidatePartnershipResponse? = try {
            val type = ValidationResponseType().type
            val builder = i_2()
            builder.g = true
            for (deserializer in list) {
              builder.b(ReflectionUtils.javaClassOf(deserializer.targetClass()), ValidationDeserializerAdapter(deserializer))
            }
            builder.a().c(json, type)
          } catch (e: Exception) {
            AppHelpers.loggingError(e, json)
            e.printStackTrace()
            null
          }
          // A failed parse yields null and becomes an exception resumed by the catch.
          continuation.resume(jsonObject ?: throw RuntimeException())
        } ?: throw RuntimeException()

      } catch (t: Throwable) {
        AppHelpers.loggingError(t, task)
        continuation.resumeWithException(t)
      }
    }

    class ValidationResponseType : TypeTokenBase<ValidatePartnershipResponse>()

    class ValidationDeserializerAdapter(private val deserializer: ErrorTypeDeserializer) : m_2<Any> {
      override fun a(json: n_2?, typeOfT: Type, context: l_2): Any? =
        deserializer.deserialize(json, typeOfT, context)
    }
  }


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
