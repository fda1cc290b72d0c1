/*
 * Reusable Compose widgets for a form: a labelled checkbox row, a single-choice list built from
 * those rows, a colour swatch picker and a logo picker. CheckboxItems works out each row's checked
 * flag from one selected index and reports the row's index with every change. The caller therefore
 * owns the selection and must pass back a new itemCheckedIndex before any row's state changes.
 * ColorSelector and LogoSelector keep no state: they show the colour or painter they are given and
 * pass taps to onClick.
 */
package com.dalletec.presentation.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalletec.posture.R
import com.dalletec.presentation.compose.custom.PaidTagCard

@Composable
fun AppCheckbox(
    text: String,
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The whole row is clickable and sends the opposite of the current checked value, so tapping
    // the label toggles the box just as tapping the box does.
    Row(
        modifier = modifier
            .clickable { onCheckedChange(!checked) }
    ) {
        // Changes on the box itself are passed straight through, and secondaryColor is used for
        // the checked state.
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier
                .clickable(enabled = false) {},
            colors = CheckboxDefaults.colors(checkedColor = secondaryColor)
        )
        // The label takes the width left over beside the checkbox, is centred vertically against
        // it and sits 16dp away from it.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp),
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
fun CheckboxItems(
    items: List<String>,
    modifier: Modifier = Modifier,
    itemCheckedIndex: Int,
    onCheckedChange: (Int, Boolean) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // With items ["A","B","C"] and itemCheckedIndex 1, only "B" shows checked. Tapping "C"
        // calls onCheckedChange(2, true). An index outside 0..2, such as -1, leaves every row
        // unchecked.
        items.forEachIndexed { index, appCheckboxItem ->
            AppCheckbox(
                text = appCheckboxItem,
                checked = itemCheckedIndex == index,
                onCheckedChange = {
                    onCheckedChange(index, it)
                }
            )
        }
    }
}

@Composable
fun ColorSelector(
    color: Color,
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.export_pdf_custom_color),
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.padding(top = 24.dp)
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.h6
        )
        // The top padding comes after the 60dp size, so it is taken from inside that box rather
        // than added around it.
        Card(
            modifier = Modifier
                .width(60.dp)
                .height(60.dp)
                .padding(top = 16.dp)
                .clickable { onClick() },
            backgroundColor = color,
            elevation = mediumCornerRadius.dp
        ) {}
    }
}

/**
 * Custom logo selector.
 */
@Composable
fun LogoSelector(
    context: Context,
    image: Painter,
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.export_pdf_custom_logo),
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.padding(top = 24.dp)
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.h6
        )
        // The logo card is fixed at 260 by 120dp, and its top padding is also taken from inside
        // that size.
        PaidTagCard(
            context,
            modifier = Modifier
                .padding(top = 16.dp)
                // add size constraint to image only for the logo section
                .height(120.dp)
                .width(260.dp)
                .clickable { onClick() },
            backgroundColor = Color.White,
            elevation = mediumCornerRadius.dp
        ) {
            // ContentScale.Fit scales the logo to fit wholly inside the card while keeping its
            // aspect ratio.
            Image(
                painter = image,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
