package app.pdf.api;

import ap.l_2;
import ap.o_2;
import ap.q_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface PosturePdfApi {

  @l_2
  @o_2("app2/api/v1/postures/pdf/generate")
  Object generatePosturePdf(@q_2(value="request") RequestBody request, @q_2 List<MultipartBody.Part> resources, Continuation<? super ResponseBody> _continuation);
}
