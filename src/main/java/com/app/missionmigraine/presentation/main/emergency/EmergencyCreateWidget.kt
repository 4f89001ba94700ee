/*
 * Builds the add or edit form for one emergency contact and connects it to EmergencyViewModel. On
 * entry it sends the user id and, when editing, copies the existing item into the form state;
 * every field change and the submit go to the view model as EmergencyFormEvent values, and the
 * form draws from the view model's state. Results come back on validationEvents: success closes
 * the hosting activity with RESULT_OK, an error shows a toast. The contact type is picked from a
 * dropdown built from emergencyType and stored as an index.
 */
package com.app.missionmigraine.presentation.main.emergency

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.CTextField
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.data.repo.emergency.EmergencyItem
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.domain.usecase.ValidationEvent
import com.app.missionmigraine.ui.theme.MTRACKERTheme

/**
 * Needs the concrete EmergencyUpdateActivity because it reads preferences from it, passes it along
 * in Submit and finishes it on success.
 */
@Composable
fun EmergencyCreateWidget(
    modifier: Modifier = Modifier,
    activityContext: EmergencyUpdateActivity,
    emergencyItem: EmergencyItem? = null
) {
    // Scoped to the hosting activity, so form state survives recomposition and rotation.
    val emergencyViewModel: EmergencyViewModel = viewModel()
    // Every field value, error text and the button's enabled flag below are read from this one
    // state object.
    val state = emergencyViewModel.state
    // Read again on every recomposition, but only the value seen when the effect first starts
    // reaches the view model. A missing value becomes an empty string.
    val userId = SharedPreferencesHelper(activityContext).getStringValue(SharedPreferencesHelper.USER_ID_KEY) ?: ""
    // Used for the toast and as the LaunchedEffect key.
    val context = LocalContext.current
    // Keyed on context, so this runs once while the widget stays in composition. The user id is
    // sent before the item, and collect never returns, so it must come last or later steps would
    // not run.
    LaunchedEffect(key1 = context) {
        emergencyViewModel.onEvent(EmergencyFormEvent.UserIdChanged(userId))
        // A null item means a new contact; otherwise the form is filled from the existing one.
        emergencyItem?.let {
            // Runs after UserIdChanged, so the user id is already sent when the stored item's
            // values are loaded into the form.
            emergencyViewModel.updateCurrentStateItem(it)
        }
        // The collector lives as long as the effect, so it stops when the widget leaves
        // composition and events sent after that are not handled here.
        emergencyViewModel.validationEvents.collect { event ->
            when (event) {
                is ValidationEvent.Success -> {
                    // An empty Intent is enough: the caller only learns that the save succeeded.
                    val intent = Intent()
                    // RESULT_OK is the result the list screen reloads its contacts on.
                    activityContext.setResult(Activity.RESULT_OK, intent)
                    activityContext.finish()
                }

                is ValidationEvent.Error -> {
                    // The message text comes from the view model's error event, and the form stays
                    // open so the user can correct it and submit again.
                    Toast.makeText(
                        context, event.message, Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
    // Whether the contact-type menu is open; held with remember, so it starts closed whenever the
    // widget enters composition.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(15.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is reused here as well as on the outer Column, so anything it
        // carries is applied to both.
        BText(
            modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            text = "Add your emergency contacts to\n" + " have them at your fingertips!",
            style = TextStyle(textAlign = TextAlign.Center)
        )
        // Each field shows the view model's value and sends every keystroke as an event; its error
        // text appears beneath only while the matching error is non-null.
        CTextField(
            value = state.name,
            onValueChange = {
                emergencyViewModel.onEvent(EmergencyFormEvent.NameChanged(it))
            },
            label = "Name"
        )
        state.nameError?.let {
            NText(text = it, color = MaterialTheme.colorScheme.error)
        }
        // onExpandedChange lets a tap on the anchor field open or close the menu by flipping
        // expanded.
        ExposedDropdownMenuBox(
            expanded = expanded, onExpandedChange = {
                expanded = it
            }) {
            // Shows the label at index state.contactType; that value must be a valid index into
            // emergencyType or this throws. Typing is blocked by readOnly, so the only way to
            // change it is the menu below.
            CTextField(
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                value = emergencyType[state.contactType].second,
                onValueChange = {
                },
                label = "Contact Type",
                readOnly = true,
            )
            // ExposedDropdownMenu is a member of the ExposedDropdownMenuBox scope, which is why it
            // needs no import.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // The view model stores the index, not the label, so reordering emergencyType
                // changes the meaning of saved types.
                emergencyType.forEachIndexed { index, item ->
                    DropdownMenuItem(text = {
                        NText(text = item.second)
                    }, onClick = {
                        emergencyViewModel.onEvent(EmergencyFormEvent.ContactTypeChanged(index))
                        expanded = false
                    })
                }
            }
        }
        // Shown only when the view model reports a message for the contact type.
        state.contactTypeError?.let {
            NText(text = it, color = MaterialTheme.colorScheme.error)
        }
        // The number is kept as the typed text; any check on it and its error message come from
        // the view model.
        CTextField(
            value = state.mobile, onValueChange = {
                emergencyViewModel.onEvent(EmergencyFormEvent.MobileNumberChanged(it))
            }, label = "Contact Number with country code"
        )
        state.mobileError?.let {
            NText(text = it, color = MaterialTheme.colorScheme.error)
        }
        CTextField(
            value = state.emergencyDetails,
            onValueChange = {
                emergencyViewModel.onEvent(EmergencyFormEvent.EmergencyDetailsChanged(it))
            },
            label = "Other Emergency details"
        )
        state.emergencyDetailsError?.let {
            NText(text = it, color = MaterialTheme.colorScheme.error)
        }
        // Disabled while a submit is in flight, so repeated taps do not send duplicate saves.
        ElevatedButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isSubmitting,
            onClick = {
                emergencyViewModel.onEvent(EmergencyFormEvent.Submit(activityContext))
            },
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary
            )
        ) {
            BText(text = "Save and Continue")
        }
    }
}

/**
 * Renders only the theme with no content; the widget itself is never called in this preview.
 */
@Preview(showBackground = true)
@Composable
fun EmergencyCreateWidgetPreview() {
    MTRACKERTheme {
    }
}
