/*
 * Retrofit endpoint that posts an ExercisesReportRequest as the body and returns the response as a
 * raw ResponseBody, unconverted, for the caller to read.
 */
package api.exercise;

import bririra.ExercisesReportRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface BririRaApi {

    @POST("pdf-api/v1/exercises/report")
    Object reportExercise(@Body ExercisesReportRequest request,
                          Continuation<? super ResponseBody> continuation);
}
