package com.app.missionmigraine.presentation.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The date dialog's content. The caller creates and owns the DatePickerState, so the selection is
 * kept across recompositions of this content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialogContent(
    state: DatePickerState,
    onClose: (Long) -> Unit
) = Column(
    modifier = Modifier.padding(16.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
) {
    // The picker writes the user's choice straight into state, and Apply reads it from that
    // same state.
    DatePicker(
        state = state,
        modifier = Modifier.padding(16.dp),
        title = { Text(text = "Select date") }
    )
    // This is the only place onClose is called. It passes selectedDateMillis, which
    // DatePickerState stores as UTC midnight in epoch milliseconds; with no date selected (a
    // cleared text field) Apply does nothing.
    ElevatedButton(
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        onClick = { state.selectedDateMillis?.let(onClose) },
        shape = RoundedCornerShape(5.dp)
    ) { Text(text = "Apply") }
}
