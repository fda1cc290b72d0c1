/*
 * Every method casts the shared Any? fields to whatever its own constructor stored, so each method
 * fits one constructor only: zza and isAttributeDeleted fit the no-argument form, childContext and
 * storageManager fit the nine-argument deserialization form, and get fits the provider form. In
 * the request form the caller sets the string fields, and zza turns them and the d lists of the
 * two kd_2 objects into a JSON body. In the deserialization form childContext copies the shared
 * inputs into a new instance, whose TypeDeserializer takes this one's as parent. In the provider
 * form get calls the nine providers in field order and passes their results to f_2.
 */
package app.auth

import android.content.Context
import com.google.android.gms.internal.firebase_auth_api.kd_2
import com.google.android.gms.internal.firebase_auth_api.xb_2
import java.util.concurrent.Executor
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.h_2
import kotlin.reflect.jvm.internal.impl.storage.k_2
import l9.p_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves three roles: the body of an account update request (no-argument constructor),
 * a deserialization context, and a provider that builds [f_2]. The fields are named after
 * the request; the other constructors keep their own values in the same fields.
 */
class AccountInfoRequest : yk.a_2<Any>, xb_2 {
    val deleteAttributes: Any?
    val deleteProviders: Any?
    var idToken: Any? = null
    var displayName: Any? = null
    var email: Any? = null
    var password: Any? = null
    var oobCode: Any? = null
    var photoUrl: Any? = null
    var tenantId: Any? = null

    /**
     * Only the two kd_2 fields get values here; every string field stays null until set, and zza
     * leaves null ones out of the JSON.
     */
    constructor() {
        deleteAttributes = kd_2(null)
        deleteProviders = kd_2(null)
    }

    /**
     * idToken through photoUrl keep the first six inputs in order and deleteAttributes keeps the
     * container source; the two deserializers are built last, after those fields are set, and each
     * receives this instance.
     */
    constructor(
        components: h_2,
        nameResolver: NameResolver?,
        containingDeclaration: kotlin.reflect.jvm.internal.impl.descriptors.i_2,
        typeTable: TypeTable?,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: BinaryVersion?,
        containerSource: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.d_2?,
        parentTypeDeserializer: TypeDeserializer?,
        typeParameters: List<ProtoBuf.TypeParameter>
    ) {
        idToken = components
        displayName = nameResolver
        email = containingDeclaration
        password = typeTable
        oobCode = versionRequirementTable
        photoUrl = metadataVersion
        deleteAttributes = containerSource
        // For a declaration named Foo this gives Deserializer for "Foo".
        val debugName = "Deserializer for \"${containingDeclaration.name}\""
        // Falls back to the fixed text when containerSource is null or its c() returns null.
        val containerPresentableName = containerSource?.c() ?: "[container not found]"
        // childContext passes this TypeDeserializer as the parent of the next one, so nested
        // contexts form a chain back to the outermost.
        deleteProviders = TypeDeserializer(this, parentTypeDeserializer, typeParameters, debugName, containerPresentableName)
        tenantId = MemberDeserializer(this)
    }

    /**
     * Stores the nine providers without calling them; get reads them in this same order.
     */
    constructor(
        contextProvider: yk.a_2<*>?,
        registryProvider: yk.a_2<*>?,
        storeProvider: yk.a_2<*>?,
        schedulerProvider: yk.a_2<*>?,
        executorProvider: yk.a_2<*>?,
        guardProvider: yk.a_2<*>?,
        clockProvider: yk.a_2<*>?,
        uptimeClockProvider: yk.a_2<*>?,
        metricsProvider: yk.a_2<*>?
    ) {
        idToken = contextProvider
        displayName = registryProvider
        email = storeProvider
        password = schedulerProvider
        oobCode = executorProvider
        photoUrl = guardProvider
        deleteAttributes = clockProvider
        deleteProviders = uptimeClockProvider
        tenantId = metricsProvider
    }

    /**
     * The defaults reuse this instance's resolver, type table, requirement table and version, and
     * components and the container source are always shared, so only the descriptor and type
     * parameters must be given.
     */
    fun childContext(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.i_2,
        typeParameterProtos: List<ProtoBuf.TypeParameter>,
        nameResolver: NameResolver = displayName as NameResolver,
        typeTable: TypeTable = password as TypeTable,
        versionRequirementTable: VersionRequirementTable = oobCode as VersionRequirementTable,
        metadataVersion: BinaryVersion = photoUrl as BinaryVersion
    ): AccountInfoRequest {
        val components = idToken as h_2
        // Example: with version 1.3 the child keeps this instance's requirement table even when
        // another is passed; with 1.4 or 2.0 the passed one is used.
        return AccountInfoRequest(
            components,
            nameResolver,
            descriptor,
            typeTable,
            // The given table is only taken for metadata versions 1.4 and later
            if ((metadataVersion.major == 1 && metadataVersion.minor >= 4) || metadataVersion.major > 1) versionRequirementTable else oobCode as VersionRequirementTable,
            metadataVersion,
            deleteAttributes as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.d_2?,
            deleteProviders as TypeDeserializer?,
            typeParameterProtos
        )
    }

    /**
     * Reads a from the components object kept in idToken, so it works only on the deserialization
     * form.
     */
    fun storageManager(): k_2 {
        return (idToken as h_2).a
    }

    /**
     * Calls p_2.e on text, then reports whether the d list of the kd_2 in deleteAttributes
     * contains that value.
     */
    fun isAttributeDeleted(text: String?): Boolean {
        p_2.e(text)
        return (deleteAttributes as kd_2).d.contains(text)
    }

    /**
     * Each provider's result is cast to a nullable type, so a provider that returns null passes
     * null on to f_2, while a result of another type throws ClassCastException.
     */
    override fun get(): Any {
        return f_2((idToken as yk.a_2<*>).get() as Context?, (displayName as yk.a_2<*>).get() as u6.d_2?, (email as yk.a_2<*>).get() as EventStore?, (password as yk.a_2<*>).get() as i_2?, (oobCode as yk.a_2<*>).get() as Executor?, (photoUrl as yk.a_2<*>).get() as a7.a_2?, (deleteAttributes as yk.a_2<*>).get() as b7.a_2?, (deleteProviders as yk.a_2<*>).get() as b7.a_2?, (tenantId as yk.a_2<*>).get() as ClientHealthMetricsStore?)
    }

    /**
     * returnSecureToken is always true; both arrays appear only when non-empty, and each string
     * field is added only when not null.
     */
    @Throws(JSONException::class)
    override fun zza(): String {
        val jSONObject = JSONObject()
        jSONObject.put("returnSecureToken", true)
        val providers = (deleteProviders as kd_2).d
        if (!providers.isEmpty()) {
            val jSONArray = JSONArray()
            for (i in 0 until providers.size) {
                jSONArray.put(providers[i])
            }
            jSONObject.put("deleteProvider", jSONArray)
        }
        val attributes = (deleteAttributes as kd_2).d
        val size = attributes.size
        val iArr = IntArray(size)
        for (i in 0 until attributes.size) {
            // Example: [EMAIL, PHOTO_URL, PHONE] becomes [1, 4, 0]; unknown names are sent as 0
            // rather than dropped, and a non-String entry throws ClassCastException.
            iArr[i] = when (attributes[i] as String) {
                "EMAIL" -> 1
                "DISPLAY_NAME" -> 2
                "PASSWORD" -> 5
                "PHOTO_URL" -> 4
                else -> 0
            }
        }
        if (size > 0) {
            val jSONArray2 = JSONArray()
            for (i in 0 until size) {
                jSONArray2.put(iArr[i])
            }
            jSONObject.put("deleteAttribute", jSONArray2)
        }
        (idToken as String?)?.let { jSONObject.put("idToken", it) }
        (email as String?)?.let { jSONObject.put("email", it) }
        (password as String?)?.let { jSONObject.put("password", it) }
        (displayName as String?)?.let { jSONObject.put("displayName", it) }
        (photoUrl as String?)?.let { jSONObject.put("photoUrl", it) }
        (oobCode as String?)?.let { jSONObject.put("oobCode", it) }
        (tenantId as String?)?.let { jSONObject.put("tenantId", it) }
        return jSONObject.toString()
    }
}
