/*
 * Registers the app's use cases, repositories and helpers on a Koin Module passed in as the single
 * argument. Each step pairs a local typed as Definition of the bound type with a definition
 * object, then hands it either to single, which builds one instance on first request and reuses it
 * for the container's lifetime, or to factory, which builds a new instance on every request.
 * Consumers resolve by the declared type of each local, not by the definition object's name. While
 * this runs the definitions are only stored, so the order of the calls does not set the order in
 * which objects are built.
 */
package com.dalletec.di

import com.dalletec.business.usecase.angles.CalculateDynamicAnglesUseCase
import com.dalletec.business.usecase.angles.CalculateDynamicChartResultUseCase
import com.dalletec.business.usecase.dynamic.CheckIfCanSaveDynamicFeatureUseCase
import com.dalletec.business.usecase.dynamic.FetchDynamicModelUseCase
import com.dalletec.business.usecase.dynamic.SaveLocalDynamicModelUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.legacy.MigrateAccountUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.business.usecase.pdf.dynamic.GenerateSteppedMarchPdfUseCase
import com.dalletec.business.usecase.plan.FetchPlanProductsUseCase
import com.dalletec.business.usecase.plan.RetrievePlanPlanUseCase
import com.dalletec.business.usecase.plan.SaveLocalPurchasePlanUseCase
import com.dalletec.business.usecase.plan.SavePurchasePlanUseCase
import com.dalletec.business.usecase.posture.CreatePostureItemUseCase
import com.dalletec.business.usecase.posture.FetchAllLocalModelsUseCase
import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import com.dalletec.business.usecase.posture.PatientFilesProvider
import com.dalletec.business.usecase.posture.PostureRepository
import com.dalletec.business.usecase.posture.FetchLocalRecentPatientsUseCase
import com.dalletec.business.usecase.posture.BodyPartSnippetGenerator
import com.dalletec.business.usecase.posture.ForceUploadModelsUseCase
import com.dalletec.business.usecase.posture.PostureSnippetRenderer
import com.dalletec.business.usecase.posture.UpdateLocalPostureModelUseCase
import com.dalletec.business.usecase.posture.UploadDynamicsUseCase
import com.dalletec.business.usecase.posture.UploadPosturesUseCase
import com.dalletec.business.usecase.users.FetchUsersUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.business.usecase.login.LoginRepository
import com.dalletec.business.usecase.register.RegistrationRepository
import com.dalletec.business.usecase.patients.PatientsFetcher
import com.dalletec.business.usecase.patients.PatientRepository
import com.dalletec.business.usecase.patients.PatientExistenceChecker
import com.dalletec.business.usecase.patients.UploadPatientsUseCase
import com.dalletec.business.usecase.posture.SaveLocalPostureModelUseCase
import com.dalletec.business.usecase.posture.PostureEvaluator
import com.dalletec.business.usecase.posture.DownloadFacePhotoUseCase
import com.dalletec.business.usecase.posture.DeletePostureModelUseCase
import com.dalletec.business.usecase.posture.DeleteAllPostureModelUseCase
import com.dalletec.business.usecase.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.dynamic.DeleteDynamicModelUseCase
import com.dalletec.business.usecase.dynamic.DeleteAllDynamicModelUseCase
import com.dalletec.business.usecase.dynamic.UpdateLocalDynamicModelUseCase
import com.dalletec.business.usecase.feedback.PushFeedbackUseCase
import com.dalletec.business.usecase.feedback.FeedbackUseCase
import com.dalletec.business.usecase.feedback.UpdateFeedbackUseCase
import com.dalletec.business.usecase.data.PostureDataSource
import com.dalletec.business.usecase.login.LogoutUseCase
import com.dalletec.business.usecase.navigation.NextStepResolver
import com.dalletec.business.usecase.myprogress.SpaceUsageUseCase
import com.dalletec.business.usecase.myprogress.SpaceUsageChartUseCase
import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.business.usecase.plan.FetchLocalPlanUseCase
import com.dalletec.business.usecase.plan.FetchSubscriptionPlanUseCase
import com.dalletec.business.usecase.plan.SaveLocalBillingPurchaseUseCase
import com.dalletec.business.usecase.plan.UpdateLocalBillingPurchaseUseCase
import com.dalletec.business.usecase.plan.AcknowledgeSubscriptionPlanUseCase
import com.dalletec.business.usecase.plan.CancelSubscriptionPlanUseCase
import com.dalletec.business.usecase.posenet.PoseEstimator
import com.dalletec.business.usecase.sync_files.UploadPurchasePlanUseCase
import com.dalletec.business.usecase.sync_files.UploadUserUseCase
import com.dalletec.business.usecase.sync_files.VerifyCloudChangeUseCase
import com.dalletec.business.usecase.sync_files.ModelsFilesDownloadUseCase
import com.dalletec.business.usecase.token.UpdateTokenUseCase
import com.dalletec.business.usecase.pdf.DownloadFileUseCase
import com.dalletec.business.usecase.pdf.FetchPdfFileUseCase
import com.dalletec.business.usecase.pdf.FetchTermsPdfFileUseCase
import com.dalletec.business.usecase.pdf.CheckPdfContentUseCase
import com.dalletec.business.usecase.pdf.dynamic.GenerateJumpPdfUseCase
import com.dalletec.business.usecase.pdf.dynamic.GenerateSquatPdfUseCase
import com.dalletec.business.usecase.pdf.posture.GeneratePrimePdfUseCase
import com.dalletec.business.usecase.pdf.posture.GeneratePrimeV2PdfUseCase
import com.dalletec.business.usecase.pdf.posture.GenerateSimplePosturePdfUseCase
import com.dalletec.business.usecase.home.GetDashboardUseCase
import com.dalletec.business.usecase.home.GetHomeUseCase
import com.dalletec.business.usecase.home.GetOtherOptionsUseCase
import com.dalletec.business.usecase.db.DeleteDBUseCase
import com.dalletec.business.usecase.session.CheckIsLoggedUseCase
import uniqueid.GenerateUniqueIdUseCase
import posture.PostureEventUseCase
import posture2.AngleStructs
import permissions.PermissionsUseCase
import usecase.PromptEligibilityUseCase
import app.review.ReviewPromptUseCase
import app.subscription.usecase.SubscribeToTopicUseCase
import app.subscription.usecase.UnsubscribeFromTopicUseCase

import kotlin.jvm.internal.Lambda

import org.koin.core.definition.Definition
import org.koin.core.module.Module

/** Registers the use case definitions of the Koin module, as singletons or factories. */
internal object UseCaseModuleLambda : Lambda<Unit>(1), (Module) -> Unit {
    /**
     * Each binding below is the same two-step pattern: a typed local, then a single or factory
     * call. Adding a binding means adding such a pair with the type consumers will ask for. Moving
     * a type from single to factory, or back, changes whether callers share one object.
     */
    override fun invoke(module: Module) {
        // The explicit Definition<LoginRepository> type sets the key. single's type parameter is
        // inferred from this argument, so widening or narrowing the declared type changes which
        // type callers must request.
        val useCaseDefinition1: Definition<LoginRepository> = LoginRepositoryDefinition
        // single stores the definition and builds nothing yet. The first get or inject of
        // LoginRepository runs the definition, unless the module was created to start its singles
        // eagerly. Every later request in the same container receives that same instance, so any
        // mutable state it keeps is seen by all callers.
        module.single(definition = useCaseDefinition1)
        val useCaseDefinition2: Definition<RegistrationRepository> = RegistrationRepositoryDefinition
        module.single(definition = useCaseDefinition2)
        val useCaseDefinition3: Definition<PatientsFetcher> = PatientsFetcherFactory
        module.single(definition = useCaseDefinition3)
        // This is bound as PatientRepository, whatever the definition object is called. Code that
        // injects PatientRepository gets this singleton, and PatientsFetcher two lines up is a
        // separate binding with its own instance.
        val useCaseDefinition4: Definition<PatientRepository> = FetchLocalPatientsUseCaseFactory
        module.single(definition = useCaseDefinition4)
        val useCaseDefinition5: Definition<SaveLocalPatientUseCase> = SaveLocalPatientUseCaseDefinition
        module.single(definition = useCaseDefinition5)
        val useCaseDefinition6: Definition<FilesUseCase> = FilesUseCaseFactory
        module.single(definition = useCaseDefinition6)
        val useCaseDefinition7: Definition<GenerateUniqueIdUseCase> = GenerateUniqueIdUseCaseFactory
        module.single(definition = useCaseDefinition7)
        // PoseEstimator is a singleton, so whatever its definition sets up when first built is
        // reused by every caller rather than repeated per screen.
        val useCaseDefinition8: Definition<PoseEstimator> = PoseEstimatorFactory
        module.single(definition = useCaseDefinition8)
        val useCaseDefinition9: Definition<SaveLocalPostureModelUseCase> = SaveLocalPostureModelUseCaseFactory
        module.single(definition = useCaseDefinition9)
        // BodyPartSnippetGenerator here, and PostureSnippetRenderer next, take their keys from the
        // declared locals. Renaming the definition objects on the right would not change lookup;
        // changing the Definition type would.
        val useCaseDefinition10: Definition<BodyPartSnippetGenerator> = FindBodyPartsSnippetsUseCaseDefinition
        module.single(definition = useCaseDefinition10)
        val useCaseDefinition11: Definition<PostureSnippetRenderer> = ImagePoseHelperUseCaseDefinition
        module.single(definition = useCaseDefinition11)
        // PostureRepository and DynamicModelRepository are two separate singleton bindings. A
        // consumer needing both receives two distinct objects, one per type.
        val useCaseDefinition12: Definition<PostureRepository> = LocalPostureModelFetcherDefinition
        module.single(definition = useCaseDefinition12)
        val useCaseDefinition13: Definition<DynamicModelRepository> = DynamicModelRepositoryDefinition
        module.single(definition = useCaseDefinition13)
        val useCaseDefinition14: Definition<PatientFilesProvider> = PatientFilesProviderDefinition
        module.single(definition = useCaseDefinition14)
        val useCaseDefinition15: Definition<DeletePostureModelUseCase> = DeletePostureModelUseCaseDefinition
        module.single(definition = useCaseDefinition15)
        val useCaseDefinition16: Definition<DeleteAllPostureModelUseCase> = DeleteAllPostureModelUseCaseDefinition
        module.single(definition = useCaseDefinition16)
        val useCaseDefinition17: Definition<DeleteDynamicModelUseCase> = DeleteDynamicModelUseCaseDefinition
        module.single(definition = useCaseDefinition17)
        val useCaseDefinition18: Definition<DeleteAllDynamicModelUseCase> = DeleteAllDynamicModelUseCaseDefinition
        module.single(definition = useCaseDefinition18)
        val useCaseDefinition19: Definition<PushFeedbackUseCase> = PushFeedbackUseCaseDefinition
        module.single(definition = useCaseDefinition19)
        val useCaseDefinition20: Definition<FeedbackUseCase> = FeedbackUseCaseDefinition
        module.single(definition = useCaseDefinition20)
        val useCaseDefinition21: Definition<UpdateFeedbackUseCase> = UpdateFeedbackUseCaseDefinition
        module.single(definition = useCaseDefinition21)
        val useCaseDefinition22: Definition<PatientExistenceChecker> = PatientExistenceCheckerDefinition
        module.single(definition = useCaseDefinition22)
        val useCaseDefinition23: Definition<LogoutUseCase> = LogoutUseCaseDefinition
        module.single(definition = useCaseDefinition23)
        val useCaseDefinition24: Definition<PostureDataSource> = PostureDataSourceDefinition
        module.single(definition = useCaseDefinition24)
        val useCaseDefinition25: Definition<FetchDynamicModelUseCase> = FetchDynamicModelUseCaseFactory
        module.single(definition = useCaseDefinition25)
        // PostureEvaluator is served by the object named DownloadResourcesUseCaseFactory. Only the
        // Definition type on the left decides what callers ask for.
        val useCaseDefinition26: Definition<PostureEvaluator> = DownloadResourcesUseCaseFactory
        module.single(definition = useCaseDefinition26)
        val useCaseDefinition27: Definition<DownloadFacePhotoUseCase> = DownloadFacePhotoUseCaseFactory
        module.single(definition = useCaseDefinition27)
        val useCaseDefinition28: Definition<NextStepResolver> = NextStepResolverFactory
        module.single(definition = useCaseDefinition28)
        // PromptEligibilityUseCase and ReviewPromptUseCase come from packages outside
        // com.dalletec.business but register exactly like the others. The import at the top
        // decides which class each short type name refers to.
        val useCaseDefinition29: Definition<PromptEligibilityUseCase> = PromptEligibilityUseCaseFactory
        module.single(definition = useCaseDefinition29)
        val useCaseDefinition30: Definition<ReviewPromptUseCase> = ReviewPromptUseCaseFactory
        module.single(definition = useCaseDefinition30)
        val useCaseDefinition31: Definition<SpaceUsageUseCase> = SpaceUsageUseCaseFactory
        module.single(definition = useCaseDefinition31)
        val useCaseDefinition32: Definition<SpaceUsageChartUseCase> = SpaceUsageChartUseCaseFactory
        module.single(definition = useCaseDefinition32)
        val useCaseDefinition33: Definition<CheckIfHasCloudSpaceUseCase> = CheckIfHasCloudSpaceUseCaseFactory
        module.single(definition = useCaseDefinition33)
        val useCaseDefinition34: Definition<FetchLocalRecentPatientsUseCase> = FetchLocalRecentPatientsUseCaseFactory
        module.single(definition = useCaseDefinition34)
        // The plan and billing bindings from here through RetrievePlanPlanUseCase are all
        // singletons. Every purchase-related caller shares one instance of each for the lifetime
        // of the container.
        val useCaseDefinition35: Definition<FetchLocalPlanUseCase> = FetchLocalPlanUseCaseFactory
        module.single(definition = useCaseDefinition35)
        val useCaseDefinition36: Definition<FetchSubscriptionPlanUseCase> = FetchSubscriptionPlanUseCaseFactory
        module.single(definition = useCaseDefinition36)
        val useCaseDefinition37: Definition<SaveLocalBillingPurchaseUseCase> = SaveLocalBillingPurchaseUseCaseFactory
        module.single(definition = useCaseDefinition37)
        val useCaseDefinition38: Definition<UpdateLocalBillingPurchaseUseCase> = UpdateLocalBillingPurchaseUseCaseFactory
        module.single(definition = useCaseDefinition38)
        val useCaseDefinition39: Definition<FetchPlanProductsUseCase> = FetchPlanProductsUseCaseFactory
        module.single(definition = useCaseDefinition39)
        val useCaseDefinition40: Definition<SaveLocalPurchasePlanUseCase> = SaveLocalPurchasePlanUseCaseFactory
        module.single(definition = useCaseDefinition40)
        val useCaseDefinition41: Definition<SavePurchasePlanUseCase> = SavePurchasePlanUseCaseDefinition
        module.single(definition = useCaseDefinition41)
        val useCaseDefinition42: Definition<FetchLocalActivePlanUseCase> = FetchLocalActivePlanUseCaseDefinition
        module.single(definition = useCaseDefinition42)
        val useCaseDefinition43: Definition<RetrievePlanPlanUseCase> = RetrievePlanPlanUseCaseDefinition
        module.single(definition = useCaseDefinition43)
        val useCaseDefinition44: Definition<AcknowledgeSubscriptionPlanUseCase> = AcknowledgeSubscriptionPlanUseCaseDefinition
        // Acknowledge here and Cancel below are the first factory registrations. Each request runs
        // the definition again and returns a new object that no other caller holds, so nothing
        // stored in one instance carries over to the next.
        module.factory(definition = useCaseDefinition44)
        val useCaseDefinition45: Definition<CancelSubscriptionPlanUseCase> = CancelSubscriptionPlanUseCaseDefinition
        module.factory(definition = useCaseDefinition45)
        // SaveLocalDynamicModelUseCase stays a singleton, while the update use case for dynamics
        // and the one for postures right after it are factories. Saving goes through one shared
        // object; each update request gets its own.
        val useCaseDefinition46: Definition<SaveLocalDynamicModelUseCase> = SaveLocalDynamicModelUseCaseDefinition
        module.single(definition = useCaseDefinition46)
        val useCaseDefinition47: Definition<UpdateLocalDynamicModelUseCase> = UpdateLocalDynamicModelUseCaseDefinition
        module.factory(definition = useCaseDefinition47)
        val useCaseDefinition48: Definition<UpdateLocalPostureModelUseCase> = UpdateLocalPostureModelUseCaseDefinition
        module.factory(definition = useCaseDefinition48)
        val useCaseDefinition49: Definition<CreatePostureItemUseCase> = CreatePostureItemUseCaseDefinition
        module.single(definition = useCaseDefinition49)
        val useCaseDefinition50: Definition<FetchAllLocalModelsUseCase> = FetchAllLocalModelsUseCaseDefinition
        module.single(definition = useCaseDefinition50)
        val useCaseDefinition51: Definition<CalculateDynamicChartResultUseCase> = CalculateDynamicChartResultUseCaseDefinition
        module.single(definition = useCaseDefinition51)
        val useCaseDefinition52: Definition<CalculateDynamicAnglesUseCase> = CalculateDynamicAnglesUseCaseDefinition
        module.single(definition = useCaseDefinition52)
        val useCaseDefinition53: Definition<CheckIfCanSaveDynamicFeatureUseCase> = CheckIfCanSaveDynamicFeatureUseCaseDefinition
        module.single(definition = useCaseDefinition53)
        val useCaseDefinition54: Definition<GeneratePostureResultUseCase> = GeneratePostureResultUseCaseDefinition
        module.single(definition = useCaseDefinition54)
        val useCaseDefinition55: Definition<FetchUsersUseCase> = FetchUsersUseCaseDefinition
        module.single(definition = useCaseDefinition55)
        val useCaseDefinition56: Definition<DownloadFileUseCase> = DownloadFileUseCaseDefinition
        module.single(definition = useCaseDefinition56)
        val useCaseDefinition57: Definition<FetchTermsPdfFileUseCase> = FetchTermsPdfFileUseCaseDefinition
        module.single(definition = useCaseDefinition57)
        val useCaseDefinition58: Definition<FetchPdfFileUseCase> = FetchPdfFileUseCaseDefinition
        module.single(definition = useCaseDefinition58)
        // Topic subscribe and unsubscribe are singletons. Repeated requests from different places
        // return the same two objects.
        val useCaseDefinition59: Definition<SubscribeToTopicUseCase> = SubscribeToTopicUseCaseFactory
        module.single(definition = useCaseDefinition59)
        val useCaseDefinition60: Definition<UnsubscribeFromTopicUseCase> = UnsubscribeFromTopicUseCaseFactory
        module.single(definition = useCaseDefinition60)
        // VerifyCloudChangeUseCase and ModelsFilesDownloadUseCase are singletons, unlike the
        // upload use cases further down, which are factories. A sync flow that resolves both kinds
        // shares the checker and downloader but gets fresh uploaders.
        val useCaseDefinition61: Definition<VerifyCloudChangeUseCase> = VerifyCloudChangeUseCaseFactory
        module.single(definition = useCaseDefinition61)
        val useCaseDefinition62: Definition<ModelsFilesDownloadUseCase> = ModelsFilesDownloadUseCaseFactory
        module.single(definition = useCaseDefinition62)
        val useCaseDefinition63: Definition<UpdateTokenUseCase> = UpdateTokenUseCaseFactory
        // Everything from UpdateTokenUseCase through PostureEventUseCase is registered with
        // factory, so each injection site gets its own instance. A singleton that resolves one of
        // these while it is being built keeps that single object for its whole life, not a new one
        // per use.
        module.factory(definition = useCaseDefinition63)
        val useCaseDefinition64: Definition<MigrateAccountUseCase> = MigrateAccountUseCaseFactory
        module.factory(definition = useCaseDefinition64)
        // The upload use cases for patients, postures, dynamics, purchase plan and user are all
        // factories. Two callers running uploads at the same time each hold separate instances.
        val useCaseDefinition65: Definition<UploadPatientsUseCase> = UploadPatientsUseCaseFactory
        module.factory(definition = useCaseDefinition65)
        val useCaseDefinition66: Definition<UploadPosturesUseCase> = UploadPosturesUseCaseFactory
        module.factory(definition = useCaseDefinition66)
        val useCaseDefinition67: Definition<UploadDynamicsUseCase> = UploadDynamicsUseCaseFactory
        module.factory(definition = useCaseDefinition67)
        val useCaseDefinition68: Definition<UploadPurchasePlanUseCase> = UploadPurchasePlanUseCaseFactory
        module.factory(definition = useCaseDefinition68)
        val useCaseDefinition69: Definition<UploadUserUseCase> = UploadUserUseCaseFactory
        module.factory(definition = useCaseDefinition69)
        val useCaseDefinition70: Definition<ForceUploadModelsUseCase> = ForceUploadModelsUseCaseFactory
        module.factory(definition = useCaseDefinition70)
        val useCaseDefinition71: Definition<GenerateSimplePosturePdfUseCase> = GenerateSimplePosturePdfUseCaseFactory
        // The six report generators (simple posture, Prime, Prime V2, jump, stepped march and
        // squat) and the PDF content check between them are all factories. Each resolution of a
        // generator starts from a fresh object, so no per-report state is shared between two
        // reports.
        module.factory(definition = useCaseDefinition71)
        val useCaseDefinition72: Definition<GeneratePrimePdfUseCase> = PrimePdfUseCaseFactory
        module.factory(definition = useCaseDefinition72)
        val useCaseDefinition73: Definition<GeneratePrimeV2PdfUseCase> = PrimeV2PdfUseCaseFactory
        module.factory(definition = useCaseDefinition73)
        val useCaseDefinition74: Definition<CheckPdfContentUseCase> = CheckPdfContentUseCaseFactory
        module.factory(definition = useCaseDefinition74)
        val useCaseDefinition75: Definition<GenerateJumpPdfUseCase> = JumpPdfUseCaseFactory
        module.factory(definition = useCaseDefinition75)
        val useCaseDefinition76: Definition<GenerateSteppedMarchPdfUseCase> = SteppedMarchPdfUseCaseFactory
        module.factory(definition = useCaseDefinition76)
        val useCaseDefinition77: Definition<GenerateSquatPdfUseCase> = SquatPdfUseCaseFactory
        module.factory(definition = useCaseDefinition77)
        val useCaseDefinition78: Definition<GetHomeUseCase> = GetHomeUseCaseFactory
        // Home, dashboard and other-options use cases are built anew on every request. Each screen
        // that injects one gets a distinct object rather than one shared across screens.
        module.factory(definition = useCaseDefinition78)
        val useCaseDefinition79: Definition<GetDashboardUseCase> = GetDashboardUseCaseFactory
        module.factory(definition = useCaseDefinition79)
        val useCaseDefinition80: Definition<GetOtherOptionsUseCase> = GetOtherOptionsUseCaseFactory
        module.factory(definition = useCaseDefinition80)
        val useCaseDefinition81: Definition<PostureEventUseCase> = PostureEventUseCaseFactory
        // PostureEventUseCase is the last factory in this run. Whatever a caller sets on the
        // instance it received is invisible to others.
        module.factory(definition = useCaseDefinition81)
        val useCaseDefinition82: Definition<AngleStructs> = AngleStructsFactory
        // AngleStructs breaks the run of factories: it is a singleton. All consumers read and
        // write the one instance created on first request.
        module.single(definition = useCaseDefinition82)
        val useCaseDefinition83: Definition<DeleteDBUseCase> = DeleteDBUseCaseFactory
        // DeleteDBUseCase returns to factory, so each request gets a new deleter. The two bindings
        // after it go back to single.
        module.factory(definition = useCaseDefinition83)
        val useCaseDefinition84: Definition<CheckIsLoggedUseCase> = CheckIsLoggedUseCaseFactory
        // CheckIsLoggedUseCase is a singleton, so every caller checking the session goes through
        // the same instance.
        module.single(definition = useCaseDefinition84)
        val useCaseDefinition85: Definition<PermissionsUseCase> = PermissionsUseCaseFactory
        // After this last call the module holds all of the bindings above. Without eager start,
        // none of them exists yet; Koin builds each one when a type is first resolved, in whatever
        // order callers ask for them.
        module.single(definition = useCaseDefinition85)
    }
}
