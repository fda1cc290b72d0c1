/*
 * Describes a Retrofit service for PDF work, where every method is a suspending call as seen from
 * Java, with a trailing Continuation and an Object return. Each method posts its request object as
 * the body to a path relative to the Retrofit base URL. The terms and preview calls return parsed
 * responses, and the five generators return the raw ResponseBody for the caller to read.
 */
package app.pdf.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dalletec.networking.model.request.pdf.dynamic.JumpPdfRequest;
import com.dalletec.networking.model.request.pdf.dynamic.SquatPdfRequest;
import com.dalletec.networking.model.request.pdf.dynamic.WalkRunPdfRequest;
import com.dalletec.networking.model.request.pdf.posture.PrimePosturePdfRequest;
import com.dalletec.networking.model.request.pdf.posture.SimplePosturePdfRequest;
import com.dalletec.networking.pdf.requests.PreviewRequest;
import com.dalletec.networking.pdf.requests.TermsRequest;
import com.dalletec.networking.pdf.responses.PreviewResponse;
import com.dalletec.networking.pdf.responses.TermsResponse;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface PdfApi {

  @POST("pdf-api/v1/terms")
  Object fetchTerms(@Body TermsRequest request, Continuation<? super TermsResponse> _continuation);

  /**
   * Preview is the only call here whose result is an array, one PreviewResponse per element.
   */
  @POST("pdf-api/v1/generator/preview")
  Object fetchPreview(@Body PreviewRequest request, Continuation<? super PreviewResponse[]> _continuation);

  /**
   * The generators share one shape and differ only in path and request type, so a new report kind
   * needs its own path and request class here.
   */
  @POST("pdf-api/v1/simple")
  Object generateSimplePosturePdf(@Body SimplePosturePdfRequest request, Continuation<? super ResponseBody> _continuation);

  @POST("pdf-api/v1/prime")
  Object generatePrimePosturePdf(@Body PrimePosturePdfRequest request, Continuation<? super ResponseBody> _continuation);

  @POST("pdf-api/v1/jump")
  Object generateJumpPdf(@Body JumpPdfRequest request, Continuation<? super ResponseBody> _continuation);

  @POST("pdf-api/v1/march")
  Object generateWalkRunPdf(@Body WalkRunPdfRequest request, Continuation<? super ResponseBody> _continuation);

  @POST("pdf-api/v1/squat")
  Object generateSquatPdf(@Body SquatPdfRequest request, Continuation<? super ResponseBody> _continuation);
}
