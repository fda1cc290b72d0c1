/*
 * Keeps every legacy key name in one list, for code that walks over all of them.
 */
package vg

/**
 * Keys under which the app's older versions kept their data in the key-value store.
 */
object PaperKeys {
    val keys = listOf(
        "USER_TABLE",
        "PATIENTS_TABLE",
        "POSTURES_MODEL_TABLE",
        "DYNAMICS_MODEL_TABLE",
        "PURCHASE_V2",
    )
}
