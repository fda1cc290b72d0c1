package pdfmodel

import androidx.annotation.Keep

/**
 * A note on a posture in the posture PDF request; the request sends each posture's list empty.
 */
@Keep
class AiNoteRequestItem
