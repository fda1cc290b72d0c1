/*
 * Builds three Compose toolbars that share one layout. AppToolbar draws a white column with a
 * leading back-or-close icon, a one-line title, an optional right-hand text or icon button, an
 * optional caller-supplied bottom slot and a closing divider. AppSearchToolbar puts a rounded
 * search field into that bottom slot and passes its other arguments through unchanged.
 * DialogToolbar fixes the leading icon to the close variant. No state is held here, so the caller
 * owns the search text and must pass it back as searchText after each onSearchTextChange for typed
 * characters to appear.
 */
package com.dalletec.presentation.compose.custom

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dalletec.posture.R
import com.dalletec.presentation.compose.secondaryColor
import com.dalletec.presentation.compose.shadowColor

/**
 * The opt-in is required because TextFieldDefaults.TextFieldDecorationBox is experimental Material
 * API. The field is fully controlled, and onSearchClick is driven by focus rather than by taps.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppSearchToolbar(
    modifier: Modifier = Modifier,
    title: String,
    searchHintText: String = "",
    searchText: String = "",
    onSearchTextChange: (String) -> Unit = {},
    onSearchClick: (() -> Unit)? = null,
    onSearchDone: () -> Unit = {},
    searchModifier: Modifier = Modifier,
    rightText: String? = null,
    rightIconPainter: Painter? = null,
    isCloseButton: Boolean = false,
    onCloseClick: () -> Unit,
    onRightButtonClick: () -> Unit = {},
) {
    // The focus manager is read during composition because the onSearch keyboard action runs
    // later, outside composition, where CompositionLocals cannot be read.
    val focusManager = LocalFocusManager.current
    AppToolbar(
        modifier = modifier,
        title = title,
        rightText = rightText,
        rightIconPainter = rightIconPainter,
        isCloseButton = isCloseButton,
        onCloseClick = onCloseClick,
        onRightButtonClick = onRightButtonClick,
        bottomContent = {
            // Search Bar
            BasicTextField(
                value = searchText,
                onValueChange = onSearchTextChange,
                modifier = searchModifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .background(shadowColor, RoundedCornerShape(24.dp))
                    .onFocusChanged {
                        // Focus callbacks arrive on loss as well as on gain, including the
                        // clearFocus call in onSearch. Only gains reach onSearchClick, so closing
                        // the keyboard does not fire it again. It fires once more each time the
                        // user returns to the field.
                        if (it.isFocused) {
                            onSearchClick?.invoke() // Xử lý sự kiện khi người dùng click vào SearchBar
                        }
                    },
                textStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        focusManager.clearFocus() // Ẩn bàn phím
                        onSearchDone() // Xử lý tìm kiếm
                    }
                ),
                decorationBox = { innerTextField ->
                    if (searchText.isEmpty()) {
                        // The hint is drawn as its own Text next to the decoration box rather than
                        // as a placeholder. It is offset 16 dp from the start and 12 dp from the
                        // top, and it disappears as soon as searchText holds one character.
                        Text(
                            text = searchHintText,
                            modifier = Modifier.padding(start = 16.dp, top = 12.dp)
                        )
                    }
                    TextFieldDefaults.TextFieldDecorationBox(
                        value = searchHintText,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = remember { MutableInteractionSource() },
                        trailingIcon = {
                            // Search Icon
                            val searchIcon = painterResource(R.drawable.ic_common_search)
                            Image(
                                painter = searchIcon,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 8.dp, end = 16.dp)
                                    .size(24.dp)
                            )
                        },
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
                    )
                }
            )
        }
    )
}

/**
 * The column applies 16 dp of top padding before the icon row. When bottomContent is null, the
 * divider follows the row directly.
 */
@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    title: String,
    rightText: String? = null,
    rightIconPainter: Painter? = null,
    isCloseButton: Boolean = false,
    onCloseClick: () -> Unit,
    onRightButtonClick: () -> Unit = {},
    bottomContent: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both right-hand variants are constrained to the same rightButtonRef. The title's end
            // therefore follows whichever one is placed.
            val (titleRef, buttonRef, rightButtonRef) = createRefs()

            // Nút Back hoặc Close
            val iconResId = if (isCloseButton) R.drawable.ic_app_close else R.drawable.ic_app_back
            // The leading icon's resource depends on isCloseButton, but both variants call
            // onCloseClick. Because padding comes before clickable in the chain, only the inner 32
            // dp of the 48 dp-wide slot responds to taps.
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(32.dp)
                    .constrainAs(buttonRef) {
                        start.linkTo(parent.start)
                    }
                    .clickable { onCloseClick() }
            )

            // Title
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 4.dp)
                    .constrainAs(titleRef) {
                        // The title is stretched between the leading icon and the right button and
                        // is centred vertically on the icon. With fillToConstraints its width is
                        // exactly that gap, so a long title is clipped by maxLines = 1 instead of
                        // pushing the right button off screen.
                        start.linkTo(buttonRef.end)
                        end.linkTo(rightButtonRef.start)
                        top.linkTo(buttonRef.top)
                        bottom.linkTo(buttonRef.bottom)
                        width = Dimension.fillToConstraints
                    },
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )

            // Nút bên phải dưới dạng Text
            rightText?.let {
                // The text button is centred on the whole row (parent top and bottom) rather than
                // on the back icon. Its 16 dp horizontal padding lies outside the clickable area.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable { onRightButtonClick() }
                        .constrainAs(rightButtonRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    style = MaterialTheme.typography.h6.copy(color = secondaryColor, fontWeight = FontWeight.Bold)
                )
            }

            // Nút bên phải dưới dạng Icon
            rightIconPainter?.let {
                // The icon variant uses the same anchors as the text variant at 25 dp. With
                // padding applied first, a 57 dp-wide slot has a 25 dp tappable centre.
                Image(
                    painter = it,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(25.dp)
                        .clickable { onRightButtonClick() }
                        .constrainAs(rightButtonRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                )
            }
        }

        // Bottom content
        bottomContent?.invoke()

        // The 12 dp top padding separates the divider from the bottom slot, or from the icon row
        // when there is no slot.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        )
    }
}

/**
 * bottomContent defaults to an empty lambda rather than null, so AppToolbar still invokes a slot
 * that draws nothing. There is no modifier parameter, so AppToolbar's default Modifier always
 * applies.
 */
@Composable
fun DialogToolbar(
    title: String,
    rightText: String? = null,
    rightIconPainter: Painter? = null,
    onCloseClick: () -> Unit = {},
    onRightButtonClick: () -> Unit = {},
    bottomContent: (@Composable () -> Unit)? = {},
) {
    // isCloseButton is fixed to true, so dialogs always show the close icon, which calls
    // onCloseClick (a no-op by default).
    AppToolbar(
        title = title,
        rightText = rightText,
        rightIconPainter = rightIconPainter,
        isCloseButton = true,
        onCloseClick = onCloseClick,
        onRightButtonClick = onRightButtonClick,
        bottomContent = bottomContent
    )
}
