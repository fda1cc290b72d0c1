/*
 * Holds two Bitmap versions of one posture image, with and without dots.
 */
package com.dalletec.business.usecase.pdf

import android.graphics.Bitmap

data class PostureBitmapResources(val withDotsBitmap: Bitmap, val withoutDotsBitmap: Bitmap)
