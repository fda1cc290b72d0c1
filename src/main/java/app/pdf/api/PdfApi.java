package app.pdf.api;

import ap.a_2;
import ap.o_2;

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

  @o_2("pdf-api/v1/terms")
  Object fetchTerms(@a_2 TermsRequest request, Continuation<? super TermsResponse> _continuation);

  @o_2("pdf-api/v1/generator/preview")
  Object fetchPreview(@a_2 PreviewRequest request, Continuation<? super PreviewResponse[]> _continuation);

  @o_2("pdf-api/v1/simple")
  Object generateSimplePosturePdf(@a_2 SimplePosturePdfRequest request, Continuation<? super ResponseBody> _continuation);

  @o_2("pdf-api/v1/prime")
  Object generatePrimePosturePdf(@a_2 PrimePosturePdfRequest request, Continuation<? super ResponseBody> _continuation);

  @o_2("pdf-api/v1/jump")
  Object generateJumpPdf(@a_2 JumpPdfRequest request, Continuation<? super ResponseBody> _continuation);

  @o_2("pdf-api/v1/march")
  Object generateWalkRunPdf(@a_2 WalkRunPdfRequest request, Continuation<? super ResponseBody> _continuation);

  @o_2("pdf-api/v1/squat")
  Object generateSquatPdf(@a_2 SquatPdfRequest request, Continuation<? super ResponseBody> _continuation);
}
