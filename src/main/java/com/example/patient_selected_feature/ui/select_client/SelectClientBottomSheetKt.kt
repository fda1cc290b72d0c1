package com.example.patient_selected_feature.ui.select_client

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalletec.posture.R
import com.dalletec.presentation.compose.components.SubHeaderItem

/** List item holding the header above the recent patients. */
internal val subHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    SubHeaderItem(stringResource(R.string.patients_recent))
}
