/*
 * Builds posture PDFs for the postures in one patient's navigation args, on top of the shared
 * PdfGeneratorViewModel, which is given the simple and prime models and the patient id. extraItems
 * adds a V2 prime entry based on the prime entry. onGeneratePdf sends the chosen model to one of
 * three generation use cases and folds each result into success or failure. The simple and prime
 * branches depend on itemsProvider, which must be set before generation. prepareDotMapping
 * separately posts indexed dot-mapping events for each posture photo that can be loaded.
 */
package com.dalletec.posture_editor_feature.ui.pdf

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.RemoteConfigService
import app.dynamic.Named
import app.dynamic.PdfModel
import events.Event
import app.model.PreviewModel
import navigation.PatientNavigationArgs
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.CheckPdfContentUseCase
import com.dalletec.business.usecase.pdf.PostureBitmapResources
import com.dalletec.business.usecase.pdf.posture.GeneratePrimePdfUseCase
import com.dalletec.business.usecase.pdf.posture.GeneratePrimeV2PdfUseCase
import com.dalletec.business.usecase.pdf.posture.GenerateSimplePosturePdfUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.formatTimestampDefault
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.component.posture.PostureComponent
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorItem
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorParams
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorViewModel
import com.dalletec.domain.posture.mapping.DotMappingData
import kotlinx.coroutines.launch

class PosturePdfGeneratorViewModel(
    private val app: Application,
    userService: UserService,
    checkPdfContentUseCase: CheckPdfContentUseCase,
    fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    private val prefs: PreferencesService,
    private val remoteConfigService: RemoteConfigService,
    patientRepository: PatientRepository,
    private val generatePosturesManagerUseCase: PostureFeatureRepository,
    filesUseCase: FilesUseCase,
    analyticsService: AnalyticsLogger,
    private val simplePdfUseCase: GenerateSimplePosturePdfUseCase,
    private val primePdfUseCase: GeneratePrimePdfUseCase,
    private val primePdfV2UseCase: GeneratePrimeV2PdfUseCase,
    private val params: PatientNavigationArgs,
) : PdfGeneratorViewModel(
    userService,
    checkPdfContentUseCase,
    fetchLocalActivePlanUseCase,
    prefs,
    filesUseCase,
    analyticsService,
    listOf(PdfModel.SimplePdfModel, PdfModel.PrimePdfModel),
    patientRepository,
    params.patientId,
) {

    /**
     * Uses the creation date of the first posture. The title is an empty string when there are no
     * postures.
     */
    override val pdfTitle: String
        get() = params.postures.firstOrNull()?.let { it.dateCreated.formatTimestampDefault() } ?: ""

    // Offers the interactive V2 variant next to the prime PDF, reusing its preview
    override fun extraItems(list: List<PdfGeneratorItem>): List<PdfGeneratorItem> {
        // If there is no prime item, no V2 item is offered. If there is one, exactly one V2 item
        // is added, and it copies the prime item's enabled flag.
        return list.firstOrNull { it.preview.pdfType == PdfModel.PrimePdfModel }
            ?.let { item ->
                listOf(
                    PdfGeneratorItem(
                        preview = PreviewModel(
                            pdfType = PdfModel.PrimeV2PdfModel,
                            pdfUrl = item.preview.pdfUrl,
                            imageUrl = item.preview.imageUrl
                        ),
                        isModelEnabled = item.isModelEnabled
                    )
                )
            } ?: emptyList()
    }

    /**
     * Supplies the bitmap resources for the simple and prime PDFs. While it is null, those
     * branches return without calling success or failure.
     */
    var itemsProvider: (() -> List<PostureBitmapResources>)? = null

    /**
     * Both flags are read from preferences once, when the view model is created. The prime branch
     * reads their current values at generation time.
     */
    val possibleCausesEnabled = mutableStateOf(prefs.getBoolean("EXTRA_OPTION_POSSIBLE_CAUSES"))
    val comparisonEnabled = mutableStateOf(prefs.getBoolean("EXTRA_OPTION_COMPARISON"))

    /**
     * Each event pairs an emission index with the mapping data for one posture.
     */
    val dotMapping = MutableLiveData<Event<Pair<Int, DotMappingData>>>()

    // Loads each posture photo and posts its dot mapping; stops if a photo cannot be decoded
    fun prepareDotMapping() {
        viewModelScope.launch {
            // The index only advances for postures that were posted, so it can differ from the
            // position in params.postures. For example, with [A without a file, B], B is posted
            // with index 0.
            var index = 0
            // The mapped and reversed list is discarded. The only effect of this loop is the
            // postEvent calls.
            params.postures.map { model ->
                val file = filesUseCase.getDirectory(model.photoFilename)
                    ?: filesUseCase.getFile(model.photoFilename)
                    ?: return@map null
                // If a photo cannot be decoded, the whole coroutine ends. Postures already posted
                // keep their events, and later postures get none.
                val photo = getBitmapFromFile(app, file) ?: return@launch
                // Holds one posture's photo with a single component, which combines the model, its
                // feature and the saved config, both looked up by featureId.
                val data = DotMappingData(
                    photo,
                    listOf(
                        PostureComponent(
                            model,
                            generatePosturesManagerUseCase.getFeature(model.featureId),
                            prefs.getPostureConfig(model.featureId),
                        )
                    ),
                )
                // The event is posted before the increment, so the first posted posture carries
                // index 0.
                dotMapping.postEvent(index to data)
                index++
                data
            }.reversed()
        }
    }

    /**
     * Each branch passes the displayed name, patient, date, posture models and base colour from
     * its inputs.
     */
    override suspend fun onGeneratePdf(date: Long?, pdfModel: Named, pdfParams: PdfGeneratorParams, patient: Patient) {
        when (pdfModel) {
            is PdfModel.SimplePdfModel -> {
                // itemsProvider's result is non-null, so the early return happens only when no
                // provider is set.
                val itemsPosture = itemsProvider?.invoke() ?: return
                simplePdfUseCase.execute(
                    params = GenerateSimplePosturePdfUseCase.Params(
                        displayedName = pdfParams.displayedName,
                        patient = patient,
                        date = date,
                        resources = itemsPosture,
                        postureModels = params.postures,
                        userLogo = pdfParams.userLogo,
                        baseColorInt = pdfParams.baseColorInt,
                    ),
                ).fold(
                    ::success,
                    ::failure,
                )
            }
            is PdfModel.PrimePdfModel -> {
                val itemsPosture = itemsProvider?.invoke() ?: return
                primePdfUseCase.execute(
                    params = GeneratePrimePdfUseCase.Params(
                        displayedName = pdfParams.displayedName,
                        patient = patient,
                        date = date,
                        resources = itemsPosture,
                        postureModels = params.postures,
                        userLogo = pdfParams.userLogo,
                        baseColorInt = pdfParams.baseColorInt,
                        printPossibleCauses = possibleCausesEnabled.value,
                        printComparison = comparisonEnabled.value,
                    ),
                ).fold(
                    ::success,
                    ::failure,
                )
            }
            is PdfModel.PrimeV2PdfModel -> {
                // The V2 branch needs neither itemsProvider nor bitmap resources, so it runs even
                // when no provider is set. It passes null as the logo file, whatever
                // pdfParams.userLogo holds.
                primePdfV2UseCase.execute(
                    params = GeneratePrimeV2PdfUseCase.Params(
                        displayedName = pdfParams.displayedName,
                        patient = patient,
                        date = date,
                        postureModels = params.postures,
                        userLogoFile = null,
                        baseColorInt = pdfParams.baseColorInt,
                    ),
                ).fold(
                    ::success,
                    ::failure,
                )
            }
        }
    }
}
