/*
 * Shows the sleep tracker tab. SleepTrackerViewModel holds the sleep list and two loading flags;
 * this composable loads the list for the stored user id and reads that state. The single button
 * becomes start or end depending on whether an open sleep exists, and a tap calls createSleep or
 * updateSleep. The screen redraws only when those calls change the view model's state.
 */
package com.app.missionmigraine.presentation.main.sleeptracker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.ListCard
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.domain.usecase.DateTimeUtils
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper

/**
 * Sleep tracker tab: the user's sleeps, newest first, and one button that starts a sleep or, while
 * the newest one has no end yet, ends it.
 */
@Composable
fun SleepTracker(modifier: Modifier = Modifier) {
    val viewModel = viewModel<SleepTrackerViewModel>()
    // The user id is read from shared preferences on every recomposition, under the same key the
    // registration flow writes.
    val userId = SharedPreferencesHelper(LocalContext.current).getStringValue(SharedPreferencesHelper.USER_ID_KEY) ?: ""

    // Because the effect is keyed on userId, the load runs when the screen first appears and again
    // only if the stored id changes, not on every recomposition.
    LaunchedEffect(key1 = userId) {
        viewModel.getList(userId)
    }
    // A sleep is open until its end is set; an open one has no end later than its start.
    val openSleep = viewModel.list.firstOrNull { it.endAt < it.startAt }

    Column(
        modifier = modifier
            .padding(10.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        BText(text = "Sleep tracker", style = TextStyle(fontSize = 20.sp))
        // Disabled while either flag is set, so onClick cannot fire a second create or update
        // before the first one finishes, or while the list is reloading.
        ElevatedButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = !viewModel.isLoading && !viewModel.isLoadingList,
            onClick = {
                if (openSleep != null) viewModel.updateSleep(openSleep.id) else viewModel.createSleep(userId)
            },
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) {
            BText(text = if (openSleep != null) "End sleep" else "Start sleep", color = Color.White)
        }

        if (viewModel.isLoadingList) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // The firstOrNull above takes the first open sleep in this order, so if several are open,
        // only that one gets ended.
        viewModel.list.forEach { item ->
            val ended = item.endAt >= item.startAt
            ListCard {
                // The icon depends only on the start time: the night icon when
                // DateTimeUtils.isNightTime(startAt) is true, the morning icon otherwise.
                Image(
                    painter = painterResource(
                        id = if (DateTimeUtils.isNightTime(item.startAt)) R.drawable.ic_night else R.drawable.ic_morning
                    ),
                    contentDescription = "Sleep",
                    modifier = Modifier.width(36.dp)
                )
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    NText(text = "Start: " + DateTimeUtils.getTimeDateFormatted(item.startAt))
                    NText(
                        text = "End: " + if (ended) DateTimeUtils.getTimeDateFormatted(item.endAt) else "sleeping"
                    )
                    // ended uses >=, so a sleep whose end equals its start counts as ended and
                    // gets a zero-length duration row; an open sleep shows "sleeping" and no
                    // duration.
                    if (ended) {
                        BText(text = "Duration: " + DateTimeUtils.calculateTimeDifference(item.startAt, item.endAt))
                    }
                }
            }
        }
    }
}
