/*
 * Bundles several helpers behind one class, chosen by the kind that each constructor fixes. Kinds
 * 7 and 8 create objects through ObjectStreamClass.newInstance, which skips the target class's own
 * constructors. Kind 1 looks up a public method by name and invokes it. Entries linked through
 * expressions are counted, sized and written out in chain order. Kind 5 keeps a registry of
 * instance factories keyed by index string. All state lives in the three untyped fields, whose
 * meaning changes with kind. For the byte chain, computeSize and writeTo must walk the same chain
 * so the size agrees with the bytes written. For the registry, registerDefinition builds one
 * factory through createFactory and stores it under every key of the definition, while createScope
 * wraps the Koin and Scope given at construction.
 */
package com.dalletec.domain.posture

import android.util.Log
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceContext
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.objectweb.asm.ClassReader
import app.di.i_2
import java.io.ObjectStreamClass
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.descriptors.g_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.objenesis.ObjenesisException

/**
 * One class serving several roles: kind records which constructor ran, and the untyped fields
 * angles, segments and expressions hold different objects per kind. Each method casts them, so it
 * only works on an instance built by the matching constructor.
 */
open class PostureAngleResolverInternals : eo.a_2 {

    /**
     * Set once by the constructor that ran: 1 to 6 by the typed constructors, or any value passed
     * to the reflective one, where 7 and 8 steer the later branches.
     */
    val kind: Int
    /**
     * Holds the target class for the reflective kinds, the expected return type for kind 1, the
     * entry name for kind 6, or the factory map for kind 5.
     */
    var angles: Any? = null
    /**
     * Holds the newInstance Method, the method name for kind 1, the content bytes for kind 6, the
     * argument list for kind 2, or the Koin for kind 5.
     */
    var segments: Any? = null
    /**
     * Holds the constructor id, the parameter types for kind 1, the next link that the chain
     * methods follow, or the Scope for kind 5; a null link ends a chain.
     */
    var expressions: Any? = null

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    constructor(clazz: Class<*>?, kind: Int) {
        this.kind = kind
        when (kind) {
            // kind 8 resolves newInstance(Class, long) and stores a Long constructor id; every
            // other kind uses the int overloads. newInstance reads expressions as Int for kind 7
            // and as Long for every other kind.
            8 -> {
                // A null clazz is accepted here, but every later newInstance call then fails with
                // ObjenesisException when angles is cast to Class.
                this.angles = clazz
                val objectStreamClass = ObjectStreamClass::class.java
                try {
                    val newInstanceMethod = objectStreamClass.getDeclaredMethod(
                        "newInstance", Class::class.java, Long::class.javaPrimitiveType
                    )
                    // ObjectStreamClass.newInstance is not public, so access is forced before it
                    // can be invoked.
                    newInstanceMethod.isAccessible = true
                    // The Method is kept so that newInstance can call it without repeating the
                    // lookup on every creation.
                    this.segments = newInstanceMethod
                } catch (e: RuntimeException) {
                    // Every reflection failure is rethrown as ObjenesisException, so callers
                    // handle a single exception type.
                    throw ObjenesisException(e)
                } catch (e: NoSuchMethodException) {
                    throw ObjenesisException(e)
                }
                try {
                    // A second lookup fetches the constructor id, which newInstance passes on each
                    // call.
                    val constructorIdMethod = objectStreamClass.getDeclaredMethod("getConstructorId", Class::class.java)
                    constructorIdMethod.isAccessible = true
                    // The method is static, so the receiver is null. The id is that of Object's
                    // constructor, which newInstance runs instead of the target class's own
                    // constructors.
                    this.expressions = constructorIdMethod.invoke(null, Any::class.java) as Long?
                } catch (e: RuntimeException) {
                    throw ObjenesisException(e)
                } catch (e: NoSuchMethodException) {
                    throw ObjenesisException(e)
                } catch (e: IllegalAccessException) {
                    throw ObjenesisException(e)
                } catch (e: InvocationTargetException) {
                    throw ObjenesisException(e)
                }
            }
            else -> {
                // Same steps as the kind 8 branch, but with the int overloads; a kind 7 instance
                // must come through here for newInstance to find an Int id.
                this.angles = clazz
                val objectStreamClass = ObjectStreamClass::class.java
                try {
                    // If the running ObjectStreamClass lacks this int overload, the
                    // NoSuchMethodException surfaces as ObjenesisException.
                    val newInstanceMethod = objectStreamClass.getDeclaredMethod(
                        "newInstance", Class::class.java, Int::class.javaPrimitiveType
                    )
                    newInstanceMethod.isAccessible = true
                    this.segments = newInstanceMethod
                } catch (e: RuntimeException) {
                    throw ObjenesisException(e)
                } catch (e: NoSuchMethodException) {
                    throw ObjenesisException(e)
                }
                try {
                    val constructorIdMethod = objectStreamClass.getDeclaredMethod("getConstructorId", Class::class.java)
                    constructorIdMethod.isAccessible = true
                    // If the call returns a Long, this cast to Int? throws ClassCastException,
                    // which the RuntimeException catch turns into ObjenesisException.
                    this.expressions = constructorIdMethod.invoke(null, Any::class.java) as Int?
                } catch (e: RuntimeException) {
                    throw ObjenesisException(e)
                } catch (e: NoSuchMethodException) {
                    throw ObjenesisException(e)
                } catch (e: IllegalAccessException) {
                    throw ObjenesisException(e)
                } catch (e: InvocationTargetException) {
                    throw ObjenesisException(e)
                }
            }
        }
    }

    /**
     * kind 1 holds the expected return type (null accepts any), the method name and the parameter
     * types read by resolveMethod.
     */
    constructor(angles: Class<*>?, segments: String?, expressions: Array<Class<*>>) {
        this.kind = 1
        this.angles = angles
        this.segments = segments
        // The array is stored as given, without a copy, and later becomes the parameter list
        // passed to getMethod.
        this.expressions = expressions
    }

    /**
     * kind 6 sets only the name; segments gets its content bytes later, as read does.
     */
    constructor(expressions: String) {
        this.kind = 6
        // The name goes into angles, which is where computeSize, writeTo and read look for it.
        this.angles = expressions
    }

    /**
     * kind 2 stores the outer resolver in expressions, forming the chain that count walks.
     */
    constructor(descriptor: g_2?, arguments: List<Any>, outer: PostureAngleResolverInternals?) {
        this.kind = 2
        this.angles = descriptor
        this.segments = arguments
        // A null outer makes this resolver the last link, so count on it returns 1.
        this.expressions = outer
    }

    /**
     * kind 3 starts expressions as an empty concurrent map.
     */
    constructor(kind: DeserializedDescriptorResolver, angles: ol.e_2) {
        this.kind = 3
        this.angles = kind
        this.segments = angles
        // Each kind 3 instance gets its own map, so two instances share no entries.
        this.expressions = ConcurrentHashMap<Any, Any>()
    }

    /**
     * kind 5 uses angles as the factory registry keyed by index string, filled by putInstance and
     * putIfAbsent.
     */
    constructor(koin: Koin, segments: Scope) {
        this.kind = 5
        this.segments = koin
        this.expressions = segments
        // Starts empty for each resolver; registerDefinition fills it under keys returned by
        // i_2.b.
        this.angles = HashMap<String, InstanceFactory<*>>()
    }

    constructor(angles: um.a_2, segments: um.e_2) {
        // Stores both arguments and leaves expressions null; no method here branches on kind 4.
        this.kind = 4
        this.angles = angles
        this.segments = segments
    }

    /**
     * Counts the resolvers linked through expressions, this one included, so a lone resolver
     * returns 1. The loop stops only at a null link.
     */
    fun count(): Int {
        var i = 0
        var angleResolver: PostureAngleResolverInternals? = this

        // One increment per node before its link is followed: a chain of three resolvers returns
        // 3.
        while (angleResolver != null) {
            i++
            angleResolver = angleResolver.expressions as PostureAngleResolverInternals?
        }
        return i
    }

    /**
     * Each entry costs its content length plus 6 bytes: 10 content bytes give 16. constants.s is
     * called on each name as writeTo does, with the result unused. bytes, offset, length and flags
     * are not read.
     */
    fun computeSize(constants: do_.e_2, bytes: ByteArray, offset: Int, length: Int, flags: Int): Int {
        var size = 0
        var angleResolver: PostureAngleResolverInternals? = this

        while (angleResolver != null) {
            constants.s(angleResolver.angles as String)
            // Two entries with 10 and 0 content bytes give 16 + 6 = 22; an entry with no content
            // bytes fails the ByteArray cast.
            size += (angleResolver.segments as ByteArray).size + 6
            angleResolver = angleResolver.expressions as PostureAngleResolverInternals?
        }
        return size
    }

    /**
     * Writes each entry in chain order: the value constants.s returns for the name, the content
     * length, then the content bytes. The byte count has to agree with computeSize.
     */
    fun writeTo(constants: do_.e_2, bytes: ByteArray, offset: Int, length: Int, flags: Int, out: do_.b_2) {
        var angleResolver: PostureAngleResolverInternals? = this

        while (angleResolver != null) {
            val f = angleResolver.segments as ByteArray
            val size = f.size
            // Three writes per entry in a fixed order (name value, length, bytes), so a reader
            // must consume them in the same order.
            out.i(constants.s(angleResolver.angles as String))
            out.g(size)
            // The whole array is written from index 0, so the count written matches the length
            // that computeSize added.
            out.f(f, 0, size)
            angleResolver = angleResolver.expressions as PostureAngleResolverInternals?
        }
    }

    /**
     * Single definitions get SingleInstanceFactory and Factory definitions get
     * FactoryInstanceFactory; any other kind throws.
     */
    fun createFactory(koin: Koin, definition: BeanDefinition<*>): InstanceFactory<*> {
        // Each call makes a new factory, so registering the same definition twice yields two
        // distinct factories.
        return when (definition.e) {
            Kind.Single -> SingleInstanceFactory(definition)
            Kind.Factory -> FactoryInstanceFactory(definition)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns null when no method matches or access is refused. A RuntimeException from the call
     * is rethrown unchanged; any other cause is wrapped in AssertionError.
     */
    fun invokeOrNull(obj: Any, vararg args: Any?): Any? {
        try {
            // The method is looked up again on every call; nothing is cached between calls.
            val m = resolveMethod(obj.javaClass)
            return if (m != null) {
                try {
                    // args are spread into the call; a wrong count or type makes invoke throw
                    // IllegalArgumentException, which is not caught here.
                    m.invoke(obj, *args)
                } catch (e: IllegalAccessException) {
                    // Refused access gives the same null result as a missing method, so callers
                    // cannot tell the two apart.
                    null
                }
            } else null

        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            // An Error thrown by the invoked method is not a RuntimeException, so it is wrapped in
            // AssertionError rather than rethrown.
            if (cause is RuntimeException) {
                throw cause
            } else {
                val error = AssertionError("Unexpected exception")
                error.initCause(cause)
                throw error
            }
        }

    }

    /**
     * Override applies if either the definition or the caller allows it. A duplicate main key
     * without override throws. Secondary types are then replaced with override, or added only
     * where absent without it.
     */
    fun registerDefinition(definition: BeanDefinition<*>, secondaryTypeOverride: Boolean) {
        val allowsOverride = definition.g.b || secondaryTypeOverride
        // One factory is shared by the main key and every secondary key, so all of them lead to
        // the same instance source.
        val factory = createFactory(segments as Koin, definition)
        val mainIndexKey = i_2.b(definition.b, definition.c)

        // The main key is stored first, so a duplicate main key throws before any secondary key is
        // touched.
        putInstance(mainIndexKey, factory, allowsOverride)

        // An empty definition.f registers only the main key.
        for (secondaryType in definition.f) {
            if (allowsOverride) {
                putInstance(i_2.b(secondaryType, definition.c), factory, allowsOverride)
            } else {
                putIfAbsent(i_2.b(secondaryType, definition.c), factory)
            }
        }
    }

    /**
     * Builds an InstanceContext from the Koin and Scope stored by the kind 5 constructor;
     * parameters are produced once here, or left null when no supplier is given.
     */
    fun createScope(parameters: Function0<ParametersHolder>?): InstanceContext {
        return InstanceContext(this.segments as Koin, this.expressions as Scope, parameters?.invoke())
    }

    /**
     * Returns null when no name is set, no public method matches, or the return type is not
     * assignable to the expected one.
     */
    fun resolveMethod(clazz: Class<*>): Method? {
        val methodName = segments as String?
        if (methodName != null) {
            // expressions must hold the parameter type array; findPublicMethod climbs to a public
            // class before it calls getMethod.
            val method = findPublicMethod(clazz, methodName, expressions as Array<Class<*>>)
            if (method == null) return method
            // A null expected type accepts any return type; otherwise a method returning String
            // passes for Object or CharSequence but fails for Integer.
            val returnType = angles as Class<*>?
            if (returnType == null || returnType.isAssignableFrom(method.returnType)) return method
        }
        return null
    }

    /**
     * Unlike invokeOrNull, a missing method throws AssertionError, and InvocationTargetException
     * is left to the caller.
     */
    fun invokeMethod(obj: Any, vararg args: Any?): Any? {
        val m = resolveMethod(obj.javaClass)
                ?: throw AssertionError("Method $segments not supported for object $obj")

        try {
            return m.invoke(obj, *args)
        } catch (e: IllegalAccessException) {
            // Unlike invokeOrNull, refused access throws here instead of returning null.
            val error = AssertionError("Unexpectedly could not call: $m")
            error.initCause(e)
            throw error
        }

    }

    /**
     * Runtime causes are rethrown unchanged; checked causes are wrapped in AssertionError.
     */
    fun invokeChecked(obj: Any, vararg args: Any?): Any? {
        try {
            // A missing method still throws AssertionError from invokeMethod; only
            // InvocationTargetException is unwrapped here, and an Error cause is wrapped too.
            return invokeMethod(obj, *args)
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            if (cause is RuntimeException) {
                throw cause
            } else {
                val error = AssertionError("Unexpected exception")
                error.initCause(cause)
                throw error
            }
        }

    }

    /**
     * Creates a copy of this entry whose content is taken from the reader's buffer
     */
    fun read(reader: ClassReader, offset: Int, length: Int): PostureAngleResolverInternals {
        // The copy keeps this entry's name but has no expressions link, so it stands alone.
        val copy = PostureAngleResolverInternals(angles as String)
        // A zero length gives an empty content array and copies nothing.
        val content = ByteArray(length)
        copy.segments = content
        // Copies length bytes starting at offset; arraycopy throws if that range lies outside the
        // buffer.
        System.arraycopy(reader.b, offset, content, 0, length)
        // The entry this is called on keeps its own name and content unchanged.
        return copy
    }

    /**
     * Called for every main key and, when override applies, for secondary keys; angles must hold
     * the kind 5 map.
     */
    fun putInstance(key: String, factory: InstanceFactory<*>, allowOverride: Boolean) {
        // The existing entry is replaced only when override is allowed; otherwise this throws.
        if ((this.angles as HashMap<String, InstanceFactory<*>>).containsKey(key) && !allowOverride) {
            // The message names the duplicate key, so the clashing index can be found.
            throw IllegalStateException("InstanceRegistry already contains index '$key'".toString())
        }
        (this.angles as HashMap<String, InstanceFactory<*>>).put(key, factory)
    }

    /**
     * The first registration for a key wins, and later ones are dropped silently.
     */
    fun putIfAbsent(key: String, factory: InstanceFactory<*>) {
        if ((this.angles as HashMap<String, InstanceFactory<*>>).containsKey(key)) {
            return
        }
        (this.angles as HashMap<String, InstanceFactory<*>>).put(key, factory)
    }

    override fun newInstance(): Any? {
        // The result is cast to the stored class. Any failure, including a constructor id of the
        // wrong width, becomes ObjenesisException.
        when (this.kind) {
            // Only kind 7 reads an Int id, so it must have been built through the int branch of
            // the reflective constructor.
            7 -> {
                try {
                    val newInstanceMethod = segments as Method
                    val clazz = angles as Class<*>
                    // The static method gets null as its receiver, and the boxed id is unboxed to
                    // the primitive parameter by invoke.
                    return clazz.cast(newInstanceMethod.invoke(null, clazz, expressions as Int?))
                } catch (e: Exception) {
                    throw ObjenesisException(e)
                }

            }
            else -> {
                // Kind 8, and every kind other than 7, reads a Long id.
                try {
                    val newInstanceMethod = segments as Method
                    val clazz = angles as Class<*>
                    return clazz.cast(newInstanceMethod.invoke(null, clazz, expressions as Long?))
                } catch (e: Exception) {
                    throw ObjenesisException(e)
                }

            }
        }
    }

    companion object {

        /**
         * Looks the method up on the first public class of the hierarchy and returns it only if it is public
         */
        @JvmStatic
        fun findPublicMethod(clazz: Class<*>?, name: String, parameterTypes: Array<Class<*>>): Method? {
            // Also reached when a non-public class has no superclass, as an interface has none.
            if (clazz == null) {
                return null
            }
            val method = try {
                // A non-public class is passed over for its superclass; the search returns null
                // once the hierarchy runs out.
                if ((clazz.modifiers and Modifier.PUBLIC) == 0) {
                    // For a non-public class that extends a public Base, the lookup ends up
                    // calling getMethod on Base.
                    return findPublicMethod(clazz.superclass, name, parameterTypes)
                }
                // getMethod searches public members, inherited ones included, and matches
                // parameterTypes exactly.
                clazz.getMethod(name, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                return null
            }
            if ((method.modifiers and Modifier.PUBLIC) == 0) {
                return null
            }
            return method
        }
    }

}
