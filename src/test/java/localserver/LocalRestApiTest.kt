/*
 * Drives the app's Retrofit clients, repositories and one use case against the local server, each
 * resolved from the Koin container of the UnderApp rule, and checks the decoded answers. Each test
 * runs its calls inside runBlocking and asserts on the results. Error paths wrap a call in
 * handleResponse and cast the captured exception to AppException. PDF answers go through pdfText.
 * The shared patient and userInfo fixtures supply the names that the report tests look for in the
 * extracted text.
 */
package localserver

import android.graphics.PointF
import api.auth.LoginApi
import app.error.Result2
import com.dalletec.app.UnderApp
import app.home.sections.TitleSectionResponse
import app.pdf.api.PdfApi
import app.pdf.api.PosturePdfApi
import app.posture.EventRequest
import com.dalletec.business.usecase.pdf.FetchTermsPdfFileUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.TermsType
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.networking.model.request.LoginRequest
import com.dalletec.networking.model.request.PostureModelRequest
import com.dalletec.networking.model.request.pdf.SimpleConfigRequest
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import com.dalletec.networking.model.request.pdf.dynamic.JumpDataRequest
import com.dalletec.networking.model.request.pdf.dynamic.JumpPdfRequest
import com.dalletec.networking.model.request.pdf.dynamic.SquatDataRequest
import com.dalletec.networking.model.request.pdf.dynamic.SquatPdfRequest
import com.dalletec.networking.model.request.pdf.dynamic.WalkRunDataRequest
import com.dalletec.networking.model.request.pdf.dynamic.WalkRunPdfRequest
import com.dalletec.networking.model.request.pdf.posture.PrimeConfigRequest
import com.dalletec.networking.model.request.pdf.posture.PrimeDataRequest
import com.dalletec.networking.model.request.pdf.posture.PrimePosturePdfRequest
import com.dalletec.networking.model.request.pdf.posture.SimpleDataRequest
import com.dalletec.networking.model.request.pdf.posture.SimplePosturePdfRequest
import com.dalletec.networking.pdf.requests.PreviewRequest
import com.dalletec.networking.pdf.requests.RegisterWithEmailAndPasswordRequest
import com.dalletec.networking.pdf.requests.RegisterWithIdTokenRequest
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.pelrivik.commons.extensions.AppException
import com.pelrivik.commons.extensions.handleResponse
import com.pelrivik.exercises.domain.model.ExerciseDetailsModel
import com.pelrivik.exercises.domain.model.ExerciseModel
import files.PdfRepository
import home.HomeApi
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ExercisesRepository
import service.EventNetworking
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The text of a PDF that the local server made, page by page. */
fun pdfText(bytes: ByteArray): String {
    // A body that is JSON or an error page fails here, as a readable mismatch, before PdfReader
    // tries to parse it.
    assertEquals("%PDF", String(bytes, 0, 4))
    val reader = PdfReader(bytes)
    // PdfReader numbers pages from 1, so 1..numberOfPages covers every page. A document with zero
    // pages gives an empty string, and the newline joins mean a phrase broken across two pages
    // will not match contains.
    return (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor(reader).getTextFromPage(it) }
}

// Every REST endpoint the app calls, answered by the local server through the app's own Retrofit
// interfaces, as App's Koin modules build them on the base URLs the app reads.
@RunWith(RobolectricTestRunner::class)
class LocalRestApiTest {

    /**
     * The annotation targets the getter because JUnit only recognises public rule fields or
     * methods. A bare Kotlin property annotation would not be seen.
     */
    @get:Rule
    val run = UnderApp()

    /**
     * The reified type lets the Koin lookup key on the requested interface without passing a class
     * object. Every test obtains its client this way from the rule's container.
     */
    private inline fun <reified T : Any> client(): T = run.koin.get()

    /**
     * This name is what every report test searches for in the generated PDF text.
     */
    private val patient = Patient(name = "Carla Souza")
    private val userInfo = UserInfoRequest(name = "Clinic Dalle", email = "ana@example.com", language = "en")

    /**
     * The cast is unconditional, so a failure result throws at the call site rather than producing
     * a wrong value for the assertions.
     */
    private fun <T> Result2<T>.value(): T = (this as Result2.Success<T>).value

    @Test
    fun loginAnswersTheAccountAndAMigrateErrorForALegacyAccount() = runBlocking {
        val api = client<LoginApi>()
        val response = api.login(LoginRequest(email = "ana@example.com", password = "secret123"))
        assertEquals("uid-ana", response.user.uid)
        // The token must equal LocalServer.customToken for the same uid, so it is derived from the
        // uid alone.
        assertEquals(LocalServer.customToken("uid-ana"), response.token)

        // handleResponse turns an error answer into a thrown AppException. If the call succeeds,
        // exceptionOrNull gives null and the non-null cast fails the test.
        val error = runCatching { handleResponse { api.login(LoginRequest(email = "bruno@example.com", password = "secret123")) } }
            .exceptionOrNull() as AppException
        // single requires exactly one error entry, so an empty or longer list also fails here.
        val detail = error.error.errors!!.single()
        assertEquals("MIGRATE", detail.type)
        assertEquals("uid-bruno", detail.extra!!["uid"])

        val wrong = runCatching { handleResponse { api.login(LoginRequest(email = "ana@example.com", password = "nope")) } }
            .exceptionOrNull() as AppException
        assertEquals("Invalid email or password", wrong.error.message)
    }

    @Test
    fun aRegisteredAccountLogsInAndItsEmailCannotBeRegisteredAgain() = runBlocking {
        val api = client<registration.PostureRepository>()
        val created = api.registerWithEmailAndPassword(RegisterWithEmailAndPasswordRequest("Dora", "dora@example.com", "pass1234"))
        val login = client<LoginApi>().login(LoginRequest(email = "dora@example.com", password = "pass1234"))
        assertEquals(created.user.uid, login.user.uid)
        // Registering by id token for an email that already has an account answers that account's
        // uid, not a new one.
        assertEquals(created.user.uid, api.registerWithIdToken(RegisterWithIdTokenRequest("dora@example.com")).user.uid)

        // Only the email repeats here, with a different password, so the rejection depends on the
        // email alone.
        val again = runCatching { handleResponse { api.registerWithEmailAndPassword(RegisterWithEmailAndPasswordRequest("Dora", "dora@example.com", "x")) } }
            .exceptionOrNull() as AppException
        assertEquals("The email is already in use", again.error.message)
    }

    @Test
    fun exercisesAreSearchedListedAndReportedAsPdf() = runBlocking {
        val repository = client<ExercisesRepository>()
        // Order matters: the titles are compared as a list, not a set.
        val home = repository.getHomeExercises().value()
        assertEquals(listOf("Chin tuck", "Wall angel"), home.map { it.title })

        val found = repository.getExercises("back wall", null).value()
        assertEquals(listOf("Wall angel"), found.map { it.title })
        // Filtering by body part with no text query must return only ex-4.
        val byPart = repository.getExercises(null, listOf("KNEES")).value()
        assertEquals(listOf("ex-4"), byPart.map { it.id })

        val exercise = ExerciseModel("ex-1", "Chin tuck", "", null, "", listOf("NECK"), ExerciseDetailsModel("3 x 10", "none", "5 s"))
        // The integer 0x1E88E5 is the same value that the report tests below pass as the string
        // "#1E88E5".
        val file = repository.generateReport("Clinic Dalle", patient, 0L, null, 0x1E88E5, listOf(exercise)).value()
        val text = pdfText(file.readBytes())
        // Passing the extracted text as the message shows the whole document when the check fails.
        assertTrue(text, text.contains("Carla Souza") && text.contains("Chin tuck"))
    }

    @Test
    fun homeAndOtherOptionsAnswerTheirSections() = runBlocking {
        val api = client<HomeApi>()
        val home = api.getHome().sections
        // The cast assumes the title section comes first, so a reordered answer fails the cast
        // before the size check.
        assertEquals("Welcome", (home.first() as TitleSectionResponse).englishTitle)
        assertEquals(2, home.size)
        assertEquals(1, api.getOtherOptions().sections.size)
    }

    @Test
    fun aPostureSentToTheEventIsScoredAndItsFirstResultReadBack() = runBlocking {
        val api = client<EventNetworking>()
        val event = api.getEvent(true)
        // single requires the event to carry exactly one posture.
        val posture = event.postures.single()
        // Half the reference container: the head is where the reference has it, the shoulder 40 px off.
        val request = EventRequest(
            eventId = event.id,
            postureEventId = posture.id,
            posture = PostureModelRequest(
                id = "model-1",
                featureId = PostureFeatureId.ANTERIOR_VIEW,
                dotsPosition = listOf(DotPosition("HEAD", PointF(100f, 40f)), DotPosition("LEFT_SHOULDER", PointF(90f, 110f))),
                containerSize = SizeF(200f, 400f)
            )
        )
        val result = api.createEvent(request).firstResult()
        val scores = result.userDotsPositionsResult().map { it.score() }
        assertEquals(100f, scores[0], 0.001f)
        assertEquals(55.279f, scores[1], 0.001f)
        // The average is the mean of the two dot scores: (100 + 55.279) / 2 = 77.6395.
        assertEquals(77.639f, result.averageScore(), 0.001f)
        // This read-back compares floats exactly, with no delta, so the stored average must
        // round-trip unchanged.
        assertEquals(result.averageScore(), api.getFirstEvent("model-1").averageScore())
    }

    @Test
    fun termsAndPreviewsAreFetchedFromTheLinksTheyAnswer() = runBlocking {
        val pdfApi = client<PdfApi>()
        val files = client<PdfRepository>()
        // The use case is called as a function with its Params. Its value is PDF bytes, so pdfText
        // can check the terms text directly.
        val terms = client<FetchTermsPdfFileUseCase>()(FetchTermsPdfFileUseCase.Params(TermsType.TERMS_EXERCISES)).value()
        assertTrue(pdfText(terms).contains("Stop an exercise that causes pain"))

        val previews = pdfApi.fetchPreview(PreviewRequest(listOf("SIMPLE", "PRIME")))
        assertEquals(listOf("SIMPLE", "PRIME"), previews.map { it.type })
        // Index 1 is the PRIME preview, in the order the request listed the types.
        assertTrue(pdfText(files.downloadFile(previews[1].pdfUrl).bytes()).contains("PRIME"))
        // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // identify the image format.
        assertEquals("PNG", String(files.downloadFile(previews[0].imageUrl).bytes(), 1, 3))
    }

    @Test
    fun eachReportEndpointMakesAPdfOfItsRequest() = runBlocking {
        val api = client<PdfApi>()
        val config = SimpleConfigRequest("#1E88E5")
        // Empty lists and null fields keep each request minimal. Only the patient and userInfo
        // names are expected to appear in every report.
        val reports = listOf(
            api.generateSimplePosturePdf(SimplePosturePdfRequest(userInfo, config, SimpleDataRequest(0L, patient, null, emptyList()))),
            api.generatePrimePosturePdf(PrimePosturePdfRequest(userInfo, PrimeConfigRequest("#1E88E5"), PrimeDataRequest(0L, patient, null, emptyList()))),
            api.generateJumpPdf(JumpPdfRequest(userInfo, config, JumpDataRequest(0L, patient, null, 1200L, emptyList()))),
            api.generateWalkRunPdf(WalkRunPdfRequest(userInfo, config, WalkRunDataRequest(0L, patient, null, true, null, null))),
            api.generateSquatPdf(SquatPdfRequest(userInfo, config, SquatDataRequest(0L, patient, null, emptyList())))
        )
        reports.forEach { body ->
            val text = pdfText(body.bytes())
            // Both names are required, which shows that the patient from the data part and the
            // user info both reach the rendered page.
            assertTrue(text, text.contains("Carla Souza") && text.contains("Clinic Dalle"))
        }
    }

    @Test
    fun thePosturePdfIsMadeFromTheMultipartRequestAndItsImages() = runBlocking {
        val api = client<PosturePdfApi>()
        // An 8 by 8 RGB image is encoded to PNG in memory, which gives a real image file without
        // any resource on disk.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // The request part is sent as raw JSON holding only the patient name and the observations,
        // not as a serialized request class.
        val request = """{"patient":{"name":"Carla Souza"},"observations":"Head forward"}"""
            .toRequestBody("application/json".toMediaType())
        // The form field is named images, with a file name and an image/png body.
        val image = MultipartBody.Part.createFormData("images", "front.png", png.toRequestBody("image/png".toMediaType()))
        val bytes = api.generatePosturePdf(request, listOf(image)).bytes()
        val text = pdfText(bytes)
        assertTrue(text, text.contains("Carla Souza") && text.contains("Head forward"))
        // Page 1 must reference at least one XObject, which is how an image drawn on a page
        // appears in its resources. A page without XObjects makes getAsDict return nothing and the
        // chain fails.
        assertTrue(PdfReader(bytes).getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size() > 0)
    }
}
