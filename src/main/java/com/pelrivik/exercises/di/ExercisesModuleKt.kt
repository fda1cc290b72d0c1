/*
 * Registers the exercises feature's dependencies in a Koin module. ViewModels are built on
 * request, and several take a runtime model through destructured parameters. Use cases are
 * factories, so each injection gets a fresh instance. The repository and both Retrofit APIs are
 * singletons. Each get() is resolved by type when the definition is created, so the order of
 * declarations does not matter.
 */
package com.pelrivik.exercises.di

import api.exercise.ExerciseApi
import api.exercise.BririRaApi
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import repository.ExercisesRepository
import usecase.FetchHomeExercisesUseCase as ExercisesHomeUseCase
import reports.GenerateExerciseReportUseCase as ExercisesPdfUseCase
import usecase.FetchExercisesUseCase as ExercisesUseCase
import com.pelrivik.exercises.services.ExercisesRepositoryImpl
import com.pelrivik.exercises.ui.ExercisePdfViewModel
import com.pelrivik.exercises.ui.details.ExerciseDetailsViewModel
import com.pelrivik.exercises.ui.edit.ExerciseEditViewModel
import com.pelrivik.exercises.ui.exercises.ExercisesViewModel
import com.pelrivik.exercises.ui.home.ExercisesHomeViewModel
import com.pelrivik.exercises.ui.pdf.ExercisePdfBottomSheetViewModel as ExercisesPdfViewModel
import com.pelrivik.exercises.ui.pdf_generator.ExercisesPdfGeneratorViewModel
import com.pelrivik.exercises.ui.search.ExercisesSearchViewModel
import com.dalletec.networking.di.firebaseQualifier
import com.dalletec.networking.di.herokuQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

val exercisesModule = module {
    viewModel { ExercisesHomeViewModel(get(), get()) }
    // The caller must supply the HomeExerciseModel through parametersOf; the first two constructor
    // arguments come from the graph.
    viewModel { (model: HomeExerciseModel) ->
        ExercisesViewModel(get(), get(), model)
    }
    // Same pattern as above: the ExerciseModel must be passed through parametersOf.
    viewModel { (model: ExerciseModel) -> ExerciseDetailsViewModel(model, get()) }
    viewModel { ExercisePdfViewModel() }
    viewModel { ExercisesPdfViewModel() }
    viewModel { ExercisesSearchViewModel(get()) }
    viewModel { (model: ExerciseModel) -> ExerciseEditViewModel(model) }
    // Callers must pass the exercise list via parametersOf when requesting this ViewModel. The
    // other eight arguments come from the graph by type.
    viewModel { (exercises: List<ExerciseModel>) ->
        ExercisesPdfGeneratorViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            exercises
        )
    }

    factory { ExercisesUseCase(get()) }
    factory { ExercisesHomeUseCase(get()) }
    factory { ExercisesPdfUseCase(get()) }

    // This is bound to the ExercisesRepository interface, so injections asking for the interface
    // share one instance; requests for the implementation type itself are not registered.
    single<ExercisesRepository> { ExercisesRepositoryImpl(get(), get(), get(), get()) }

    // The qualifier chooses which registered Retrofit instance builds this API, and create
    // produces the interface proxy once.
    single { get<Retrofit>(firebaseQualifier).create(ExerciseApi::class.java) }
    // A different qualifier selects a separate Retrofit instance, so this API is built from a
    // different configuration than the one above.
    single { get<Retrofit>(herokuQualifier).create(BririRaApi::class.java) }
}
