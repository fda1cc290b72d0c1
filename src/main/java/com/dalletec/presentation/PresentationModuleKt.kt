/*
 * Koin module that wires the presentation layer: view models, a few shared singletons, a
 * per-request section list and the dynamic analysis processors. Koin resolves each `get()` from
 * other loaded modules by the constructor parameter's type. Lambdas that take arguments read them
 * from the parameters passed at injection time, so callers must pass them in the order shown. The
 * four dynamic analysis providers are singletons that both the resolver chain and the data source
 * receive as the same instances.
 */
package com.dalletec.presentation

import app.posture.resolver.ResolverChain
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.di.DataSyncFlowKey
import com.dalletec.domain.model.TermsType
import com.dalletec.domain.model.zoom.ZoomConfig
import com.dalletec.domain.posture.PostureModel
import com.dalletec.presentation.custom.dialog.dynamic.SelectDynamicViewModel
import com.dalletec.presentation.custom.dialog.posture.PostureModelViewModel
import com.dalletec.presentation.custom.dialog.sections.other_options.OtherOptionsViewModel
import com.dalletec.presentation.custom.item.space_used.SpaceUsedViewModel
import com.dalletec.presentation.custom.section.BannerSection
import com.dalletec.presentation.custom.section.CardsButtonsSection
import com.dalletec.presentation.custom.section.ChartSection
import com.dalletec.presentation.custom.section.SpaceUsedSection
import com.dalletec.presentation.custom.section.TitleSection
import com.dalletec.presentation.custom.section.WarningSection
import com.dalletec.presentation.deeplink.DeepLinkHandler
import com.dalletec.presentation.deeplink.DeepLinkProcessorImpl
import com.dalletec.presentation.dynamic.v1.LeapDynamicAnalysisProvider
import com.dalletec.presentation.dynamic.v1.RunningDynamicAnalysisProvider
import com.dalletec.presentation.dynamic.v1.SquatDynamicAnalysisProvider
import com.dalletec.presentation.dynamic.v1.SteppedMarchDynamicAnalysisProvider
import com.dalletec.presentation.posture.usecase.GeneratePosturesManagerUseCaseImpl
import com.dalletec.presentation.ui.feedback.FeedbackViewModel
import com.dalletec.presentation.ui.goniometer.GoniometerViewModel
import com.dalletec.presentation.ui.image_edit.ImageEditorViewModel
import com.dalletec.presentation.ui.launch.LaunchViewModel
import com.dalletec.presentation.ui.more.MoreViewModel
import com.dalletec.presentation.ui.plans.PlansViewModel
import com.dalletec.presentation.ui.share_image.ShareImageViewModel
import com.dalletec.presentation.viewmodel.PatientsViewModel
import com.dalletec.presentation.viewmodel.PdfViewerViewModel
import com.dalletec.presentation.viewmodel.SaveDynamicFeatureViewModel
import com.dalletec.presentation.viewmodel.SavePostureFeatureViewModel
import com.dalletec.presentation.viewmodel.SelectModelDotsViewModel
import com.dalletec.presentation.viewmodel.content.TermsViewModel
import dynamic.DynamicBase
import dynamic.DynamicDataSource
import dynamic.DynamicDataSourceImpl
import dynamic.DynamicProcessor
import java.io.File
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import posture.canvas.ComponentFactory
import factories.SectionFactory
import sections.SectionFactoryList

val presentationModule = module {
    // `flag` is destructured from the first injection parameter, so callers must pass a Boolean,
    // e.g. `parametersOf(true)`.
    viewModel { (flag: Boolean) ->
        PostureModelViewModel(
            get(),
            get(),
            get(),
            flag,
        )
    }

    viewModel {
        // The last argument is resolved with the `DataSyncFlowKey.INSTANCE` qualifier, so it comes
        // from that named definition rather than from a lookup by type alone.
        PatientsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(DataSyncFlowKey.INSTANCE)
        )
    }

    // The `PostureModel` is supplied by the caller at injection time and becomes the last
    // constructor argument.
    viewModel { (model: PostureModel) ->
        SavePostureFeatureViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            model,
        )
    }

    // The first injection parameter is read by index rather than destructured, and passed as the
    // second constructor argument. Its type is taken from that constructor parameter.
    viewModel { params ->
        SaveDynamicFeatureViewModel(
            get(),
            params[0],
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Order matters: the first parameter must be the `TermsType` and the second the signup-flow
    // Boolean.
    viewModel { (type: TermsType, signupFlow: Boolean) ->
        TermsViewModel(
            get(),
            get(),
            get(),
            get(),
            type,
            signupFlow,
        )
    }

    viewModel { SelectModelDotsViewModel(get()) }

    viewModel {
        PlansViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The PDF URL is the only runtime parameter; the other dependency is injected.
    viewModel { (pdfUrl: String) ->
        PdfViewerViewModel(
            get(),
            pdfUrl,
        )
    }

    viewModel {
        LaunchViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    viewModel { MoreViewModel(get(), get(), get(), get(), get()) }
    viewModel { GoniometerViewModel(get(), get()) }
    // The caller-supplied Boolean goes last, after five injected dependencies.
    viewModel { (flag: Boolean) ->
        ShareImageViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            flag
        )
    }
    viewModel { SelectDynamicViewModel(get(), get()) }
    // Built only from the caller's file and zoom config, with no injected dependencies.
    viewModel { (file: File, config: ZoomConfig) ->
        ImageEditorViewModel(
            file,
            config
        )
    }

    viewModel { FeedbackViewModel(get(), get(), get()) }
    viewModel { OtherOptionsViewModel(get()) }
    viewModel { SpaceUsedViewModel(get()) }

    // Registered as a single under the `PostureFeatureRepository` type, so consumers must request
    // that interface to get this shared instance.
    single<PostureFeatureRepository> { GeneratePosturesManagerUseCaseImpl(get(), get()) }

    single<DeepLinkHandler> { DeepLinkProcessorImpl(get(), get()) }

    single<ComponentFactory> { ComponentFactory(get(), get()) }

    // A factory, so each resolution builds a new list and new section factories instead of sharing
    // one. The list order is the order the factories are given to `SectionFactoryList`.
    factory<SectionFactoryList> {
        SectionFactoryList(
            listOf(
                CardsButtonsSection.Factory(get(), get()),
                TitleSection.Factory(get(), get()),
                WarningSection.Factory(get(), get(), get()),
                BannerSection.Factory(get(), get()),
                ChartSection.Factory(get()),
                SpaceUsedSection.Factory(get(), get())
            ) as List<SectionFactory>
        )
    }

    // Each provider is also bound as DynamicBase so the definitions below can collect them with getAll()
    single { LeapDynamicAnalysisProvider() } bind DynamicBase::class
    single { SteppedMarchDynamicAnalysisProvider() } bind DynamicBase::class
    single { SquatDynamicAnalysisProvider() } bind DynamicBase::class
    single { RunningDynamicAnalysisProvider() } bind DynamicBase::class

    // `getAll()` gathers every `DynamicBase` definition, so a provider added without the bind
    // above would be left out.
    single<DynamicProcessor> { ResolverChain(getAll()) }
    // Receives the same provider singletons as the resolver chain, so any state held in a provider
    // is seen by both.
    single<DynamicDataSource> { DynamicDataSourceImpl(getAll()) }
}
