package com.dalletec.presentation.commons.extensions

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Kotlin callers' form of BottomSheetExtensionsKt.setupOnShowListener. */
fun BottomSheetDialogFragment.setupOnShowListener() = BottomSheetExtensionsKt.setupOnShowListener(this)
