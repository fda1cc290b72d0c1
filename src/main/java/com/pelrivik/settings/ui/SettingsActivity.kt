/*
 * Shows a scrollable Compose settings screen and links its rows to SettingsViewModel. Rows read
 * LiveData through observeAsState and write user changes straight back into the view model's
 * mutable values. One-shot events observed in onCreate show fragment dialogs and toasts, and can
 * close the task. Account removal runs as a chain: the delete row posts accountMessage, whose
 * observer shows an InfoDialog tagged DELETE_TAG. onConfirm for that tag posts forceSyncStarted,
 * which shows a ProgressDialog, and calls delete on the current user. That ProgressDialog is kept
 * in dialogFragment so a later nameSavedEvent can dismiss it.
 */
package com.pelrivik.settings.ui

import android.os.Bundle
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.dravonor.model3d.showSelf
import com.dalletec.business.service.analytics.SettingsDeleteClickEvent
import com.dalletec.business.service.analytics.SettingsDeleteConfirmClickEvent
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.compose.BackgroundHome
import com.dalletec.presentation.compose.ButtonSize
import com.dalletec.presentation.compose.AppButton
import com.dalletec.presentation.compose.TextLevelTwo
import com.dalletec.presentation.compose.components.showErrorState
import com.dalletec.presentation.compose.custom.AppToolbar
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.dialog.ProgressDialog
import com.dalletec.presentation.ui.compose.ComposeActivity

import listeners.AccountDeletionListener

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements InfoDialog.ConfirmListener so that dialogs shown from here report their button
 * presses back through onConfirm, where the dialog tag picks the action.
 */
class SettingsActivity : ComposeActivity(), InfoDialog.ConfirmListener {

    // region Injections
    override val viewModel: SettingsViewModel by viewModel()
    // endregion

    // region Variables
    private var dialogFragment: ProgressDialog? = null
    // endregion

    // region Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every fragment attached to this activity's fragment manager, including the dialogs shown
        // below, is passed to trackScreen as it attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            trackScreen(fragment)
        }

        // Uses a null-safe call, so nothing happens if no progress dialog has been shown yet or
        // the reference is still null.
        viewModel.nameSavedEvent.observeEvent(this) {
            dialogFragment?.dismiss()
        }

        viewModel.forceSyncStarted.observeEvent(this) {
            // The new dialog is stored in dialogFragment before it is shown, so the nameSavedEvent
            // observer can reach it and dismiss it later.
            val progressDialog = ProgressDialog().apply {
                dialogFragment = this@apply
            }
            progressDialog.showSelf(supportFragmentManager)
        }

        // The event payload is shown directly as the toast text.
        viewModel.successMessage.observeEvent(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        viewModel.accountMessage.observeEvent(this) {
            // Builds the confirmation dialog from the removal strings and tags it DELETE_TAG,
            // which is the tag that onConfirm matches on.
            val dialog = InfoDialog.newInstance(
                getString(R.string.settings_remove_account),
                getString(R.string.settings_remove_account_description),
                getString(R.string.common_delete),
                getString(R.string.common_no),
                tag = DELETE_TAG
            )

            dialog.showSelf(supportFragmentManager)
        }

        // finishAffinity closes this activity together with the activities below it in the same
        // task, not just this screen.
        viewModel.accountDeletedEvents.observeEvent(this) {
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        with(viewModel) {
            // The values are nullable until the LiveData has emitted. Comparing with == true
            // treats null as off, so work is scheduled only if at least one toggle is known to be
            // on.
            if (trackingEnabled.value == true || notificationsEnabled.value == true) {
                workManagerService.scheduleWork()
            }
        }

        // Scheduling runs before the default back handling finishes the activity. The toolbar
        // close action goes through this method too, so both exits behave the same.
        super.onBackPressed()
    }
    // endregion

    // region Overriden methods
    override fun onConfirm(tag: String, isYesButton: Boolean) {
        // Only DELETE_TAG is handled; a confirm from a dialog with any other tag does nothing.
        when (tag) {
            DELETE_TAG -> with(viewModel) {
                analyticsService.logEvent(SettingsDeleteConfirmClickEvent.INSTANCE)
                // Posting forceSyncStarted reuses the observer from onCreate, so a progress dialog
                // appears while the deletion runs.
                forceSyncStarted.postUnitEvent()
                // Inside with(viewModel), this is the view model, so that is what
                // AccountDeletionListener receives. If currentUser is null, delete is never called
                // and no listener is attached.
                firebaseAuth.currentUser?.delete()?.addOnCompleteListener(AccountDeletionListener(this))
            }
        }
    }

    @Composable
    override fun ComposeContent() {

        val screenModifier = Modifier.background(
            color = BackgroundHome
        )

        Column(modifier = screenModifier) {

            AppToolbar(
                modifier = Modifier.background(
                    color = Color.White
                ),
                title = stringResource(R.string.settings),
                onCloseClick = {
                    onBackPressed()
                }
            )

            // A property read with by cannot be smart-cast after the null check, so orEmpty is
            // needed to get a non-null String for the description.
            val errorMessage by viewModel.errorMessage.observeAsState()
            if (errorMessage != null) {
                showErrorState(
                    imagePainter = painterResource(R.drawable.ic_error),
                    titleText = stringResource(R.string.error_generic_error),
                    descriptionText = errorMessage.orEmpty()
                )
            } else {
                // Content is shown only when errorMessage is null. Any error replaces all rows
                // below the toolbar, while the toolbar stays visible.
                Content()
            }
        }
    }
    // endregion

    // region Composables
    @Composable
    private fun Content() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // observeAsState supplies the given initial values ("" or false) until the LiveData
            // emits, so rows show empty text or an off switch at first.
            val email by viewModel.email.observeAsState("")
            val name by viewModel.editableName.observeAsState("")
            // darkModeEnabled serves here as the name row's edit-mode flag: true shows the text
            // field and false shows plain text.
            val editName by viewModel.darkModeEnabled.observeAsState(false)
            val message by viewModel.accountMessages.observeAsState("")

            HeaderItem(
                text = stringResource(R.string.settings_basic_information)
            )

            // The name row's OK action checks the edited name and saves it.
            ConstraintLayout(modifier = Modifier.background(color = Color.White).fillMaxWidth()) {
            // Receives this ConstraintLayout's scope. Its callbacks write the edited name to
            // editableName and the edit-mode flag to darkModeEnabled. accountMessages is passed as
            // the error text.
            SettingsActivityTextItemInlinedConstraintLayout2(
                scope = this,
                activity = this@SettingsActivity,
                label = stringResource(R.string.common_name),
                value = name,
                onValueChange = { name ->
                    viewModel.editableName.value = name
                },
                isEditable = true,
                editMode = editName,
                onEditModeChange = { isEditable ->
                    viewModel.darkModeEnabled.value = isEditable
                },
                errorText = message,
                dividerType = DividerType.SEPARATOR
            )
            }

            // No onValueChange and isEditable left false, so the email is shown read-only and
            // cannot be clicked.
            TextItem(
                label = stringResource(R.string.common_email),
                value = email
            )

            val syncPosturesChecked by viewModel.trackingEnabled.observeAsState(false)
            val syncDynamicChecked by viewModel.notificationsEnabled.observeAsState(false)

            HeaderItem(
                text = stringResource(R.string.settings_cloud)
            )

            // The button only calls forceSync; any progress dialog appears through the
            // forceSyncStarted observer in onCreate.
            ButtonItem(
                label = stringResource(R.string.settings_force_sync),
                buttonText = stringResource(R.string.common_sync),
                onButtonClick = {
                    viewModel.forceSync()
                },
                dividerType = DividerType.SEPARATOR
            )

            // Each switch writes to its LiveData on every toggle. These same values are read in
            // onBackPressed to decide whether to schedule work.
            SwitchItem(
                label = stringResource(R.string.settings_sync_postures_cloud),
                checked = syncPosturesChecked,
                onCheckedChange = { enable ->
                    viewModel.trackingEnabled.value = enable
                },
                dividerType = DividerType.SEPARATOR
            )

            SwitchItem(
                label = stringResource(R.string.settings_sync_dynamic_cloud),
                description = stringResource(R.string.settings_sync_dynamic_extra),
                checked = syncDynamicChecked,
                onCheckedChange = { enable ->
                    viewModel.notificationsEnabled.value = enable
                }
            )

            val helpCameraChecked by viewModel.helpCameraEnabled.observeAsState(false)

            HeaderItem(
                text = stringResource(R.string.settings)
            )

            SwitchItem(
                label = stringResource(R.string.settings_help_user_with_camera_position),
                checked = helpCameraChecked,
                onCheckedChange = { enable ->
                    viewModel.helpCameraEnabled.value = enable
                }
            )

            val plan by viewModel.plan.observeAsState("")
            HeaderItem(
                text = stringResource(R.string.settings_account)
            )

            TextItem(
                label = stringResource(R.string.settings_plan),
                value = plan
            )

            HeaderItem(
                text = stringResource(R.string.settings_remove_account)
            )

            // This click only logs the event and posts accountMessage. Nothing is deleted until
            // the user confirms the dialog that the event opens.
            ButtonItem(
                label = stringResource(R.string.settings_remove_account),
                buttonText = stringResource(R.string.common_delete),
                onButtonClick = {
                    viewModel.analyticsService.logEvent(SettingsDeleteClickEvent.INSTANCE)
                    viewModel.accountMessage.postUnitEvent()
                },
                dividerType = DividerType.STRETCH
            )
        }
    }

    /**
     * Lays out a bold label on the left and a small AppButton on the right, centred vertically,
     * with a divider inset by dividerType below.
     */
    @Composable
    private fun ButtonItem(
        modifier: Modifier = Modifier,
        label: String,
        buttonText: String,
        onButtonClick: () -> Unit,
        dividerType: DividerType = DividerType.STRETCH
    ) {
        Column(
            modifier = modifier.background(
                color = Color.White
            )
        ) {
            // Item
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // region Text
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = label,
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
                // endregion

                // region Button
                AppButton(
                    modifier = Modifier.padding(end = 16.dp),
                    text = buttonText,
                    onClick = onButtonClick,
                    size = ButtonSize.SMALL
                )
                // endregion
            }

            // Divider
            Divider(
                modifier = Modifier.padding(start = dividerType.margin)
            )
        }
    }

    /**
     * Lays out a label and a value column with ConstraintLayout. When isEditable and editMode are
     * both true the value becomes a single-line TextField; otherwise it is plain text, and
     * clicking it asks to enter edit mode through onEditModeChange.
     */
    @Composable
    private fun TextItem(
        modifier: Modifier = Modifier,
        label: String,
        value: String,
        onValueChange: ((String) -> Unit)? = null,
        isEditable: Boolean = false,
        editMode: Boolean = false,
        onEditModeChange: ((Boolean) -> Unit)? = null,
        errorText: String? = null,
        dividerType: DividerType = DividerType.STRETCH
    ) {
        ConstraintLayout(
            modifier = modifier
                .background(
                    color = Color.White
                )
                .fillMaxWidth()
        ) {
            // region References
            val (text, textField, divider) = createRefs()
            // The barrier follows whichever of the label or value column ends lower. For example,
            // a one-line label beside a value with an error line under it puts the divider below
            // the error line.
            val bottomBarrier = createBottomBarrier(text, textField)
            // endregion

            // region Label
            Text(
                modifier = Modifier
                    .constrainAs(text) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .padding(16.dp),
                text = label,
                style = MaterialTheme.typography.body1.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            // endregion

            // region Value
            Column(
                modifier = Modifier
                    .constrainAs(textField) {
                        // The value column fills the width between the label's end and the
                        // parent's end, with its content aligned to the right.
                        start.linkTo(text.end)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(16.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Keying remember on value resets the typed text whenever the caller passes a new
                // value. Until then, edits stay local to this item.
                var textValue by remember(value) {
                    mutableStateOf(value)
                }

                // Typed text is sent to onValueChange only when the keyboard Done action fires,
                // then edit mode is switched off. Leaving the field without Done keeps the
                // caller's value unchanged.
                if (isEditable && editMode) {
                    TextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = textValue,
                        onValueChange = { newValue ->
                            textValue = newValue
                        },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                onValueChange?.invoke(textValue)
                                onEditModeChange?.invoke(false)
                            }
                        )
                    )
                } else {
                    Text(
                        modifier = Modifier.clickable(enabled = isEditable) {
                            // The click is active only when isEditable is true, so read-only rows
                            // never call onEditModeChange.
                            onEditModeChange?.invoke(true)
                        },
                        text = value,
                        style = MaterialTheme.typography.body1
                    )
                }

                // Both null and "" hide the error line. The "" initial value from observeAsState
                // therefore shows no error.
                if (!errorText.isNullOrEmpty()) {
                    Text(
                        text = errorText,
                        style = MaterialTheme.typography.caption,
                        color = MaterialTheme.colors.error
                    )
                }
            }
            // endregion

            // Divider
            Divider(
                modifier = Modifier
                    .constrainAs(divider) {
                        // The divider hangs from the barrier rather than from either child, so it
                        // never overlaps the taller one.
                        top.linkTo(bottomBarrier)
                        start.linkTo(parent.start)
                    }
                    .padding(start = dividerType.margin)
            )
        }
    }

    /**
     * The header has no white background, so it sits on the screen's BackgroundHome colour. Its
     * divider always spans the full width.
     */
    @Composable
    private fun HeaderItem(
        modifier: Modifier = Modifier,
        text: String
    ) {
        Column(
            modifier = modifier
        ) {
            Text(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        bottom = 8.dp
                    ),
                text = text,
                style = MaterialTheme.typography.body1.copy(
                    color = TextLevelTwo,
                    fontWeight = FontWeight.Bold
                )
            )

            Divider()
        }
    }

    /**
     * Lays out a bold label and a Switch in a row, with an optional full-width description under
     * them. The row has no vertical alignment set, so both children sit at the top.
     */
    @Composable
    private fun SwitchItem(
        modifier: Modifier = Modifier,
        label: String,
        description: String? = null,
        checked: Boolean = false,
        onCheckedChange: (Boolean) -> Unit,
        dividerType: DividerType = DividerType.STRETCH
    ) {
        Column(
            modifier = modifier.background(
                color = Color.White
            )
        ) {
            // Item
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // region Text
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = label,
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
                // endregion

                // region Switch
                Switch(
                    modifier = Modifier.padding(16.dp),
                    checked = checked,
                    onCheckedChange = onCheckedChange
                )
                // endregion
            }

            // The description block and its 16.dp bottom and side padding appear only when
            // description is non-null.
            description?.let {
                Text(
                    text = description,
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                )
            }

            // Divider
            Divider(
                modifier = Modifier.padding(start = dividerType.margin)
            )
        }
    }
    // endregion

    // region Enums
    enum class DividerType(
        val margin: Dp
    ) {
        /**
         * 0.dp of start padding gives a full-width divider. Use this for the last row of a group.
         */
        STRETCH(0.dp),
        /**
         * 16.dp matches the rows' own 16.dp start padding, so the divider lines up with the label
         * text between rows of one group.
         */
        SEPARATOR(16.dp)
    }
    // endregion

    // region Companion object
    companion object {
        /**
         * Shared by the InfoDialog created in onCreate and the when branch in onConfirm; both must
         * use the same value for the confirm to be handled.
         */
        private const val DELETE_TAG = "DELETE_TAG"
    }
    // endregion
}
