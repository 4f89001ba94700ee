/*
 * Calls ParentPodcastScreen with a plain Modifier, loading off and a ParentsActivity made by its
 * constructor.
 */
package com.app.missionmigraine.presentation.main.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ParentsPreviewContent() {
    // The list argument is empty, so ParentPodcastScreen receives no entries from this call.
    ParentPodcastScreen(Modifier, false, emptyList(), ParentsActivity())
}
