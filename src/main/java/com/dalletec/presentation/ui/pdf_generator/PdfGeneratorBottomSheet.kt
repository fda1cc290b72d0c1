/*
 * Builds a bottom-sheet dialog where the user picks a client, a PDF template, evaluator name,
 * evaluation date, logo and, for premium users, a colour, then watches generation and views the
 * resulting PDF. The fragment's only view is a ComposeView. PdfGeneratorContent reads
 * PdfGeneratorParams and, by PdfGenerationState, switches between the form, two shimmer layouts,
 * an error screen and a PDFView. Form input leaves through PdfGeneratorListener callbacks or
 * direct viewModel updates. Results from the system image picker and from a child
 * SelectClientBottomSheet come back through onUserLogoPicked and onPatientSelected. Subclasses
 * supply viewModel and may fill the empty TopContent, MiddleContent and BottomContent slots.
 */
package com.dalletec.presentation.ui.pdf_generator

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.pdf.posture.toHexColor
import com.example.patient_selected_feature.ui.select_client.SelectClientBottomSheet
import com.github.barteksc.pdfviewer.PDFView
import com.github.dhaval2404.colorpicker.ColorPickerDialog
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.assetpacks.q0_2
import com.dravonor.model3d.showDialog
import com.dalletec.business.service.analytics.ExportPdfSeeModelClickEvent
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.posture.R
import com.dalletec.presentation.commons.PatientSelectionListener
import com.dalletec.presentation.commons.extensions.setupOnShowListener
import com.dalletec.presentation.compose.AppButton
import com.dalletec.presentation.compose.AppTextField
import com.dalletec.presentation.compose.ColorSelector
import com.dalletec.presentation.compose.LogoSelector
import com.dalletec.presentation.compose.primaryColor
import com.dalletec.presentation.compose.mediumCornerRadius
import com.dalletec.presentation.compose.components.ClientItem
import com.dalletec.presentation.compose.components.showErrorState
import com.dalletec.presentation.compose.custom.AppToolbar
import com.dalletec.presentation.custom.dialog.PdfViewerDialog
import app.model.PreviewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.PatientNavigation
import org.koin.android.ext.android.inject
import transformation.DateVisualTransformation
import java.io.File

/**
 * Abstract base for PDF export sheets. viewModel is read in onCreate, where it is added as a
 * lifecycle observer, so an implementation must be able to return it by then.
 */
@Suppress("LargeClass")
abstract class PdfGeneratorBottomSheet : BottomSheetDialogFragment(), PatientSelectionListener {
    /**
     * Lazily resolved through Koin on first access. Content uses it only to turn a client's face
     * filename into the directory passed to ClientItem.
     */
    private val filesUseCase by inject<FilesUseCase>()

    val pdfService by inject<PatientNavigation>()

    /**
     * Assigned in onCreate and launched by the logo selector. Touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageResultLauncher: ActivityResultLauncher<String>

    abstract val viewModel: PdfGeneratorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be a LifecycleObserver, because it receives this fragment's
        // lifecycle events, not the view's.
        lifecycle.addObserver(viewModel)
        // GetContent delivers a null uri when the user backs out of the picker, and
        // onUserLogoPicked ignores that case.
        imageResultLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            onUserLogoPicked(uri)
        }
        // Any SelectClientBottomSheet attached as a child gets this fragment as its patientPicker.
        // The client chosen there then arrives in onPatientSelected below.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is SelectClientBottomSheet) {
                fragment.patientPicker = this
            }
        }
    }

    /**
     * A null uri, from a cancelled pick, leaves the current logo as it is. Otherwise the view
     * model receives the new one.
     */
    fun onUserLogoPicked(uri: Uri?) {
        if (uri != null) {
            viewModel.setUserLogo(uri)
        }
    }

    /**
     * The whole UI is Compose. This returns a bare ComposeView whose content is
     * OnCreateViewThemeContent, which is given this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        setContent {
            OnCreateViewThemeContent(this@PdfGeneratorBottomSheet)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setupOnShowListener()
        // lifecycleScope and repeatOnLifecycle here follow the fragment's lifecycle, not the
        // view's. collectShareEvents is restarted whenever that lifecycle reaches CREATED and is
        // cancelled only when it drops below CREATED, on destroy.
        lifecycleScope.launch {
            // Share and client-selection events are handled while the fragment is at least
            // CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectShareEvents()
            }
        }
    }

    /**
     * Reached through the patientPicker reference set in onCreate. The chosen patient is passed
     * straight to the view model.
     */
    override fun onPatientSelected(patient: Patient) {
        viewModel.clientSelected(patient)
    }

    /**
     * Draws the toolbar above a body chosen by uiState.state. The toolbar's right text is the
     * share label only in PdfSuccess and null in every other state. Its right-button click calls
     * screen.onGenerationFinished.
     */
    @Composable
    fun PdfGeneratorContent(
        title: String,
        uiState: PdfGeneratorParams,
        screen: PdfGeneratorListener
    ) {
        Column {
            val share = stringResource(R.string.common_share)
            AppToolbar(
                title = title,
                rightText = if (uiState.state is PdfGenerationState.PdfSuccess) share else null,
                onCloseClick = { dismiss() },
                onRightButtonClick = { screen.onGenerationFinished() }
            )
            // Failure shows an error screen with the throwable's message, or an empty string if
            // there is none. Loading shows InitShimmer, Cancelled shows GenerateShimmer,
            // PdfSuccess shows the generated file and Idle shows the form.
            when (val state = uiState.state) {
                is PdfGenerationState.Failure -> showErrorState(
                    painterResource(R.drawable.ic_error),
                    stringResource(R.string.error_generic_error),
                    state.throwable.message ?: "",
                    onButtonClick = {
                        viewModel.viewModelScope.launch {
                            // The retry runs in viewModelScope rather than a composition scope, so
                            // it keeps running even if this error screen leaves the composition.
                            PdfGeneratorCheckAction(this@PdfGeneratorBottomSheet)()
                        }
                    }
                )
                PdfGenerationState.Loading -> InitShimmer()
                PdfGenerationState.Cancelled -> GenerateShimmer()
                is PdfGenerationState.PdfSuccess -> PdfComponent(state.pdfFile)
                is PdfGenerationState.Idle -> Content(uiState, screen)
            }
        }
    }

    /**
     * Draws the form as one vertically scrolling column. From top to bottom it holds the client,
     * the template row, TopContent, the name and date fields, MiddleContent, the logo, the colour
     * option, BottomContent and the generate button.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun Content(uiState: PdfGeneratorParams, screen: PdfGeneratorListener) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Text(
                text = stringResource(R.string.export_pdf_client),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                style = MaterialTheme.typography.h6
            )
            // A chosen patient is shown with their face directory, and no patient shows a
            // placeholder. Clicking either one calls screen.onGenerationCancelled.
            uiState.patient?.let {
                ClientItem(it, filesUseCase.getDirectory(it.faceFilename)) {
                    screen.onGenerationCancelled()
                }
            } ?: PatientSelector(onClick = { screen.onGenerationCancelled() })
            Text(
                text = stringResource(R.string.export_pdf_models_title),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                style = MaterialTheme.typography.h6
            )
            // The selection is kept only as an index in the view model's state, and the clicked
            // PreviewModel is ignored. For example, clicking the third card sets selectedIndex to
            // 2, and PdfTypeListItem then gives that card the 5dp border.
            PdfTypeList(
                pdfTypeSelected = uiState.selectedIndex,
                pdfPreviewModels = uiState.items,
                onPdfTypeClicked = { index, _ ->
                    viewModel.uiState.update { it.copy(selectedIndex = index) }
                },
                onSeeModelClicked = {
                    viewModel.analytics.logEvent(ExportPdfSeeModelClickEvent.INSTANCE)
                    PdfViewerDialog.newInstance(it.pdfUrl).showDialog(childFragmentManager)
                }
            )
            TopContent(uiState)
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp)
            ) {
                // remember keeps one requester across recompositions. The name field and
                // MiddleContent receive this same instance.
                val focusRequester = remember { FocusRequester() }
                // The name field's Next action requests this requester, which moves focus to the
                // date field.
                val dateFocusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                Text(
                    text = stringResource(R.string.export_pdf_models_data_title),
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.h6
                )
                // Each edit of the evaluator name goes to screen.onFileSaved. When nameError is
                // set it is resolved against the context into the error text, and otherwise the
                // error text is empty.
                AppTextField(
                    uiState.name,
                    { screen.onFileSaved(it) },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .focusRequester(focusRequester),
                    stringResource(R.string.common_evaluator_pdf),
                    KeyboardOptions(imeAction = ImeAction.Next),
                    KeyboardActions(onNext = { dateFocusRequester.requestFocus() }),
                    singleLine = true,
                    isError = uiState.nameError != null,
                    errorText = uiState.nameError?.resolve(requireContext()) ?: ""
                )
                // The field shows uiState.title passed through q0_2.J. An edit longer than 8
                // characters is dropped before reaching screen.onShareRequested, so typing a ninth
                // digit has no effect. DateVisualTransformation changes only how the digits look
                // on screen, not the stored text. The number keyboard's Done action hides the
                // keyboard.
                AppTextField(
                    q0_2.J(uiState.title),
                    { if (it.length <= 8) screen.onShareRequested(it) },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .focusRequester(dateFocusRequester),
                    stringResource(R.string.export_pdf_evaluation_date),
                    KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = true,
                    isError = uiState.dateError != null,
                    errorText = uiState.dateError?.resolve(requireContext()) ?: "",
                    visualTransformation = DateVisualTransformation()
                )
                MiddleContent(uiState, focusRequester)
                val context = requireContext()
                val logo = uiState.logo?.let { BitmapPainter(it.asImageBitmap()) }
                LogoSelector(
                    context,
                    logo ?: painterResource(R.drawable.ic_img_app_logo_pdf),
                    onClick = { imageResultLauncher.launch("image/*") }
                )
                // Only premium users see the colour option. uiState.color is an Int, turned into a
                // Compose Color for the swatch and into a hex string for the picker's default. A
                // picked colour is passed to screen.onProgress.
                if (uiState.isPremium) {
                    ColorSelector(
                        Color(uiState.color),
                        onClick = {
                            ColorPickerDialog.Builder(requireContext())
                                .setTitle(getString(R.string.export_pdf_custom_color))
                                .setColorShape(ColorShape.SQAURE)
                                .setDefaultColor(uiState.color.toHexColor())
                                .setColorListener { color, _ -> screen.onProgress(color) }
                                .show()
                        }
                    )
                }
                BottomContent(uiState)
                // The click calls screen.onGenerationStarted. The button shows its loading look
                // only while the state equals PdfGenerationState.Cancelled.
                AppButton(
                    { screen.onGenerationStarted() },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp),
                    stringResource(R.string.export_pdf_generate),
                    isLoading = uiState.state == PdfGenerationState.Cancelled
                )
            }
        }
    }

    /**
     * Placeholder shown when no client is chosen: a 60dp black-bordered circle holding "--" next
     * to the select-client label. The whole row is clickable.
     */
    @Composable
    private fun PatientSelector(onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .fillMaxWidth()
                .padding(start = 24.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(2.dp, Color.Black), CircleShape),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "--",
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
            }
            Text(
                text = stringResource(R.string.export_pdf_select_client),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6
            )
        }
    }

    /**
     * Horizontal lazy list of templates. Each item gets its own index so it can compare that index
     * with pdfTypeSelected to draw its selection border.
     */
    @Composable
    private fun PdfTypeList(
        pdfTypeSelected: Int,
        pdfPreviewModels: List<PdfGeneratorItem>,
        onPdfTypeClicked: (Int, PreviewModel) -> Unit,
        onSeeModelClicked: (PreviewModel) -> Unit,
        modifier: Modifier = Modifier
    ) {
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            itemsIndexed(pdfPreviewModels) { index, item ->
                PdfTypeListItem(index, pdfTypeSelected, item, onPdfTypeClicked, onSeeModelClicked)
            }
        }
    }

    /**
     * The card's title is the string resource returned by pdfType.getType(). The card is fixed at
     * 140 by 200 dp. Its click handler is built by PdfTypeClickAction from the callback, the index
     * and the item.
     */
    @Composable
    private fun PdfTypeListItem(
        index: Int,
        pdfTypeSelected: Int,
        item: PdfGeneratorItem,
        onPdfTypeClicked: (Int, PreviewModel) -> Unit,
        onSeeModelClicked: (PreviewModel) -> Unit
    ) {
        Column(modifier = Modifier.padding(end = 12.dp)) {
            Text(
                text = stringResource(item.preview.pdfType.getType()),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                fontWeight = FontWeight.Bold
            )
            Card(
                modifier = Modifier
                    .padding(6.dp)
                    .padding(bottom = 10.dp)
                    .height(200.dp)
                    .width(140.dp)
                    .clickable(onClick = PdfTypeClickAction(onPdfTypeClicked, index, item)),
                backgroundColor = Color.White,
                border = if (index == pdfTypeSelected) BorderStroke(5.dp, primaryColor) else null,
                elevation = mediumCornerRadius.dp
            ) {
                // The see-model button opens a preview without changing the selected type.
                PdfTypeListItemSeeModelContent(this@PdfGeneratorBottomSheet, item, onSeeModelClicked)
            }
        }
    }

    /**
     * Inflates an XML shimmer layout inside Compose. The factory runs only when this enters the
     * composition, and inflating with a null parent means the XML root's own layout params are not
     * applied.
     */
    @Composable
    private fun GenerateShimmer() {
        AndroidView(
            factory = { layoutInflater.inflate(R.layout.loading_pdf_shimmer, null) },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        )
    }

    /**
     * Open, so subclasses can replace the initial shimmer layout. It fills all available space.
     */
    @Composable
    open fun InitShimmer() {
        AndroidView(
            factory = {
                layoutInflater.inflate(R.layout.bottom_sheet_pdf_generator_init_shimmer, null)
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * The file is loaded once, inside the factory. There is no update block, so if this stays in
     * the composition while a different file arrives, the PDFView keeps showing the first one.
     */
    @Composable
    private fun PdfComponent(file: File) {
        AndroidView(
            factory = {
                val pdfView =
                    layoutInflater.inflate(R.layout.bottom_sheet_pdf_generator_pdf, null) as PDFView
                pdfView.fromFile(file).load()
                pdfView
            },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        )
    }

    // Extension points for subclasses; empty by default.
    @Composable
    open fun TopContent(uiState: PdfGeneratorParams) {
    }

    /**
     * Receives the same focus requester as the evaluator field.
     */
    @Composable
    open fun MiddleContent(pdfUiState: PdfGeneratorParams, focusRequester: FocusRequester) {
    }

    /**
     * Slot between the colour option and the generate button. It receives the same state as the
     * rest of the form.
     */
    @Composable
    open fun BottomContent(uiState: PdfGeneratorParams) {
    }

    @Composable
    open fun HiddenContent() {
    }
}
