package api.exercise;

import bririra.ExercisesReportRequest;

import http.HttpPost;
import http.JsonBody;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface BririRaApi {

    /**
     * Sends the report request, serialized as a JSON body, to the PDF report endpoint.
     */
    @HttpPost("/pdf-api/v1/exercises/report")
    Object reportExercise(@JsonBody ExercisesReportRequest request,
                          Continuation<? super ResponseBody> continuation);
}
