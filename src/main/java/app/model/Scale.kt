/*
 * Per-axis scale factors, where IDENTITY leaves both axes unchanged.
 */
package app.model

data class Scale(val x: Float, val y: Float) {

    companion object {
        @JvmField
        val IDENTITY = Scale(1f, 1f)
    }
}
