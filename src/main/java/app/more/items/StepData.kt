package app.more.items

import androidx.annotation.StringRes

/**
 * The header that opens a group of rows on the More screen.
 */
class StepData(@JvmField @StringRes val textRes: Int)
