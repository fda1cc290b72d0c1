package com.dalletec.business.usecase

import com.dalletec.infrastructure.extensions.withIOContext

/**
 * In the Clean Architecture framework, the business layer (inner layer) defines use cases that orchestrate
 * the flow of data and execute business logic. The use case is responsible for coordinating the flow of
 * actions between the business layer entities and UI controllers (such as activities or composable
 * functions) in the presentation layer.
 *
 * The UseCaseV1 <T, K> abstract class provides a common structure for implementing use cases that require
 * input data of type T and return output data of type K. This class leverages Kotlin coroutines to perform
 * non-blocking, asynchronous operations and allows for I/O, computationally intensive, or data manipulation
 * tasks to be executed within the appropriate coroutine dispatcher.
 *
 * @param T The type of the input parameter required by the use case.
 * @param K The type of the output produced by the use case.
 *
 * This abstract class provides two methods:
 *
 * 1. execute(params: T) - A suspend function that runs the run function through withIOContext, passing
 *    the given input parameters (params). It then waits for the output (K) to be returned and yields it
 *    as a result.
 *
 * 2. run(params: T) - An abstract suspend function meant to be overridden by concrete implementations
 *    of use cases. This method takes an input parameter of type T and returns an instance of the
 *    output data type K. It represents the main business logic of the use case and can be used to
 *    perform various operations such as data manipulation, calculations, or I/O tasks.
 *
 * Usage:
 *
 * To create a custom use case, extend the UseCaseV1 class, specify the input and output data types,
 * and implement the run() function with the specific business logic required by the use case. Use
 * the abstract class as a base for your own use cases to ensure that the coroutine context is
 * set up before the business logic runs.
 *
 * Example:
 *
 * class AddNumbersUseCase : UseCaseV1<Pair<Int, Int>, Int>() {
 *     override suspend fun run(params: Pair<Int, Int>): Int {
 *         return params.first + params.second
 *     }
 * }
 *
 * val addNumbersUseCase = AddNumbersUseCase()
 * val result = addNumbersUseCase.execute(Pair(3, 5)) // result is 8
 */
abstract class UseCaseV1<T, K> {

    // Runs the use case through withIOContext
    suspend fun execute(params: T) = withIOContext { run(params) }

    // Lets a use case be called like a function: useCase(params)
    suspend operator fun invoke(params: T) = execute(params)

    // Overwritten by the implementation of useCases
    abstract suspend fun run(params: T): K

    // The input of use cases that need none
    object NoParams
}
