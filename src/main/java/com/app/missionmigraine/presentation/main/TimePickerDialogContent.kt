/*
 * Shows a Material 3 time picker bound to a caller-owned TimePickerState, with an Apply button
 * below it that reports the chosen time through onClose.
 */
package com.app.missionmigraine.presentation.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialogContent(
    state: TimePickerState,
    onClose: (hour: Int, minute: Int) -> Unit
) = Column(
    modifier = Modifier.padding(16.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
) {
    // The picker writes each dial or input change straight into state, so Apply reports whatever
    // the picker shows at the moment it is pressed.
    TimePicker(
        state = state,
        modifier = Modifier.padding(16.dp)
    )
    // Unlike the date dialog, Apply always calls onClose, because a TimePickerState always holds a
    // time; hour is 0–23 even in 12-hour display, so 2:30 PM arrives as onClose(14, 30).
    ElevatedButton(
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        onClick = { onClose(state.hour, state.minute) },
        shape = RoundedCornerShape(5.dp)
    ) { Text(text = "Apply") }
}
