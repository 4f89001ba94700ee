/*
 * Builds the bottom sheet for logging a migraine attack as six pages shown one at a time, from
 * pain level to water intake. The current page and the open picker are local remembered state.
 * Every form value is sent to AttackViewModel through onEvent and read back from its state. Next
 * on the last page submits, and the view model's validation events reach ValidationEventCollector.
 * That collector either closes the sheet through the caller's callback, handing over the new item,
 * or shows a toast. The file also holds the shared date and time picker dialogs, the paging and
 * drawable helpers, and the home screen's navigation routes.
 */
package com.app.missionmigraine.presentation.main

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.app.missionmigraine.R
import com.app.missionmigraine.components.MText
import com.app.missionmigraine.data.repo.attack.AttackItem
import com.app.missionmigraine.domain.usecase.DateTimeUtils
import com.app.missionmigraine.presentation.main.emergency.Emergency
import com.app.missionmigraine.presentation.main.menu.MenuScreen
import com.app.missionmigraine.presentation.main.podcast.Podcast
import com.app.missionmigraine.presentation.main.sleeptracker.SleepTracker
import com.app.missionmigraine.presentation.main.tracker.Tracker
import com.app.missionmigraine.ui.theme.MTRACKERTheme
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * The order of this list is significant. areaOfHead stores positions in it, so entries
 * must only be appended to keep existing indices meaning the same area.
 */
private val areaOfPain = listOf(
    R.drawable.ic_area_1,
    R.drawable.ic_area_2,
    R.drawable.ic_area_3,
    R.drawable.ic_area_4,
    R.drawable.ic_area_5,
    R.drawable.ic_area_6,
    R.drawable.ic_area_7,
    R.drawable.ic_area_8,
    R.drawable.ic_area_9,
    R.drawable.ic_area_10,
    R.drawable.ic_area_11,
    R.drawable.ic_area_12,
    R.drawable.ic_area_13,
    R.drawable.ic_area_14,
    R.drawable.ic_area_15,
    R.drawable.ic_area_16,
)

/**
 * The caller owns showBottomSheet, and this composable never changes it. The sheet therefore stays
 * up until the caller reacts to changeSheetStatus(false, ...). The callback's second argument is
 * the created AttackItem after a successful submit and null after a plain dismissal, which lets
 * the caller tell the two apart.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAttack(showBottomSheet: Boolean, changeSheetStatus: (Boolean, AttackItem?) -> Unit) {
    // Skipping the partial state makes the sheet open fully expanded, which the fixed-height pages
    // rely on to be visible at once.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Sheet content
    if (showBottomSheet) {
        // Any dismissal, by swipe or by tapping outside, reports a closed sheet with no attack
        // item.
        ModalBottomSheet(
            onDismissRequest = {
                changeSheetStatus(false, null)
            },
            sheetState = sheetState
        ) {
            // The same callback is passed down, so a successful submit inside the sheet closes it
            // through the same path as a dismissal.
            AddAttackDialog(changeSheetStatus)
        }
    }
}

/**
 * Renders the sheet body: the page chosen by currentPage, a row with Back and Next, and the two
 * picker dialogs. No page keeps its own copy of a value. Each control shows a field of the view
 * model's state and sends its change back through onEvent, so what is displayed always follows the
 * latest state the view model produces.
 */
@Composable
fun AddAttackDialog(
    changeSheetStatus: (Boolean, AttackItem?) -> Unit,
) {
    // Form values live in the ViewModel, scoped to the nearest ViewModelStoreOwner rather than to
    // the sheet. They outlive a sheet close, unlike the page and dialog flags here.
    val viewModel = viewModel<AttackViewModel>()
    // This snapshot is read fresh on each recomposition. The pages, the Next button's enabled flag
    // and the dialogs' initial values all come from it.
    val state = viewModel.state
    // Page state is held with remember inside the sheet content. When showBottomSheet turns false
    // the content leaves composition, so reopening the sheet always starts again at STRESS_LEVEL.
    var currentPage by remember { mutableStateOf(AddAttackPages.STRESS_LEVEL) }
    // These four flags decide which picker dialog is open and which field receives its result. At
    // most one is set at a time, because each is set only by its own tap and all are cleared on
    // close.
    var beginAtDialog by remember { mutableStateOf(false) }
    var endAtDialog by remember { mutableStateOf(false) }
    var beginTimeDialog by remember { mutableStateOf(false) }
    var endTimeDialog by remember { mutableStateOf(false) }

    // This context has three uses below: building the image loader, keying and feeding the event
    // collector, and travelling with OnSubmit.
    val context = LocalContext.current
    // The SVG decoder is registered so that symptom and trigger icons loaded through AsyncImage
    // below can be decoded when their source is SVG.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

    // Keyed on the context, so collection starts once and restarts only if the context changes. It
    // is cancelled when this content leaves composition, so events sent while the sheet is closed
    // are not collected here.
    LaunchedEffect(key1 = context) {
        // The sheet callback is handed to the collector so that a validation result can change the
        // sheet status from outside this composable.
        viewModel.validationEvents.collect(ValidationEventCollector(context, changeSheetStatus))
    }

    // Besides the page column, this Surface hosts the two picker dialogs. They render in their own
    // dialog windows, so they take no space in the sheet's layout.
    Surface(
    ) {
        // Stacks the bounded page area above the button row. The buttons sit under whichever page
        // is shown rather than inside it, and keep their place as pages change.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // The max height gives the lazy grids on the area, symptom and trigger pages a bounded
            // height. Without it they would be measured with unbounded height inside this
            // non-scrolling Column, which Compose rejects. A grid taller than the bound scrolls
            // within it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 10.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 15.dp
                    )
                    .heightIn(max = 450.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the branch for currentPage is in composition. Leaving a page drops anything
                // that page remembered. The values it edited stay in the view model and reappear
                // when the page is shown again, for example when the user goes Back.
                when (currentPage) {
                    // The pain page shows a face image above a slider, and both are driven by
                    // state.painLevel. Moving the slider changes the face on the next
                    // recomposition.
                    AddAttackPages.STRESS_LEVEL -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            MText(
                                modifier = Modifier.fillMaxWidth(),
                                text = "What is the highest pain level \n of this attack",
                                style = TextStyle(
                                    fontSize = 22.sp,
                                    textAlign = TextAlign.Center
                                ),
                            )
                            // toInt truncates toward zero, so a pain level of 3.0 picks
                            // ic_smile_3. A value that truncates to anything outside 1 to 5, such
                            // as 0.9 becoming 0, gets the first face from getPainLevelDrawable.
                            Image(
                                painter = painterResource(id = getPainLevelDrawable(step = state.painLevel.toInt())),
                                contentDescription = "Smile",
                            )
                            // These are the same colours DiscreteSlider applies, so the pain and
                            // water sliders look alike even though this one calls Slider directly.
                            val sliderColors = SliderDefaults.colors(
                                thumbColor = MaterialTheme.colorScheme.secondary,
                                activeTrackColor = MaterialTheme.colorScheme.secondary,
                                inactiveTrackColor = MaterialTheme.colorScheme.secondaryContainer,
                            )
                            // steps = 3 gives three stops between the ends of 1..5, so the slider
                            // snaps to 1, 2, 3, 4 and 5.
                            Slider(
                                value = state.painLevel,
                                onValueChange = { selectedValue ->
                                    viewModel.onEvent(AttackFormEvent.PainLevelChanged(selectedValue))
                                },
                                valueRange = 1f..5f,
                                steps = 3,
                                colors = sliderColors
                            )
                        }
                    }

                    // The area page shows one card per head drawable. A card's position in
                    // getAreaOfPain is the value that is sent and stored.
                    AddAttackPages.AREA_OF_PAIN -> {
                        MText(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Please click on the area of the head \nwhere you feel the most intense pain",
                            style = TextStyle(
                                fontSize = 22.sp,
                                textAlign = TextAlign.Center
                            ),
                        )
                        // Adaptive columns fit as many cells of at least 120dp as the width
                        // allows. For example, a 360dp width gives 3 columns and 16 icons fill 6
                        // rows, the last holding one icon.
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(minSize = 120.dp),
                            horizontalArrangement = Arrangement.Center,
                            content = {
                                itemsIndexed(
                                    items = getAreaOfPain()
                                ) { index, item ->
                                    Card(
                                        modifier = Modifier.padding(all = 8.dp),
                                        elevation = CardDefaults.cardElevation(
                                            defaultElevation = 6.dp
                                        ),
                                        colors = CardDefaults.cardColors(
                                            containerColor = if (state.areaOfHead.contains(index)) {
                                                // Selected cells take secondaryContainer, the same
                                                // highlight the symptom and trigger cards use.
                                                // Unselected cells keep the plain surface colour.
                                                MaterialTheme.colorScheme.secondaryContainer
                                            } else {
                                                MaterialTheme.colorScheme.surface
                                            }
                                        )
                                    ) {
                                        // The click sends the cell's index, not the drawable id.
                                        // The card is highlighted whenever state.areaOfHead
                                        // contains that index, so its look follows whatever list
                                        // the view model keeps after the event.
                                        IconButton(onClick = {
                                            viewModel.onEvent(
                                                AttackFormEvent.AreaOfHeadChanged(
                                                    index
                                                )
                                            )
                                        }) {
                                            // By default Icon tints its painter with the current
                                            // content colour. The area drawables therefore show in
                                            // that single colour rather than their own, at 50dp.
                                            Icon(
                                                modifier = Modifier.size(50.dp),
                                                painter = painterResource(id = item),
                                                contentDescription = "head"
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }

                    // The date page has two cards, start and end, each with a date pill and a time
                    // pill. The cards differ only in which field they read and which dialog flag
                    // they set.
                    AddAttackPages.DATE_OF_ATTACK -> {
                        MText(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Start & Ending time of your attack",
                            style = TextStyle(
                                fontSize = 22.sp,
                                textAlign = TextAlign.Center
                            ),
                        )
                        // The fill and border use the same literal colours as ListCard, with a
                        // wider inner padding of 15dp across and 10dp down.
                        Card(modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 0.dp,
                                top = 10.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                            colors = CardDefaults.cardColors(containerColor = Color(0xffFCFCFC)),
                            border = BorderStroke(1.dp, Color(0xffEFEFEF)),
                            content = {
                                Row(
                                    modifier = Modifier.padding(
                                        horizontal = 15.dp,
                                        vertical = 10.dp
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The 30dp calendar marks the whole card. The smaller 20dp
                                    // icons inside the pills mark the parts that can be tapped.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_calendar),
                                        contentDescription = "calendar",
                                        modifier = Modifier.size(30.dp)
                                    )
                                    // fillMaxWidth here takes the width left after the 30dp icon
                                    // and its 5dp start padding. The label and the two pills then
                                    // share that width.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 5.dp),
                                        verticalArrangement = Arrangement.spacedBy(3.dp),
                                    ) {
                                        Row(
                                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // A fixed 65dp width keeps the Start and End labels
                                            // equal, so the pills in the two cards line up.
                                            MText(
                                                modifier = Modifier.width(65.dp),
                                                text = "Start"
                                            )
                                            // Both pill rows have weight 1, so they split the
                                            // width left after the label and the two 10dp gaps
                                            // equally. For example, 220dp left over gives each
                                            // pill 110dp.
                                            Row(modifier = Modifier.weight(1f)) {
                                                // Tapping anywhere on this pill opens the date
                                                // picker for the start of the attack.
                                                Surface(
                                                    modifier = Modifier
                                                        .weight(1f)
                                                        .height(40.dp)
                                                        .clickable {
                                                            beginAtDialog = true
                                                        },
                                                    border = BorderStroke(1.dp, Color(0xffD4CAD5)),
                                                    shape = RoundedCornerShape(20),
                                                ) {
                                                    // RoundedCornerShape(20) on the pill is a percent of
                                                    // its shorter side, so the 40dp-high pill gets 8dp
                                                    // corners. The 10dp vertical padding here leaves
                                                    // 20dp for the icon and text.
                                                    Row(
                                                        modifier = Modifier.padding(vertical = 10.dp),
                                                        horizontalArrangement = Arrangement.SpaceEvenly,
                                                        verticalAlignment = Alignment.CenterVertically
                                                    ) {

                                                        Icon(
                                                            modifier = Modifier.size(20.dp),
                                                            painter = painterResource(id = R.drawable.ic_calendar),
                                                            contentDescription = "calendar"
                                                        )
                                                        // The date and time labels are upper-cased for
                                                        // display only. The stored millis are never changed
                                                        // here.
                                                        MText(
                                                            text = DateTimeUtils.getDateFormatted(
                                                                state.beginAt
                                                            ).uppercase(),
                                                            style = TextStyle(fontSize = 12.sp)
                                                        )
                                                        // The 5dp arrow only hints that the pill opens a
                                                        // picker. The click target is the whole Surface
                                                        // around it.
                                                        Icon(
                                                            modifier = Modifier.size(5.dp),
                                                            imageVector = Icons.Filled.ArrowDropDown,
                                                            contentDescription = "arrow down"
                                                        )
                                                    }
                                                }
                                            }
                                            // This is the time pill for the start. It reads the
                                            // same beginAt as the date pill beside it, so the two
                                            // pills always show one instant.
                                            Row(modifier = Modifier.weight(1f)) {
                                                // Tapping opens the shared time picker in its start
                                                // mode.
                                                Surface(
                                                    modifier = Modifier
                                                        .weight(1f)
                                                        .height(40.dp)
                                                        .clickable {
                                                            beginTimeDialog = true
                                                        },
                                                    border = BorderStroke(1.dp, Color(0xffD4CAD5)),
                                                    shape = RoundedCornerShape(20),
                                                ) {
                                                    Row(
                                                        modifier = Modifier.padding(vertical = 10.dp),
                                                        horizontalArrangement = Arrangement.SpaceEvenly,
                                                        verticalAlignment = Alignment.CenterVertically
                                                    ) {
                                                        Icon(
                                                            modifier = Modifier.size(20.dp),
                                                            painter = painterResource(id = R.drawable.ic_alarm),
                                                            contentDescription = "clock",
                                                        )
                                                        // The label formats beginAt, so after a time pick it
                                                        // shows the new hour and minute merged into that
                                                        // value.
                                                        MText(
                                                            text = DateTimeUtils.getTimeFormatted(
                                                                state.beginAt
                                                            ).uppercase(),
                                                            style = TextStyle(fontSize = 12.sp)
                                                        )
                                                        Icon(
                                                            imageVector = Icons.Filled.ArrowDropDown,
                                                            contentDescription = "arrow down",
                                                            modifier = Modifier.size(5.dp)
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            })
                        // The end card is a copy of the start card that reads state.endAt and sets
                        // the end flags. A layout change has to be made in both cards to keep them
                        // matching.
                        Card(modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 0.dp,
                                top = 10.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                            colors = CardDefaults.cardColors(containerColor = Color(0xffFCFCFC)),
                            border = BorderStroke(1.dp, Color(0xffEFEFEF)),
                            content = {
                                Row(
                                    modifier = Modifier.padding(
                                        horizontal = 15.dp,
                                        vertical = 10.dp
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_calendar),
                                        contentDescription = "calendar",
                                        modifier = Modifier.size(30.dp)
                                    )
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 5.dp),
                                        verticalArrangement = Arrangement.spacedBy(3.dp),
                                    ) {
                                        Row(
                                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Uses the same 65dp width as Start, which keeps the
                                            // two cards' pills aligned.
                                            MText(
                                                modifier = Modifier.width(65.dp),
                                                text = "End"
                                            )
                                            // Opens the date picker through endAtDialog. Because
                                            // beginAtDialog is false at that point, the dialog
                                            // seeds itself with endAt and routes the pick to
                                            // EndAtChanged.
                                            Row(modifier = Modifier.weight(1f)) {
                                                // Tapping opens the shared date picker in its end
                                                // mode.
                                                Surface(
                                                    modifier = Modifier
                                                        .weight(1f)
                                                        .height(40.dp)
                                                        .clickable {
                                                            endAtDialog = true
                                                        },
                                                    border = BorderStroke(1.dp, Color(0xffD4CAD5)),
                                                    shape = RoundedCornerShape(20),
                                                ) {
                                                    Row(
                                                        modifier = Modifier.padding(vertical = 10.dp),
                                                        horizontalArrangement = Arrangement.SpaceEvenly,
                                                        verticalAlignment = Alignment.CenterVertically
                                                    ) {

                                                        Icon(
                                                            modifier = Modifier.size(20.dp),
                                                            painter = painterResource(id = R.drawable.ic_calendar),
                                                            contentDescription = "calendar"
                                                        )
                                                        // Shows endAt's date. That date changes only through
                                                        // EndAtChanged, sent from one of the shared dialogs.
                                                        MText(
                                                            text = DateTimeUtils.getDateFormatted(
                                                                state.endAt
                                                            ).uppercase(),
                                                            style = TextStyle(fontSize = 12.sp)
                                                        )
                                                        Icon(
                                                            modifier = Modifier.size(5.dp),
                                                            imageVector = Icons.Filled.ArrowDropDown,
                                                            contentDescription = "arrow down"
                                                        )
                                                    }
                                                }
                                            }
                                            // The end time pill is the last of the four dialog
                                            // triggers. It sets endTimeDialog, and the time it
                                            // picks is turned into EndAtChanged.
                                            Row(modifier = Modifier.weight(1f)) {
                                                // Tapping opens the shared time picker in its end
                                                // mode.
                                                Surface(
                                                    modifier = Modifier
                                                        .weight(1f)
                                                        .height(40.dp)
                                                        .clickable {
                                                            endTimeDialog = true
                                                        },
                                                    border = BorderStroke(1.dp, Color(0xffD4CAD5)),
                                                    shape = RoundedCornerShape(20),
                                                ) {
                                                    Row(
                                                        modifier = Modifier.padding(vertical = 10.dp),
                                                        horizontalArrangement = Arrangement.SpaceEvenly,
                                                        verticalAlignment = Alignment.CenterVertically
                                                    ) {
                                                        Icon(
                                                            modifier = Modifier.size(20.dp),
                                                            painter = painterResource(id = R.drawable.ic_alarm),
                                                            contentDescription = "clock",
                                                        )
                                                        // Shows endAt's time, re-rendered from the updated
                                                        // endAt after the view model applies a time pick.
                                                        MText(
                                                            text = DateTimeUtils.getTimeFormatted(
                                                                state.endAt
                                                            ).uppercase(),
                                                            style = TextStyle(fontSize = 12.sp)
                                                        )
                                                        Icon(
                                                            imageVector = Icons.Filled.ArrowDropDown,
                                                            contentDescription = "arrow down",
                                                            modifier = Modifier.size(5.dp)
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            })
                    }

                    // The symptoms page shows cards built from viewModel.symptomsList. Each card
                    // sends its item id and is highlighted by matching that same id.
                    AddAttackPages.SYMPTOMS -> {
                        MText(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Are you experiencing any of these\n symptoms ? ",
                            style = TextStyle(
                                fontSize = 22.sp,
                                textAlign = TextAlign.Center
                            ),
                        )

                        // With a 100dp minimum, a 340dp-wide area fits 3 columns of about 113dp
                        // each, because 340 / 100 rounds down to 3.
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(minSize = 100.dp),
                            content = {
                                itemsIndexed(
                                    items = viewModel.symptomsList
                                ) { index, item ->
                                    Card(
                                        modifier = Modifier
                                            .padding(all = 8.dp)
                                            .clickable {
                                                // The event carries the item's id, not its index.
                                                // Changing the order of the list therefore does not
                                                // affect stored selections.
                                                viewModel.onEvent(
                                                    AttackFormEvent.SymptomsChanged(item.id)
                                                )
                                            },
                                        elevation = CardDefaults.cardElevation(
                                            defaultElevation = 6.dp
                                        ),
                                        colors = CardDefaults.cardColors(
                                            containerColor = if (state.symptomsIds.contains(item.id)) {
                                                // A card is highlighted while state.symptomsIds
                                                // contains its id. Two items sharing an id would
                                                // therefore light up together and send the same
                                                // event.
                                                MaterialTheme.colorScheme.secondaryContainer
                                            } else {
                                                MaterialTheme.colorScheme.surface
                                            }
                                        )
                                    ) {
                                        // fillMaxSize inside the card centres the icon and the
                                        // name within the grid cell.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(8.dp),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // The request sets the SVG decoder itself as well as
                                            // using imageLoader. It shows ic_hand_heart until the
                                            // image at item.url has loaded, then crossfades to it.
                                            AsyncImage(
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(item.url)
                                                    .placeholder(R.drawable.ic_hand_heart)
                                                    .crossfade(true)
                                                    .decoderFactory(SvgDecoder.Factory())
                                                    .build(),
                                                contentDescription = null,
                                                imageLoader = imageLoader,
                                                modifier = Modifier.size(64.dp)
                                            )
                                            Spacer(modifier = Modifier.height(4.dp))
                                            // The name sits centred at 12sp under the 64dp icon,
                                            // with a 4dp gap.
                                            MText(
                                                text = item.name,
                                                style = TextStyle(
                                                    fontSize = 12.sp,
                                                    textAlign = TextAlign.Center
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }

                    // The trigger page uses the same card grid as the symptoms page. It is fed by
                    // viewModel.triggerList and matched against state.triggerIds.
                    AddAttackPages.TRIGGER -> {
                        MText(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Can you guess what could \nhave triggered it",
                            style = TextStyle(
                                fontSize = 22.sp,
                                textAlign = TextAlign.Center
                            ),
                        )
                        // The index from itemsIndexed is unused here, and selection goes only by
                        // item.id. The same 100dp minimum column width applies.
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(minSize = 100.dp),
                            content = {
                                itemsIndexed(viewModel.triggerList) { _, item ->
                                    Card(
                                        modifier = Modifier
                                            .padding(all = 8.dp)
                                            .clickable {
                                                // The whole card is the click target, so a tap on
                                                // the icon or on the title sends the same event.
                                                viewModel.onEvent(
                                                    AttackFormEvent.TriggersChanged(item.id)
                                                )
                                            },
                                        elevation = CardDefaults.cardElevation(
                                            defaultElevation = 6.dp
                                        ),
                                        colors = CardDefaults.cardColors(
                                            containerColor = if (state.triggerIds.contains(item.id)) {
                                                // Selected triggers get secondaryContainer, like
                                                // selected symptoms and areas.
                                                MaterialTheme.colorScheme.secondaryContainer
                                            } else {
                                                MaterialTheme.colorScheme.surface
                                            }
                                        )
                                    ) {
                                        Column(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(8.dp),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // Loaded the same way as the symptom icons, with the
                                            // same placeholder, crossfade and SVG decoder.
                                            AsyncImage(
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(item.url)
                                                    .placeholder(R.drawable.ic_hand_heart)
                                                    .crossfade(enable = true)
                                                    .decoderFactory(SvgDecoder.Factory())
                                                    .build(),
                                                contentDescription = null,
                                                modifier = Modifier.size(64.dp),
                                                imageLoader = imageLoader,
                                            )
                                            Spacer(modifier = Modifier.height(4.dp))
                                            MText(
                                                text = item.name,
                                                style = TextStyle(
                                                    fontSize = 12.sp,
                                                    textAlign = TextAlign.Center
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }

                    // The water page is the last one, and Next here submits instead of moving on.
                    AddAttackPages.WATER_LEVEL -> {
                        MText(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Hydration Log! How many Litres of \nWater have you Drank Today",
                            style = TextStyle(
                                fontSize = 22.sp,
                                textAlign = TextAlign.Center
                            ),
                        )

                        // roundToInt gives the nearest whole number, so a level of 3.0 reads "3
                        // litres". The slider's stops keep the level on whole values between 1 and
                        // 5.
                        MText(
                            modifier = Modifier.fillMaxWidth(),
                            text = "${state.hydrationLevel.roundToInt()} litres",
                            style = TextStyle(
                                fontSize = 22.sp,
                                textAlign = TextAlign.Center
                            ),
                        )
                        // Same scale as the pain slider: 1..5 with three inner stops gives whole
                        // litres from 1 to 5.
                        DiscreteSlider(
                            value = state.hydrationLevel,
                            onValueChange = { selectedValue ->
                                viewModel.onEvent(AttackFormEvent.WaterLevelChanged(selectedValue))
                            },
                            valueRange = 1f..5f,
                            steps = 3
                        )
                    }
                }
            }
            // Safe content padding keeps the Back and Next buttons clear of the system bars and
            // the on-screen keyboard at the bottom of the sheet.
            Row(
                modifier = Modifier.safeContentPadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Back is hidden on the first page. getNextPage would keep STRESS_LEVEL there in
                // any case.
                if (currentPage != AddAttackPages.STRESS_LEVEL) {
                    // Unlike Next, Back is not disabled while a submit runs, so the user can still
                    // move between pages then.
                    ElevatedButton(
                        modifier = Modifier.padding(all = 10.dp),
                        onClick = {
                            currentPage = getNextPage(currentPage, false)
                        },
                        shape = RoundedCornerShape(5.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                    ) {
                        Text("Back")
                    }
                }
                // The weighted spacer pushes Next to the far end whether or not Back is shown.
                Spacer(modifier = Modifier.weight(1f))
                // Next is greyed out and ignores taps while state.isSubmitting is true. On every
                // page its look follows that single flag.
                ElevatedButton(
                    modifier = Modifier.padding(all = 10.dp),
                    onClick = {
                        if (currentPage == AddAttackPages.WATER_LEVEL) {
                            // On the last page, Next sends OnSubmit with the context instead of
                            // changing page. The outcome comes back only through validationEvents,
                            // which the collector above handles.
                            viewModel.onEvent(AttackFormEvent.OnSubmit(context))
                        } else {
                            // Every other page moves forward by one in the order fixed by
                            // getNextPage. No page checks its own input before moving on.
                            currentPage = getNextPage(currentPage, true)
                        }
                    },
                    enabled = !state.isSubmitting,
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) {
                    // The label stays Next even on the water page, where the tap submits.
                    Text("Next")
                }
            }
        }
        // One date dialog serves both the start and the end field. beginAtDialog takes priority
        // when choosing the initial value, and the dialog is shown while either flag is set.
        DatePickerDialog(
            currentValue = if (beginAtDialog) state.beginAt else state.endAt,
            isOpen = beginAtDialog || endAtDialog
        ) {
            // The open flag is read here to route the picked value to the begin or the end field.
            // The event must be sent before the flags are cleared below, or every pick would fall
            // through to EndAtChanged.
            if (beginAtDialog) {
                viewModel.onEvent(AttackFormEvent.BeginAtChanged(it))
            } else {
                viewModel.onEvent(AttackFormEvent.EndAtChanged(it))
            }
            // Clearing both flags closes the dialog whichever field opened it. This keeps isOpen
            // false until the next tap sets one flag again.
            beginAtDialog = false
            endAtDialog = false
        }
        // One time dialog serves both fields, in the same way as the date dialog above.
        // beginTimeDialog picks whose hour and minute seed the clock.
        TimePickerDialog(
            initialHour = if (beginTimeDialog) DateTimeUtils.getHourFromMillis(state.beginAt) else
                DateTimeUtils.getHourFromMillis(
                    state.endAt
                ),
            initialMinute =
            if (beginTimeDialog) DateTimeUtils.getMinuteFromMillis(state.beginAt)
            else DateTimeUtils.getMinuteFromMillis(state.endAt),
            isOpen = beginTimeDialog || endTimeDialog
        ) { hour, minute ->
            if (beginTimeDialog) {
                // The new time is built from the chosen hour and minute together with the current
                // beginAt, so the date part comes from that existing value.
                val newValue =
                    DateTimeUtils.changeHourMinuteInMillis(state.beginAt, hour, minute)
                viewModel.onEvent(AttackFormEvent.BeginAtChanged(newValue))
            } else {
                // Mirrors the begin branch, using endAt as the base value.
                val newValue =
                    DateTimeUtils.changeHourMinuteInMillis(state.endAt, hour, minute)
                viewModel.onEvent(AttackFormEvent.EndAtChanged(newValue))
            }
            // Both time flags are cleared together so the dialog closes whichever field opened it.
            beginTimeDialog = false
            endTimeDialog = false
        }
    }

}

/**
 * Collects the attack form's results: Success closes the sheet and hands over the created item,
 * Error shows its message as a toast and leaves the sheet open.
 */
class ValidationEventCollector(
    private val context: Context,
    private val changeSheetStatus: (Boolean, AttackItem?) -> Unit,
) : FlowCollector<AttackViewModel.ValidationEvent> {
    /**
     * Runs for each event inside the collecting LaunchedEffect in AddAttackDialog. The toast and
     * the callback happen in that coroutine, one event at a time.
     */
    override suspend fun emit(value: AttackViewModel.ValidationEvent) {
        when (value) {
            is AttackViewModel.ValidationEvent.Success -> changeSheetStatus(false, value.item)
            is AttackViewModel.ValidationEvent.Error ->
                Toast.makeText(context, value.message, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Thin wrapper over Slider that applies the same secondary colours as the pain slider. The value
 * passes straight through, so snapping comes only from steps and valueRange.
 */
@Composable
fun DiscreteSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    steps: Int,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier
) {
    Slider(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier,
        valueRange = valueRange,
        steps = steps,
        colors = SliderDefaults.colors(
            thumbColor = MaterialTheme.colorScheme.secondary,
            activeTrackColor = MaterialTheme.colorScheme.secondary,
            inactiveTrackColor = MaterialTheme.colorScheme.secondaryContainer,
        )
    )
}

/**
 * Registers one destination per route string. The string given to navigate must match these
 * exactly.
 */
fun NavGraphBuilder.addNavigation(context: HomeActivity) {
    composable(route = HomeActivity.TRACKER) {
        Tracker(modifier = Modifier.fillMaxSize(), context)
    }
    composable(route = HomeActivity.PODCAST) {
        Podcast(modifier = Modifier.fillMaxSize(), context)
    }
    composable(route = HomeActivity.SLEEP) {
        // SleepTracker is the only destination built without the activity. Tracker, Podcast,
        // Emergency and Menu all receive it.
        SleepTracker(modifier = Modifier.fillMaxSize())
    }
    composable(route = HomeActivity.EMERGENCY) {
        Emergency(modifier = Modifier.fillMaxSize(), context)
    }
    composable(route = HomeActivity.MENU) {
        MenuScreen(modifier = Modifier.fillMaxSize(), context)
    }
}

/**
 * Maps a pain step from 1 to 5 to its face drawable. Any other value, including 0 or a negative
 * number, falls back to the first face.
 */
fun getPainLevelDrawable(step: Int): Int {
    // For example, a slider value of 4.0 reaches this function as 4 and picks ic_smile_4.
    return when (step) {
        1 -> R.drawable.ic_smile_1
        2 -> R.drawable.ic_smile_2
        3 -> R.drawable.ic_smile_3
        4 -> R.drawable.ic_smile_4
        5 -> R.drawable.ic_smile_5
        else -> R.drawable.ic_smile_1
    }
}

/**
 * This fixes the order of the pages: pain, area, date, symptoms, trigger, water. Both ends clamp,
 * so going back from the first page or forward from the last returns the same page.
 */
fun getNextPage(step: AddAttackPages, isForward: Boolean): AddAttackPages {
    // The when covers every AddAttackPages value with no else, so adding a page stops this from
    // compiling until the page has a place in the order. For example, DATE_OF_ATTACK goes to
    // SYMPTOMS forward and to AREA_OF_PAIN back.
    return when (step) {
        AddAttackPages.STRESS_LEVEL -> if (isForward) AddAttackPages.AREA_OF_PAIN else AddAttackPages.STRESS_LEVEL
        AddAttackPages.AREA_OF_PAIN -> if (isForward) AddAttackPages.DATE_OF_ATTACK else AddAttackPages.STRESS_LEVEL
        AddAttackPages.DATE_OF_ATTACK -> if (isForward) AddAttackPages.SYMPTOMS else AddAttackPages.AREA_OF_PAIN
        AddAttackPages.SYMPTOMS -> if (isForward) AddAttackPages.TRIGGER else AddAttackPages.DATE_OF_ATTACK
        AddAttackPages.TRIGGER -> if (isForward) AddAttackPages.WATER_LEVEL else AddAttackPages.SYMPTOMS
        AddAttackPages.WATER_LEVEL -> if (isForward) AddAttackPages.WATER_LEVEL else AddAttackPages.TRIGGER
    }
}

/**
 * Returns the shared list itself, so callers index it and the areaOfHead positions line up
 * with it.
 */
fun getAreaOfPain(): List<Int> {
    return areaOfPain
}

/**
 * Shows the sheet body alone in the app theme. It opens on the pain page, since currentPage starts
 * at STRESS_LEVEL.
 */
@Preview(showBackground = true)
@Composable
fun AddAttackDialogPreview() {
    MTRACKERTheme {
        // The preview passes a no-op callback, so the sheet cannot close from here and validation
        // results have no effect.
        AddAttackDialog(
            changeSheetStatus = fun(_: Boolean, _: AttackItem?) = Unit
        )
    }
}

/**
 * Shows a date picker in a dialog while isOpen is true and reports a millis value to onClose.
 * Dismissing the dialog also reports: it hands back the picker's selection, or currentValue when
 * nothing is selected, so a dismissal without a pick writes the old value back. The content
 * composable is given the same onClose.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    currentValue: Long,
    isOpen: Boolean,
    onClose: (Long) -> Unit
) {
    if (isOpen) {
        // Remembered only while the dialog is open, so each opening starts from the currentValue
        // of the field it serves.
        val datePickerState = rememberDatePickerState(initialSelectedDateMillis = currentValue)
        // The dialog stays while isOpen is true, so onClose has to lead the caller to set it
        // false. AddAttackDialog does this by clearing its flags.
        Dialog(
            onDismissRequest = {
                onClose(datePickerState.selectedDateMillis ?: currentValue)
            },
        ) {
            // The Surface gives the content a themed background. DatePickerDialogContent is handed
            // the picker state together with onClose.
            Surface { DatePickerDialogContent(datePickerState, onClose) }
        }
    }
}

/**
 * Works like DatePickerDialog for times: it is shown while isOpen is true, seeded with initialHour
 * and initialMinute, and reports the clock's hour and minute to onClose. Dismissal reports too, so
 * closing by Back or by an outside tap keeps whatever the clock shows at that moment.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    initialHour: Int,
    initialMinute: Int,
    isOpen: Boolean,
    onClose: (hour: Int, minute: Int) -> Unit
) {
    if (isOpen) {
        // As with the date picker, each opening starts from the given hour and minute.
        val timePickerState = rememberTimePickerState(
            initialHour = initialHour,
            initialMinute = initialMinute
        )
        Dialog(
            onDismissRequest = {
                onClose(timePickerState.hour, timePickerState.minute)
            },
        ) {
            // The content is handed the same onClose as the dismiss path, so every report reaches
            // the caller through one callback.
            Surface { TimePickerDialogContent(timePickerState, onClose) }
        }
    }
}
