package com.dalletec.di

import com.dalletec.business.usecase.angles.AnglesUseCase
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
     * Registration order does not constrain dependencies. Koin looks definitions up by type only
     * when something is resolved, so a definition registered early may depend on one registered
     * later. Nothing here is built while this runs; singles are built on first request.
     */
    override fun invoke(module: Module) {
        // The lookup key is the declared type argument of Definition, LoginRepository here, not
        // the runtime class of the object the lambda returns. Callers must ask for exactly this
        // type. Asking for the concrete class finds nothing unless it is bound separately.
        val useCaseDefinition1: Definition<LoginRepository> = `UseCaseModuleKt$useCaseModule$1$1`.INSTANCE
        // A single is built once, on first request, and then shared by every caller for the life
        // of the container. Any state it holds is shared too, so changing it to a factory changes
        // what callers see.
        module.single(definition = useCaseDefinition1)
        val useCaseDefinition2: Definition<RegistrationRepository> = `UseCaseModuleKt$useCaseModule$1$2`.INSTANCE
        module.single(definition = useCaseDefinition2)
        val useCaseDefinition3: Definition<PatientsFetcher> = `UseCaseModuleKt$useCaseModule$1$3`.INSTANCE
        module.single(definition = useCaseDefinition3)
        val useCaseDefinition4: Definition<PatientRepository> = `UseCaseModuleKt$useCaseModule$1$4`.INSTANCE
        module.single(definition = useCaseDefinition4)
        val useCaseDefinition5: Definition<SaveLocalPatientUseCase> = `UseCaseModuleKt$useCaseModule$1$5`.INSTANCE
        module.single(definition = useCaseDefinition5)
        val useCaseDefinition6: Definition<FilesUseCase> = `UseCaseModuleKt$useCaseModule$1$6`.INSTANCE
        module.single(definition = useCaseDefinition6)
        val useCaseDefinition7: Definition<GenerateUniqueIdUseCase> = `UseCaseModuleKt$useCaseModule$1$7`.INSTANCE
        module.single(definition = useCaseDefinition7)
        val useCaseDefinition8: Definition<PoseEstimator> = `UseCaseModuleKt$useCaseModule$1$8`.INSTANCE
        module.single(definition = useCaseDefinition8)
        val useCaseDefinition9: Definition<SaveLocalPostureModelUseCase> = `UseCaseModuleKt$useCaseModule$1$9`.INSTANCE
        module.single(definition = useCaseDefinition9)
        val useCaseDefinition10: Definition<BodyPartSnippetGenerator> = `UseCaseModuleKt$useCaseModule$1$10`.INSTANCE
        module.single(definition = useCaseDefinition10)
        val useCaseDefinition11: Definition<PostureSnippetRenderer> = `UseCaseModuleKt$useCaseModule$1$11`.INSTANCE
        module.single(definition = useCaseDefinition11)
        val useCaseDefinition12: Definition<PostureRepository> = `UseCaseModuleKt$useCaseModule$1$12`.INSTANCE
        module.single(definition = useCaseDefinition12)
        val useCaseDefinition13: Definition<DynamicModelRepository> = `UseCaseModuleKt$useCaseModule$1$13`.INSTANCE
        module.single(definition = useCaseDefinition13)
        val useCaseDefinition14: Definition<PatientFilesProvider> = `UseCaseModuleKt$useCaseModule$1$14`.INSTANCE
        module.single(definition = useCaseDefinition14)
        val useCaseDefinition15: Definition<DeletePostureModelUseCase> = `UseCaseModuleKt$useCaseModule$1$15`.INSTANCE
        module.single(definition = useCaseDefinition15)
        val useCaseDefinition16: Definition<DeleteAllPostureModelUseCase> = `UseCaseModuleKt$useCaseModule$1$16`.INSTANCE
        module.single(definition = useCaseDefinition16)
        val useCaseDefinition17: Definition<DeleteDynamicModelUseCase> = `UseCaseModuleKt$useCaseModule$1$17`.INSTANCE
        module.single(definition = useCaseDefinition17)
        val useCaseDefinition18: Definition<DeleteAllDynamicModelUseCase> = `UseCaseModuleKt$useCaseModule$1$18`.INSTANCE
        module.single(definition = useCaseDefinition18)
        val useCaseDefinition19: Definition<PushFeedbackUseCase> = `UseCaseModuleKt$useCaseModule$1$19`.INSTANCE
        module.single(definition = useCaseDefinition19)
        val useCaseDefinition20: Definition<FeedbackUseCase> = `UseCaseModuleKt$useCaseModule$1$20`.INSTANCE
        module.single(definition = useCaseDefinition20)
        val useCaseDefinition21: Definition<UpdateFeedbackUseCase> = `UseCaseModuleKt$useCaseModule$1$21`.INSTANCE
        module.single(definition = useCaseDefinition21)
        val useCaseDefinition22: Definition<PatientExistenceChecker> = `UseCaseModuleKt$useCaseModule$1$22`.INSTANCE
        module.single(definition = useCaseDefinition22)
        val useCaseDefinition23: Definition<LogoutUseCase> = `UseCaseModuleKt$useCaseModule$1$23`.INSTANCE
        module.single(definition = useCaseDefinition23)
        val useCaseDefinition24: Definition<PostureDataSource> = `UseCaseModuleKt$useCaseModule$1$24`.INSTANCE
        module.single(definition = useCaseDefinition24)
        val useCaseDefinition25: Definition<FetchDynamicModelUseCase> = `UseCaseModuleKt$useCaseModule$1$25`.INSTANCE
        module.single(definition = useCaseDefinition25)
        val useCaseDefinition26: Definition<PostureEvaluator> = `UseCaseModuleKt$useCaseModule$1$26`.INSTANCE
        module.single(definition = useCaseDefinition26)
        val useCaseDefinition27: Definition<DownloadFacePhotoUseCase> = `UseCaseModuleKt$useCaseModule$1$27`.INSTANCE
        module.single(definition = useCaseDefinition27)
        val useCaseDefinition28: Definition<NextStepResolver> = `UseCaseModuleKt$useCaseModule$1$28`.INSTANCE
        module.single(definition = useCaseDefinition28)
        val useCaseDefinition29: Definition<PromptEligibilityUseCase> = `UseCaseModuleKt$useCaseModule$1$29`.INSTANCE
        module.single(definition = useCaseDefinition29)
        val useCaseDefinition30: Definition<ReviewPromptUseCase> = `UseCaseModuleKt$useCaseModule$1$30`.INSTANCE
        module.single(definition = useCaseDefinition30)
        val useCaseDefinition31: Definition<SpaceUsageUseCase> = `UseCaseModuleKt$useCaseModule$1$31`.INSTANCE
        module.single(definition = useCaseDefinition31)
        val useCaseDefinition32: Definition<SpaceUsageChartUseCase> = `UseCaseModuleKt$useCaseModule$1$32`.INSTANCE
        module.single(definition = useCaseDefinition32)
        val useCaseDefinition33: Definition<CheckIfHasCloudSpaceUseCase> = `UseCaseModuleKt$useCaseModule$1$33`.INSTANCE
        module.single(definition = useCaseDefinition33)
        val useCaseDefinition34: Definition<FetchLocalRecentPatientsUseCase> = `UseCaseModuleKt$useCaseModule$1$34`.INSTANCE
        module.single(definition = useCaseDefinition34)
        val useCaseDefinition35: Definition<FetchLocalPlanUseCase> = `UseCaseModuleKt$useCaseModule$1$35`.INSTANCE
        module.single(definition = useCaseDefinition35)
        val useCaseDefinition36: Definition<FetchSubscriptionPlanUseCase> = `UseCaseModuleKt$useCaseModule$1$36`.INSTANCE
        module.single(definition = useCaseDefinition36)
        val useCaseDefinition37: Definition<SaveLocalBillingPurchaseUseCase> = `UseCaseModuleKt$useCaseModule$1$37`.INSTANCE
        module.single(definition = useCaseDefinition37)
        val useCaseDefinition38: Definition<UpdateLocalBillingPurchaseUseCase> = `UseCaseModuleKt$useCaseModule$1$38`.INSTANCE
        module.single(definition = useCaseDefinition38)
        val useCaseDefinition39: Definition<FetchPlanProductsUseCase> = `UseCaseModuleKt$useCaseModule$1$39`.INSTANCE
        module.single(definition = useCaseDefinition39)
        val useCaseDefinition40: Definition<SaveLocalPurchasePlanUseCase> = `UseCaseModuleKt$useCaseModule$1$40`.INSTANCE
        module.single(definition = useCaseDefinition40)
        val useCaseDefinition41: Definition<SavePurchasePlanUseCase> = `UseCaseModuleKt$useCaseModule$1$41`.INSTANCE
        module.single(definition = useCaseDefinition41)
        val useCaseDefinition42: Definition<FetchLocalActivePlanUseCase> = `UseCaseModuleKt$useCaseModule$1$42`.INSTANCE
        module.single(definition = useCaseDefinition42)
        val useCaseDefinition43: Definition<RetrievePlanPlanUseCase> = `UseCaseModuleKt$useCaseModule$1$43`.INSTANCE
        module.single(definition = useCaseDefinition43)
        val useCaseDefinition44: Definition<AcknowledgeSubscriptionPlanUseCase> = `UseCaseModuleKt$useCaseModule$1$44`.INSTANCE
        // From here on some types are factories. Every get or inject runs the definition again and
        // returns a new instance, so nothing held in one instance reaches another caller. If a
        // single resolves a factory type while it is being built, it keeps that one instance for
        // its whole life and never sees a fresh one.
        module.factory(definition = useCaseDefinition44)
        val useCaseDefinition45: Definition<CancelSubscriptionPlanUseCase> = `UseCaseModuleKt$useCaseModule$1$45`.INSTANCE
        // This is a factory like the acknowledge definition above, so each cancel request gets its
        // own instance, not one shared with earlier callers.
        module.factory(definition = useCaseDefinition45)
        val useCaseDefinition46: Definition<SaveLocalDynamicModelUseCase> = `UseCaseModuleKt$useCaseModule$1$46`.INSTANCE
        // This is a single, even though it sits among factories. The save side keeps one shared
        // instance, while the update definitions just below get a new one on each request.
        module.single(definition = useCaseDefinition46)
        val useCaseDefinition47: Definition<UpdateLocalDynamicModelUseCase> = `UseCaseModuleKt$useCaseModule$1$47`.INSTANCE
        // This is a factory, so an update never reuses an instance from an earlier update. The
        // single save definition above does not share its instance with it.
        module.factory(definition = useCaseDefinition47)
        val useCaseDefinition48: Definition<UpdateLocalPostureModelUseCase> = `UseCaseModuleKt$useCaseModule$1$48`.INSTANCE
        // This is a factory, the same as the dynamic update above, while the posture save
        // definition registered earlier is a single.
        module.factory(definition = useCaseDefinition48)
        val useCaseDefinition49: Definition<CreatePostureItemUseCase> = `UseCaseModuleKt$useCaseModule$1$49`.INSTANCE
        module.single(definition = useCaseDefinition49)
        val useCaseDefinition50: Definition<FetchAllLocalModelsUseCase> = `UseCaseModuleKt$useCaseModule$1$50`.INSTANCE
        module.single(definition = useCaseDefinition50)
        val useCaseDefinition51: Definition<CalculateDynamicChartResultUseCase> = `UseCaseModuleKt$useCaseModule$1$51`.INSTANCE
        module.single(definition = useCaseDefinition51)
        val useCaseDefinition52: Definition<AnglesUseCase> = `UseCaseModuleKt$useCaseModule$1$52`.INSTANCE
        module.single(definition = useCaseDefinition52)
        val useCaseDefinition53: Definition<CheckIfCanSaveDynamicFeatureUseCase> = `UseCaseModuleKt$useCaseModule$1$53`.INSTANCE
        module.single(definition = useCaseDefinition53)
        val useCaseDefinition54: Definition<GeneratePostureResultUseCase> = `UseCaseModuleKt$useCaseModule$1$54`.INSTANCE
        module.single(definition = useCaseDefinition54)
        val useCaseDefinition55: Definition<FetchUsersUseCase> = `UseCaseModuleKt$useCaseModule$1$55`.INSTANCE
        module.single(definition = useCaseDefinition55)
        val useCaseDefinition56: Definition<DownloadFileUseCase> = `UseCaseModuleKt$useCaseModule$1$56`.INSTANCE
        module.single(definition = useCaseDefinition56)
        val useCaseDefinition57: Definition<FetchTermsPdfFileUseCase> = `UseCaseModuleKt$useCaseModule$1$57`.INSTANCE
        module.single(definition = useCaseDefinition57)
        val useCaseDefinition58: Definition<FetchPdfFileUseCase> = `UseCaseModuleKt$useCaseModule$1$58`.INSTANCE
        module.single(definition = useCaseDefinition58)
        val useCaseDefinition59: Definition<SubscribeToTopicUseCase> = `UseCaseModuleKt$useCaseModule$1$59`.INSTANCE
        module.single(definition = useCaseDefinition59)
        val useCaseDefinition60: Definition<UnsubscribeFromTopicUseCase> = `UseCaseModuleKt$useCaseModule$1$60`.INSTANCE
        module.single(definition = useCaseDefinition60)
        val useCaseDefinition61: Definition<VerifyCloudChangeUseCase> = `UseCaseModuleKt$useCaseModule$1$61`.INSTANCE
        module.single(definition = useCaseDefinition61)
        val useCaseDefinition62: Definition<ModelsFilesDownloadUseCase> = `UseCaseModuleKt$useCaseModule$1$62`.INSTANCE
        module.single(definition = useCaseDefinition62)
        val useCaseDefinition63: Definition<UpdateTokenUseCase> = `UseCaseModuleKt$useCaseModule$1$63`.INSTANCE
        // Every definition from here through the posture event one is a factory, except
        // AngleStructs below. Each upload, token, migration, PDF and home request builds a new
        // object, and nothing remains of it after the caller lets go.
        module.factory(definition = useCaseDefinition63)
        val useCaseDefinition64: Definition<MigrateAccountUseCase> = `UseCaseModuleKt$useCaseModule$1$64`.INSTANCE
        module.factory(definition = useCaseDefinition64)
        val useCaseDefinition65: Definition<UploadPatientsUseCase> = `UseCaseModuleKt$useCaseModule$1$65`.INSTANCE
        // The upload definitions are all factories. Two syncs running at once each get their own
        // instance, so they do not share any state held inside the use case.
        module.factory(definition = useCaseDefinition65)
        val useCaseDefinition66: Definition<UploadPosturesUseCase> = `UseCaseModuleKt$useCaseModule$1$66`.INSTANCE
        module.factory(definition = useCaseDefinition66)
        val useCaseDefinition67: Definition<UploadDynamicsUseCase> = `UseCaseModuleKt$useCaseModule$1$67`.INSTANCE
        module.factory(definition = useCaseDefinition67)
        val useCaseDefinition68: Definition<UploadPurchasePlanUseCase> = `UseCaseModuleKt$useCaseModule$1$68`.INSTANCE
        module.factory(definition = useCaseDefinition68)
        val useCaseDefinition69: Definition<UploadUserUseCase> = `UseCaseModuleKt$useCaseModule$1$69`.INSTANCE
        module.factory(definition = useCaseDefinition69)
        val useCaseDefinition70: Definition<ForceUploadModelsUseCase> = `UseCaseModuleKt$useCaseModule$1$70`.INSTANCE
        module.factory(definition = useCaseDefinition70)
        val useCaseDefinition71: Definition<GenerateSimplePosturePdfUseCase> = `UseCaseModuleKt$useCaseModule$1$71`.INSTANCE
        // The PDF generators are factories, so every document is built by a new instance. Values
        // left in one instance's fields cannot leak into the next document.
        module.factory(definition = useCaseDefinition71)
        val useCaseDefinition72: Definition<GeneratePrimePdfUseCase> = `UseCaseModuleKt$useCaseModule$1$72`.INSTANCE
        module.factory(definition = useCaseDefinition72)
        val useCaseDefinition73: Definition<GeneratePrimeV2PdfUseCase> = `UseCaseModuleKt$useCaseModule$1$73`.INSTANCE
        module.factory(definition = useCaseDefinition73)
        val useCaseDefinition74: Definition<CheckPdfContentUseCase> = `UseCaseModuleKt$useCaseModule$1$74`.INSTANCE
        module.factory(definition = useCaseDefinition74)
        val useCaseDefinition75: Definition<GenerateJumpPdfUseCase> = `UseCaseModuleKt$useCaseModule$1$75`.INSTANCE
        module.factory(definition = useCaseDefinition75)
        val useCaseDefinition76: Definition<GenerateSteppedMarchPdfUseCase> = `UseCaseModuleKt$useCaseModule$1$76`.INSTANCE
        module.factory(definition = useCaseDefinition76)
        val useCaseDefinition77: Definition<GenerateSquatPdfUseCase> = `UseCaseModuleKt$useCaseModule$1$77`.INSTANCE
        module.factory(definition = useCaseDefinition77)
        val useCaseDefinition78: Definition<GetHomeUseCase> = `UseCaseModuleKt$useCaseModule$1$78`.INSTANCE
        // The home, dashboard and other-options definitions are factories. Each screen that
        // resolves them gets a fresh object, not one already filled by an earlier screen.
        module.factory(definition = useCaseDefinition78)
        val useCaseDefinition79: Definition<GetDashboardUseCase> = `UseCaseModuleKt$useCaseModule$1$79`.INSTANCE
        module.factory(definition = useCaseDefinition79)
        val useCaseDefinition80: Definition<GetOtherOptionsUseCase> = `UseCaseModuleKt$useCaseModule$1$80`.INSTANCE
        module.factory(definition = useCaseDefinition80)
        val useCaseDefinition81: Definition<PostureEventUseCase> = `UseCaseModuleKt$useCaseModule$1$81`.INSTANCE
        module.factory(definition = useCaseDefinition81)
        val useCaseDefinition82: Definition<AngleStructs> = `UseCaseModuleKt$useCaseModule$1$82`.INSTANCE
        // AngleStructs is a single in the middle of factories. Its one instance is created on
        // first use and shared by all callers, including the factories above that resolve it.
        module.single(definition = useCaseDefinition82)
        val useCaseDefinition83: Definition<DeleteDBUseCase> = `UseCaseModuleKt$useCaseModule$1$83`.INSTANCE
        // DeleteDBUseCase is a factory, so each database wipe builds a new instance, not one
        // shared with earlier callers.
        module.factory(definition = useCaseDefinition83)
        val useCaseDefinition84: Definition<CheckIsLoggedUseCase> = `UseCaseModuleKt$useCaseModule$1$84`.INSTANCE
        // This is a single, so every caller that checks the logged-in state shares one instance.
        // Anything it stores stays until the container is closed.
        module.single(definition = useCaseDefinition84)
        val useCaseDefinition85: Definition<PermissionsUseCase> = `UseCaseModuleKt$useCaseModule$1$85`.INSTANCE
        // Each type in this module is registered once and without a qualifier. A second
        // unqualified registration of the same type would either replace this one or be rejected,
        // depending on the container's override setting.
        module.single(definition = useCaseDefinition85)
    }
}
