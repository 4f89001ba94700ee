/*
 * Wraps the caller's content in a full-width card with a fixed light fill and a 1dp border, and
 * lays that content out as a single padded row.
 */
package com.app.missionmigraine.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The bordered one-row card of the tabs' lists and the menu. */
@Composable
fun ListCard(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFCFCFC)),
        border = BorderStroke(1.dp, Color(0xFFEFEFEF)),
    ) {
        // The caller's RowScope lambda becomes this row's content. Its children get 12dp padding
        // around them, 10dp gaps between them and vertical centring, and they can use Row
        // modifiers such as weight.
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = content
        )
    }
}
