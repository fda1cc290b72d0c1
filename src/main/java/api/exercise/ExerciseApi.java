package api.exercise;

import com.pelrivik.exercises.networking.response.ExerciseResponse;
import com.pelrivik.exercises.networking.response.HomeExerciseResponse;

import http.HttpGet;
import http.QueryParam;

import kotlin.coroutines.Continuation;

/**
 * Methods are Kotlin suspend functions seen from Java: the return value may be a suspension
 * marker, and the continuation receives the parsed array.
 */
public interface ExerciseApi {
    @HttpGet("/FetchExercises")
    Object fetchExercises(
            @QueryParam("query") String searchKey,
            @QueryParam("bodyParts") String bodyPart,
            Continuation<? super ExerciseResponse[]> continuation);


    @HttpGet("/FetchHomeExercises")
    Object fetchHomeExercises(
            Continuation<? super HomeExerciseResponse[]> continuation);

}
