/*
 * Retrofit GET endpoints that suspend until an array of exercise responses has been decoded from
 * the reply.
 */
package api.exercise;

import com.pelrivik.exercises.networking.response.ExerciseResponse;
import com.pelrivik.exercises.networking.response.HomeExerciseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface ExerciseApi {
    /**
     * Both values are sent as query parameters, and Retrofit leaves out any parameter whose value
     * is null.
     */
    @GET("FetchExercises")
    Object fetchExercises(
            @Query("query") String searchKey,
            @Query("bodyParts") String bodyPart,
            Continuation<? super ExerciseResponse[]> continuation);


    /**
     * This call takes no parameters, so every call sends the same request.
     */
    @GET("FetchHomeExercises")
    Object fetchHomeExercises(
            Continuation<? super HomeExerciseResponse[]> continuation);

}
