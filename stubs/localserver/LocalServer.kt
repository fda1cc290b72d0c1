/*
 * Stands in for the app's REST API (the PDF API, the login, exercise, home and event endpoints):
 * a small HTTP server on this machine's loopback, at the host and port of the base URLs that
 * com.dalletec.networking.BuildConfig reads (system properties app.apiUrl / app.functionsUrl,
 * default http://127.0.0.1:8089/). Lists and accounts come from localserver/data.json; PDFs are
 * made from each request with OpenPDF. Tests and the start command call LocalServer.start().
 */
package localserver

import com.dalletec.networking.BuildConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.FontFactory
import com.lowagie.text.Image
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.math.hypot
import kotlin.math.max

object LocalServer {

    private val gson = Gson()
    private val servers = mutableListOf<HttpServer>()

    // Answers to created event postures, by the id the first result is asked for with.
    private val eventResults = ConcurrentHashMap<String, JsonObject>()

    val data: JsonObject by lazy {
        val text = LocalServer::class.java.getResourceAsStream("/localserver/data.json")!!
            .bufferedReader().use { it.readText() }
        JsonParser.parseString(text).asJsonObject
    }

    /** Runs the server alone, until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) = start()

    /** Starts one server per distinct loopback address of the base URLs; a second call does nothing. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (servers.isNotEmpty()) return
        listOf(BuildConfig.SMOVE_API_URL, BuildConfig.FIREBASE_FUNCTIONS_URL)
            .map { URI(it) }
            .distinctBy { it.port }
            .forEach { uri ->
                val port = if (uri.port == -1) 80 else uri.port
                val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
                val root = uri.path.ifEmpty { "/" }
                server.createContext(root) { exchange -> handle(exchange, root) }
                server.start()
                servers.add(server)
            }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        servers.forEach { it.stop(0) }
        servers.clear()
    }

    private fun handle(exchange: HttpExchange, root: String) {
        try {
            val path = "/" + exchange.requestURI.path.removePrefix(root).trimStart('/')
            val query = parseQuery(exchange.requestURI.rawQuery)
            val body = exchange.requestBody.readBytes()
            when {
                path == "/Login" -> login(exchange, json(body))
                path == "/Register" -> register(exchange, json(body).asJsonObject)
                path == "/RegisterWithIdToken" -> registerWithIdToken(exchange, json(body).asJsonObject)
                path == "/FetchExercises" -> sendJson(exchange, 200, fetchExercises(query["query"], query["bodyParts"]))
                path == "/FetchHomeExercises" -> sendJson(exchange, 200, homeExercises())
                path == "/FetchHome" -> sendJson(exchange, 200, sections("home"))
                path == "/FetchOtherOptions" -> sendJson(exchange, 200, sections("otherOptions"))
                path == "/FetchPermissions" -> sendJson(exchange, 200, permissions(exchange))
                path == "/FetchSubscriptions" -> sendJson(exchange, 200, data.getAsJsonObject("subscriptions"))
                path == "/FetchEvent" -> sendJson(exchange, 200, data.getAsJsonObject("event"))
                path == "/CreateEvent" -> sendJson(exchange, 200, createEvent(json(body).asJsonObject))
                path == "/FetchFirstEventResult" -> firstEventResult(exchange, query["modelId"].orEmpty())
                path == "/pdf-api/v1/terms" -> sendJson(exchange, 200, terms(exchange, json(body).asJsonObject))
                path == "/pdf-api/v1/generator/preview" -> sendJson(exchange, 200, previews(exchange, json(body).asJsonObject))
                path.startsWith("/pdf-api/v1/") ->
                    sendPdf(exchange, pdf("Report " + path.removePrefix("/pdf-api/v1/"), json(body), emptyList()))
                path == "/app2/api/v1/postures/pdf/generate" -> posturePdf(exchange, body)
                path.startsWith("/files/") -> file(exchange, path.removePrefix("/files/"))
                else -> sendError(exchange, 404, "No endpoint $path")
            }
        } catch (e: Exception) {
            sendError(exchange, 500, e.toString())
        } finally {
            exchange.close()
        }
    }

    // region login

    private fun login(exchange: HttpExchange, request: JsonElement) {
        val email = request.asJsonObject["email"]?.asString.orEmpty().lowercase()
        val password = request.asJsonObject["password"]?.asString.orEmpty()
        val account = account(email)?.takeIf { it["password"].asString == password }
            ?: return sendError(exchange, 401, "Invalid email or password")
        val uid = account["uid"].asString
        if (account["legacy"]?.asBoolean == true) {
            // The old account is moved over by the migration screen, with these credentials.
            val detail = JsonObject().apply {
                addProperty("type", "MIGRATE")
                addProperty("message", "The account must be migrated")
                add("extra", JsonObject().apply {
                    addProperty("uid", uid)
                    addProperty("token", customToken(uid))
                })
            }
            return sendJson(exchange, 409, JsonObject().apply {
                addProperty("message", "The account must be migrated")
                add("errors", JsonArray().apply { add(detail) })
            })
        }
        sendJson(exchange, 200, signedIn(account))
    }

    /** The login answer: the account and the custom token that signs it in. */
    private fun signedIn(account: JsonObject) = JsonObject().apply {
        add("user", JsonObject().apply {
            listOf("id", "uid", "name", "email").forEach { add(it, account[it]) }
            add("token", null)
            add("profile", account["profile"])
        })
        // The token is the bare uid, where a Firebase custom token is a signed JWT. permissions
        // matches the Bearer header against account uids, so it finds an account only when the
        // header carries such a uid.
        addProperty("token", customToken(account["uid"].asString))
    }

    private fun register(exchange: HttpExchange, request: JsonObject) {
        val email = request["email"].asString.lowercase()
        if (account(email) != null) return sendError(exchange, 409, "The email is already in use")
        sendJson(exchange, 200, signedIn(newAccount(request["name"].asString, email, request["password"].asString)))
    }

    /** The ID token of the Google sign-in stand-in is the account's email; a new email gets a new account. */
    private fun registerWithIdToken(exchange: HttpExchange, request: JsonObject) {
        val email = request["idToken"].asString.lowercase()
        sendJson(exchange, 200, signedIn(account(email) ?: newAccount(email.substringBefore("@"), email, "")))
    }

    private fun account(email: String): JsonObject? = synchronized(data) {
        data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["email"].asString.lowercase() == email }
    }

    private fun newAccount(name: String, email: String, password: String): JsonObject = synchronized(data) {
        val now = System.currentTimeMillis()
        val users = data.getAsJsonArray("users")
        val account = JsonObject().apply {
            addProperty("id", "user-${users.size() + 1}")
            addProperty("uid", "uid-" + java.util.UUID.nameUUIDFromBytes(email.toByteArray()))
            addProperty("name", name)
            addProperty("email", email)
            addProperty("password", password)
            add("profile", JsonObject().apply {
                addProperty("dateCreated", now)
                addProperty("dateUpdated", now)
            })
        }
        users.add(account)
        account
    }

    /** The permissions of the account whose token (its uid, see customToken) the request carries. */
    private fun permissions(exchange: HttpExchange): JsonArray {
        val uid = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val account = synchronized(data) { data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["uid"].asString == uid } }
        return account?.getAsJsonArray("permissions") ?: JsonArray()
    }

    /** The custom token the sign-in stand-in takes: it names the account's uid. */
    @JvmStatic
    fun customToken(uid: String): String = uid

    // endregion

    // region lists

    private fun fetchExercises(query: String?, bodyParts: String?): JsonArray {
        val words = query?.split(",")?.filter { it.isNotBlank() }?.map { it.lowercase() }.orEmpty()
        val parts = bodyParts?.split(",")?.filter { it.isNotBlank() }.orEmpty()
        val result = JsonArray()
        data.getAsJsonArray("exercises").map { it.asJsonObject }
            .filter { exercise ->
                val text = (exercise["title"].asString + " " + exercise["description"].asString).lowercase()
                words.all { text.contains(it) }
            }
            .filter { exercise ->
                parts.isEmpty() || exercise.getAsJsonArray("bodyParts").any { it.asString in parts }
            }
            .forEach { result.add(it) }
        return result
    }

    private fun homeExercises(): JsonArray {
        val result = JsonArray()
        data.getAsJsonArray("exercises").map { it.asJsonObject }
            .filter { it["home"]?.asBoolean == true }
            .forEach { exercise ->
                result.add(JsonObject().apply {
                    listOf("id", "title", "imageUrl", "bodyParts").forEach { add(it, exercise[it]) }
                })
            }
        return result
    }

    private fun sections(name: String) = JsonObject().apply { add("sections", data.getAsJsonArray(name)) }

    // endregion

    // region events

    private fun eventPosture(id: String): JsonObject =
        data.getAsJsonObject("event").getAsJsonArray("postures").map { it.asJsonObject }
            .firstOrNull { it["id"].asString == id }
            ?: throw IllegalArgumentException("No event posture $id")

    /** Scores each sent dot by its distance to the reference dot of the same id. */
    private fun createEvent(request: JsonObject): JsonObject {
        val posture = eventPosture(request["postureEventId"].asString)
        val reference = posture.getAsJsonObject("reference")
        val size = reference.getAsJsonObject("containerSize")
        val diagonal = hypot(size["width"].asDouble, size["height"].asDouble)
        val referenceDots = reference.getAsJsonArray("dotsPosition").associate {
            it.asJsonObject["dotId"].asString to it.asJsonObject.getAsJsonObject("pointF")
        }
        val sent = request.getAsJsonObject("posture")
        val sentSize = sent.getAsJsonObject("containerSize")
        val scaleX = size["width"].asDouble / sentSize["width"].asDouble
        val scaleY = size["height"].asDouble / sentSize["height"].asDouble
        val scores = JsonArray()
        val userDots = JsonArray()
        var total = 0.0
        sent.getAsJsonArray("dotsPosition").map { it.asJsonObject }.forEach { dot ->
            val point = dot.getAsJsonObject("pointF")
            val x = point["x"].asDouble * scaleX
            val y = point["y"].asDouble * scaleY
            val target = referenceDots[dot["dotId"].asString] ?: return@forEach
            val distance = hypot(x - target["x"].asDouble, y - target["y"].asDouble)
            val score = max(0.0, 100.0 * (1.0 - 10.0 * distance / diagonal))
            total += score
            scores.add(JsonObject().apply {
                addProperty("x", x); addProperty("y", y); addProperty("score", score)
            })
            userDots.add(JsonObject().apply {
                add("dotId", dot["dotId"])
                add("pointF", JsonObject().apply { addProperty("x", x); addProperty("y", y) })
            })
        }
        val average = if (scores.size() == 0) 0.0 else total / scores.size()
        val result = JsonObject().apply {
            addProperty("notice", posture["title"].asString)
            add("userDotsPositionsResult", scores)
            add("userDotsPosition", userDots)
            add("containerSize", size)
            addProperty("message", if (average >= 50) "Well placed" else "Far from the reference")
            addProperty("averageScore", average)
            add("posture", posture.deepCopy().apply { addProperty("completed", true) })
        }
        // The user has taken part: the event lists the posture as done, and its partial result is
        // read back by the event posture's id (the event home) or the sent model's id.
        posture.addProperty("completed", true)
        eventResults[sent["id"]?.asString.orEmpty()] = result
        eventResults[request["postureEventId"].asString] = result
        return JsonObject().apply { add("firstResult", result) }
    }

    private fun firstEventResult(exchange: HttpExchange, modelId: String) {
        val result = eventResults[modelId] ?: return sendError(exchange, 404, "No result for $modelId")
        sendJson(exchange, 200, result)
    }

    // endregion

    // region pdf

    private fun terms(exchange: HttpExchange, request: JsonObject): JsonObject {
        val type = request["termType"].asString
        return JsonObject().apply { addProperty("pdfUrl", fileUrl(exchange, "terms-$type.pdf")) }
    }

    private fun previews(exchange: HttpExchange, request: JsonObject): JsonArray {
        val result = JsonArray()
        request.getAsJsonArray("previewTypes").forEach {
            val type = it.asString
            result.add(JsonObject().apply {
                addProperty("type", type)
                addProperty("pdfUrl", fileUrl(exchange, "preview-$type.pdf"))
                addProperty("imageUrl", fileUrl(exchange, "preview-$type.png"))
            })
        }
        return result
    }

    private fun file(exchange: HttpExchange, name: String) {
        val base = name.substringBeforeLast('.')
        when {
            name.startsWith("terms-") && name.endsWith(".pdf") -> {
                val type = base.removePrefix("terms-")
                val text = data.getAsJsonObject("terms")[type]?.asString
                    ?: return sendError(exchange, 404, "No terms $type")
                sendPdf(exchange, pdf(type, JsonObject().apply { addProperty("text", text) }, emptyList()))
            }
            name.startsWith("preview-") && name.endsWith(".pdf") ->
                sendPdf(exchange, pdf("Preview " + base.removePrefix("preview-"), JsonObject(), emptyList()))
            name.startsWith("preview-") && name.endsWith(".png") -> {
                // The preview picture is always a blank 120 by 160 image, black because a new
                // TYPE_INT_RGB image starts with every pixel at zero, rather than a rendering of
                // the document.
                val image = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
                val out = ByteArrayOutputStream()
                ImageIO.write(image, "png", out)
                send(exchange, 200, "image/png", out.toByteArray())
            }
            else -> sendError(exchange, 404, "No file $name")
        }
    }

    /** The multipart request: its "request" part is the report's JSON, the other parts its images. */
    private fun posturePdf(exchange: HttpExchange, body: ByteArray) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')
        val parts = multipart(body, boundary)
        val request = parts.firstOrNull { it.first == "request" }?.second ?: return sendError(exchange, 400, "No request part")
        val images = parts.filter { it.first != "request" }.map { it.second }
        sendPdf(exchange, pdf("Posture report", JsonParser.parseString(String(request)), images))
    }

    private fun multipart(body: ByteArray, boundary: String): List<Pair<String, ByteArray>> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1).orEmpty()
            name to content.toByteArray(Charsets.ISO_8859_1)
        }
    }

    /** A PDF with the title, every value of the request (fields named *Base64 drawn as images) and the images. */
    @JvmStatic
    fun pdf(title: String, request: JsonElement, images: List<ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        val document = Document()
        PdfWriter.getInstance(document, out)
        document.open()
        document.add(Paragraph(title, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 18f, Font.BOLD)))
        write(document, "", request)
        images.forEach { addImage(document, it) }
        document.close()
        return out.toByteArray()
    }

    private fun write(document: Document, key: String, value: JsonElement?) {
        when {
            value == null || value.isJsonNull -> Unit
            value.isJsonObject -> value.asJsonObject.entrySet().forEach { (name, child) ->
                write(document, if (key.isEmpty()) name else "$key.$name", child)
            }
            value.isJsonArray -> value.asJsonArray.forEachIndexed { index, child -> write(document, "$key[$index]", child) }
            key.endsWith("Base64") -> addImage(document, Base64.getMimeDecoder().decode(value.asString.substringAfter(",")))
            else -> document.add(Paragraph("$key: ${value.asString}"))
        }
    }

    private fun addImage(document: Document, bytes: ByteArray) {
        if (bytes.isEmpty()) return
        val image = Image.getInstance(bytes)
        image.scaleToFit(300f, 300f)
        document.add(image)
    }

    // endregion

    // region plumbing

    private fun json(body: ByteArray): JsonElement = JsonParser.parseString(String(body, Charsets.UTF_8))

    private fun fileUrl(exchange: HttpExchange, name: String): String {
        val root = exchange.httpContext.path.trimEnd('/')
        return "http://" + exchange.requestHeaders.getFirst("Host") + root + "/files/" + name
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    private fun sendJson(exchange: HttpExchange, status: Int, body: JsonElement) =
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).toByteArray())

    private fun sendPdf(exchange: HttpExchange, bytes: ByteArray) = send(exchange, 200, "application/pdf", bytes)

    /** Errors have the body the app's handleResponse reads: a message and an optional list of errors. */
    private fun sendError(exchange: HttpExchange, status: Int, message: String) =
        sendJson(exchange, status, JsonObject().apply {
            addProperty("message", message)
            add("errors", null)
        })

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // endregion
}
