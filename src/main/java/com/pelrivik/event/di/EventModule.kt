/*
 * Koin module for the event screens. One EventNetworking is built from the Retrofit registered
 * under firebaseQualifier, and one EventRepositoryImpl wraps it as the PostureRepository. Each
 * screen's view model is made on request, with its other needs resolved by get(). Screens that
 * need runtime data hand it in through parametersOf, and Koin matches those values to the lambda's
 * parameters by position.
 */
package com.pelrivik.event.di

import com.dalletec.domain.model.event.CreateEventModel
import com.dalletec.domain.model.event.EventPostureModel
import com.pelrivik.event.domain.models.PostureCardModel
import com.pelrivik.event.services.EventRepositoryImpl
import com.pelrivik.event.ui.first_result.EventFirstResultViewModel
import com.pelrivik.event.ui.home.EventHomeViewModel
import com.pelrivik.event.ui.posture_details.PostureDetailsViewModel
import com.pelrivik.event.ui.result.EventResultViewModel
import com.dalletec.networking.di.firebaseQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.data.posture.PostureRepository
import retrofit2.Retrofit
import service.EventNetworking

/**
 * The event screens' view models, the event repository they read and its REST API.
 */
val eventModule = module {
    // Resolution fails the first time this single is needed if no Retrofit is registered under
    // firebaseQualifier.
    single { get<Retrofit>(firebaseQualifier).create(EventNetworking::class.java) }

    // Bound only as PostureRepository, so a request for EventRepositoryImpl by its own type finds
    // nothing here. Its networking is the single above.
    single<PostureRepository> { EventRepositoryImpl(networking = get()) }

    viewModel { EventHomeViewModel(repository = get(), analyticsService = get()) }

    // Callers pass the event being created (or null) and the posture event id (or null).
    viewModel { (createEventModel: CreateEventModel?, postureEventId: String?) ->
        EventFirstResultViewModel(
            createEventModel = createEventModel,
            postureEventId = postureEventId,
            generatePosturesManagerUseCase = get(),
            repository = get(),
        )
    }

    // The one argument must be a PostureCardModel, supplied through parametersOf where the view
    // model is requested.
    viewModel { (postureCardModel: PostureCardModel) ->
        PostureDetailsViewModel(postureCardModel = postureCardModel, generatePosturesManagerUseCase = get())
    }

    viewModel { (postureModel: EventPostureModel) ->
        EventResultViewModel(postureModel = postureModel, generatePosturesManagerUseCase = get())
    }
}
