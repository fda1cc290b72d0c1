package app.metadata

internal sealed class MemberSignature {
    abstract val name: String
    abstract val desc: String

    abstract fun asString(): String

    /**
     * Marked final, so the data subclasses keep asString() as toString instead of a generated one.
     */
    final override fun toString(): String = asString()

    internal data class FieldSignature(
        override val name: String,
        override val desc: String
    ) : MemberSignature() {
        // Name "x" with desc "I" gives "x:I".
        override fun asString() = "$name:$desc"
    }

    internal data class MethodSignature(
        override val name: String,
        override val desc: String
    ) : MemberSignature() {
        /**
         * No separator here: name "f" with desc "()V" gives "f()V".
         */
        override fun asString() = name + desc
    }
}
