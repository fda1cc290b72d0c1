/*
 * Retrofit interface written in Java: the Continuation parameter makes it a Kotlin suspend call,
 * and @Url supplies the full address.
 */
package files;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads a generated PDF, or any other file, from the address the PDF API returned.
 */
public interface PdfRepository {
    @GET
    Object downloadFile(@Url String url, Continuation<? super ResponseBody> continuation);
}
