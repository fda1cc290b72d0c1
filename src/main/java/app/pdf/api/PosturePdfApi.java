/*
 * Uploads a posture PDF request as multipart: a part named request holding the given body, plus
 * any number of prebuilt parts that carry their own headers. The raw ResponseBody comes back
 * through the Continuation.
 */
package app.pdf.api;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface PosturePdfApi {

  @Multipart
  @POST("app2/api/v1/postures/pdf/generate")
  Object generatePosturePdf(@Part(value="request") RequestBody request, @Part List<MultipartBody.Part> resources, Continuation<? super ResponseBody> _continuation);
}
