/*
 * Shows one month of migraine attacks for the stored user and lets the user page between months
 * and add attacks. TrackerListViewModel owns currentMonth, the list, isLoading and error, and this
 * composable only reads them and calls getList, changeMonth and addAttack. Adding an attack goes
 * through HomeActivity: the button asks it to open the attack sheet, and the sheet's result comes
 * back through the sheetCallBack set here. sosMigrainesList is static data and is not read by this
 * composable.
 */
package com.app.missionmigraine.presentation.main.tracker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.ListCard
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.domain.usecase.DateTimeUtils
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.main.HomeActivity
import com.app.missionmigraine.presentation.main.getPainLevelDrawable

/**
 * SOS tips for school days, shown as cards by the School tips page.
 */
val sosMigrainesList: List<SOSMigraines> = listOf(
    SOSMigraines(
        title = "Tell an adult",
        content = "As soon as a migraine starts, tell your teacher or the school nurse. The sooner you rest, the sooner it passes."
    ),
    SOSMigraines(
        title = "Keep your medicine close",
        content = "Make sure the school office has your migraine medicine and a note from your parents, so you can take it early."
    ),
    SOSMigraines(
        title = "Find a quiet, dark place",
        content = "Ask to rest in the nurse's room or another calm spot away from bright lights and noise."
    ),
    SOSMigraines(
        title = "Drink water",
        content = "Keep a water bottle on your desk and sip during the day. Not drinking enough can bring on a migraine."
    ),
    SOSMigraines(
        title = "Don't skip meals",
        content = "Eat your breakfast and lunch, and keep a healthy snack in your bag for long school days."
    ),
    SOSMigraines(
        title = "Take screen breaks",
        content = "Look away from screens and whiteboards every now and then, and rest your eyes for a moment."
    ),
)

/**
 * Tracker tab: the attacks of the shown month, arrows to the previous and next month and a button
 * that opens the add-attack sheet. A created attack is handed back through sheetCallBack and put
 * at the top of the list.
 */
@Composable
fun Tracker(modifier: Modifier = Modifier, activityContext: HomeActivity) {
    val viewModel = viewModel<TrackerListViewModel>()
    // The id is read through the activity rather than LocalContext, and the same id is passed to
    // every list load and month change.
    val userId = SharedPreferencesHelper(activityContext).getStringValue(SharedPreferencesHelper.USER_ID_KEY) ?: ""

    // Runs after the first composition and again only if userId changes. It assigns sheetCallBack
    // before loading, replacing any callback an earlier Tracker left on that activity.
    LaunchedEffect(key1 = userId) {
        // The lambda captures this view model instance, so created attacks land in the list this
        // screen is showing.
        activityContext.sheetCallBack = { viewModel.addAttack(it) }
        viewModel.getList(userId)
    }

    Column(
        modifier = modifier
            .padding(10.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // changeMonth(false, ...) moves back a month; the next arrow passes true.
            Image(
                painter = painterResource(id = R.drawable.ic_left),
                contentDescription = "Previous month",
                modifier = Modifier
                    .width(36.dp)
                    .clickable { viewModel.changeMonth(false, userId) }
            )
            // Only the first element of the currentMonth pair is formatted as the title. Weight 1f
            // centres it between the two 36dp arrows.
            BText(
                modifier = Modifier.weight(1f),
                text = DateTimeUtils.getMonthFormatted(viewModel.currentMonth.first),
                style = TextStyle(fontSize = 20.sp, textAlign = TextAlign.Center)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_right),
                contentDescription = "Next month",
                modifier = Modifier
                    .width(36.dp)
                    .clickable { viewModel.changeMonth(true, userId) }
            )
        }

        // The button only opens the sheet and does not touch the view model, so the list changes
        // only when sheetCallBack fires.
        ElevatedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { activityContext.changeAttackSheetStatus(true) },
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) {
            // addAttackIcon is a lambda property, so it is invoked with ().
            TrackerComposables.addAttackIcon()
            Spacer(modifier = Modifier.width(8.dp))
            BText(text = "Add attack", color = Color.White)
        }

        if (viewModel.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        viewModel.error?.let { NText(text = it, color = MaterialTheme.colorScheme.error) }
        // The empty-month text needs both isLoading false and error == null, so it never shows
        // during a load or under an error message.
        if (!viewModel.isLoading && viewModel.error == null && viewModel.list.isEmpty()) {
            NText(text = "No attacks this month")
        }
        viewModel.list.forEach { attack ->
            ListCard {
                // getPainLevelDrawable picks the icon from discomfortLevel, and the same level
                // goes into the description read by accessibility services.
                Image(
                    painter = painterResource(id = getPainLevelDrawable(attack.discomfortLevel)),
                    contentDescription = "Pain level ${attack.discomfortLevel}",
                    modifier = Modifier.width(40.dp)
                )
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    BText(text = DateTimeUtils.getDateFormatted(attack.beginAt))
                    // Start and end times come from getTimeFormatted, with calculateTimeDifference
                    // in parentheses. Only beginAt's date is shown, on the line above.
                    NText(
                        text = DateTimeUtils.getTimeFormatted(attack.beginAt) + " - " +
                                DateTimeUtils.getTimeFormatted(attack.endAt) + "  (" +
                                DateTimeUtils.calculateTimeDifference(attack.beginAt, attack.endAt) + ")"
                    )
                    // If hydrationLevel is fractional, toInt drops the fraction, so 1.8 shows as 1
                    // litre.
                    NText(text = "Pain ${attack.discomfortLevel}/5, water ${attack.hydrationLevel.toInt()} litres")
                    // joinToString separates with ", " by default, so symptoms Nausea and Aura
                    // give "Nausea, Aura". No linkings give an empty string, which hides the line.
                    val symptoms = attack.symptomLinkings.joinToString { it.symptomDetails.name }
                    if (symptoms.isNotEmpty()) NText(text = "Symptoms: $symptoms")
                    // Triggers follow the same rule: no linkings hide the line.
                    val triggers = attack.triggerLinkings.joinToString { it.triggerDetails.name }
                    if (triggers.isNotEmpty()) NText(text = "Triggers: $triggers")
                }
            }
        }
    }
}
