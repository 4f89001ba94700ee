/*
 * Shows the user's emergency contacts as a scrolling list of cards, each with a type icon, name,
 * type label, contact, details and an edit icon. The user id is read from SharedPreferencesHelper
 * and EmergencyViewModel loads the list for it when the screen starts; the view model's list and
 * isLoading drive what is drawn. Add and edit are handed to CreateEmergencyAction and
 * EditEmergencyAction, and emergencyAddedCallback reloads the list afterwards. emergencyType turns
 * a stored localType index into its icon and label.
 */
package com.app.missionmigraine.presentation.main.emergency

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.ListCard
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.presentation.main.HomeActivity

/**
 * Contact types: the icon first, the label second. A contact stores its index in this list as
 * localType.
 */
val emergencyType: List<Pair<Int, String>> = listOf(
    Pair(R.drawable.ic_close_family, "Close family"),
    Pair(R.drawable.ic_medical_contact, "Medical contact"),
    Pair(R.drawable.ic_pharmacy, "Pharmacy"),
    Pair(R.drawable.ic_insurance, "Insurance"),
)

/**
 * Runs when EmergencyUpdateActivity returns RESULT_OK: reloads the user's contacts.
 */
fun emergencyAddedCallback(viewModel: EmergencyViewModel, userId: String) {
    // Requests the whole list again rather than changing one entry, so created and edited contacts
    // both show up through the same reload.
    viewModel.getList(userId)
}

/**
 * Emergency tab: the user's emergency contacts; add and edit open EmergencyUpdateActivity.
 */
@Composable
fun Emergency(modifier: Modifier = Modifier, activityContext: HomeActivity) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the loaded
    // list survives recomposition and configuration changes.
    val viewModel = viewModel<EmergencyViewModel>()
    // A missing stored id becomes "" rather than null, so the calls below always receive a String.
    val userId = SharedPreferencesHelper(activityContext).getStringValue(SharedPreferencesHelper.USER_ID_KEY) ?: ""

    // Keyed on userId, so the list loads once on entry and again only if the id read above changes
    // between recompositions.
    LaunchedEffect(key1 = userId) {
        viewModel.getList(userId)
    }

    Column(
        modifier = modifier
            .padding(10.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BText(
                modifier = Modifier.weight(1f),
                text = "Emergency kit",
                style = TextStyle(fontSize = 20.sp)
            )
            // CreateEmergencyAction runs during composition and returns the click handler, built
            // from the activity, the view model and the user id.
            FloatingActionButton(
                onClick = CreateEmergencyAction(activityContext, viewModel, userId),
                containerColor = MaterialTheme.colorScheme.primary,
                content = EmergencyComposables.addIcon
            )
        }

        // The bar is added above the cards rather than replacing them.
        if (viewModel.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // Each card indexes emergencyType with localType, so localType must be 0..3; the same
        // lookup supplies the icon, its content description and the type label.
        viewModel.list.forEach { item ->
            ListCard {
                Image(
                    painter = painterResource(id = emergencyType[item.localType].first),
                    contentDescription = emergencyType[item.localType].second,
                    modifier = Modifier.width(40.dp)
                )
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    BText(text = item.name)
                    NText(text = emergencyType[item.localType].second)
                    NText(text = item.contact)
                    NText(text = item.details, color = Color.Gray)
                }
                // Each edit icon gets its own handler bound to that card's item, view model and
                // user id.
                Image(
                    painter = painterResource(id = R.drawable.ic_edit),
                    contentDescription = "Edit ${item.name}",
                    modifier = Modifier
                        .width(30.dp)
                        .clickable(onClick = EditEmergencyAction(activityContext, item, viewModel, userId))
                )
            }
        }
    }
}
