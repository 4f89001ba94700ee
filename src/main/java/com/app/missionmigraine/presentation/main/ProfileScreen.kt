/*
 * Renders the profile editor: a header with the logo and the user's name, a horizontally scrolling
 * avatar picker, and email, name and age fields with an Update button. ProfileScreen holds no
 * state of its own; it reads displayed values from user and error and submitting flags from
 * formState, and reports every edit, avatar pick and submit through event as
 * ProfileActivity.ProfileFormEvent values. InfiniteCircularList owns the picker's scroll position
 * and last centred index, and getAvatarImage maps any list position to one of five drawables.
 * While loading or without a user, a centred spinner replaces the whole screen.
 */
package com.app.missionmigraine.presentation.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.CTextField
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.data.repo.user.User

/**
 * Every parameter has a default, so a call with no arguments is legal; it shows only the spinner
 * because user defaults to null.
 */
@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    isLoading:Boolean=false,
    user: User? =null,
    event: (ProfileActivity.ProfileFormEvent) -> Unit={},
    formState: ProfileFormState = ProfileFormState()
){

        // Shows the spinner while loading or whenever there is no user to display.
        if (!isLoading && user!=null) {
            Column {
            // The caller's modifier lands on this header Box and again on the logo below; clip
            // comes before background so the primary fill stops at the rounded bottom corners.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
                    .background(MaterialTheme.colorScheme.primary)
            ) {
            // The two paddings add up to 18dp on each side, 10dp on top and 18dp below; spacedBy
            // puts 20dp between the logo and the name.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = "Migraine Logo",
                    modifier = modifier
                        .width(60.dp)
                        .aspectRatio(1f),
                )
                // user is a val parameter checked for null above, so Kotlin smart-casts it and
                // user.name needs no null handling.
                BText(text = user.name,
                    style = TextStyle(fontSize = 30.sp)
                )

            }
            }

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 10dp top padding is taken out of the fixed 130dp height rather than added to
                // it.
                Row(
                    modifier = Modifier.height(130.dp).padding(top=10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // A negative stored avatarIndex starts the row at position 0; any other value
                    // is used as the first visible position.
                    InfiniteCircularList(
                        onItemSelected = { index ->
                            event(ProfileActivity.ProfileFormEvent.AvatarChanged(index-1))
                        },
                        defaultValue = if(user.avatarIndex<0 )0 else user.avatarIndex
                    )
                }
            }
            // Same paddings as the header (18dp sides, 10dp top, 18dp bottom), with 10dp between
            // each field and its error text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Field values come from user and each keystroke only sends an event, so the text
                // on screen changes only when the caller passes in an updated user.
                CTextField(value = user.email, onValueChange = {event(ProfileActivity.ProfileFormEvent.EmailChanged(it))}, label = "Email")
                // Each error appears right-aligned under its field only while formState holds a
                // non-null message for it.
                formState.emailError?.let { NText(text = it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.End)) }
                CTextField(value = user.name, onValueChange = {event(ProfileActivity.ProfileFormEvent.NameChanged(it))}, label = "Name")
                formState.nameError?.let { NText(text = it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.End)) }
                // An age of 0 shows an empty field, so the hint appears instead of "0".
                CTextField(value = (if(user.age==0)"" else user.age.toString()), onValueChange = {event(ProfileActivity.ProfileFormEvent.AgeChanged(it))}, label = "Age",keyboardType = KeyboardType.Number)
                formState.ageError?.let { NText(text = it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.End)) }

                // Disabled while a submit is in flight, so repeated taps send no further Submit
                // events.
                ElevatedButton(onClick = {
                        event(ProfileActivity.ProfileFormEvent.Submit)
                }, enabled = !formState.isSubmitting,modifier = Modifier.fillMaxWidth(),
                    shape= RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
                ) {
                    BText(text = "Update")
                }

            }
            }

        }
        else {
            // fillMaxSize with centred content places the 26dp spinner in the middle of whatever
            // space the caller gives this screen.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.width(26.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            }

        }
}
/**
 * Horizontal avatar picker that snaps to items and reports each newly centred item through
 * onItemSelected as a value in 0..9; defaultValue only sets the starting first visible position.
 */
@Composable
fun InfiniteCircularList(onItemSelected: (Int) -> Unit={},defaultValue:Int=0) {
    // Starts at 0, so item 0 is drawn fully opaque and produces no callback until another item has
    // been centred.
    val lastSelectedIndex = remember { mutableIntStateOf(0) }

    // This value is the first visible item, not the centred one, and it is read only on first
    // composition, so later changes to defaultValue do not scroll the row.
    val listState = rememberLazyListState(defaultValue)
    // Snap flinging makes each fling settle with an item aligned instead of stopping partway
    // between two.
    val flingBehavior = rememberSnapFlingBehavior(listState)

    LazyRow(
        state = listState,
        flingBehavior = flingBehavior,
    ) {
        // Int.MAX_VALUE items give endless scrolling to the right only; index 0 is a hard left
        // edge.
        items(Int.MAX_VALUE) { index ->
            Box(
                modifier = Modifier
                    .onGloballyPositioned { layoutCoordinates ->
                        // Select the item whose centre lies within half its width of the row's centre
                        val itemWidth = layoutCoordinates.size.width
                        // Without a parent the centre is taken as x = 0.
                        val parentWidth = layoutCoordinates.parentCoordinates?.size?.width ?: 0
                        // center is a Float, so half of an odd parent width keeps its .5, while
                        // itemWidth / 2 below is integer division.
                        val center = parentWidth / 2f
                        val childXPosition = layoutCoordinates.positionInParent().x
                        val childCenterX = childXPosition + itemWidth / 2
                        // Example: a 1080 px row gives center 540; an item 121 px wide at x = 480
                        // has childCenterX 480 + 60 = 540 and distance 0, so it counts as centred,
                        // while at x = 600 the distance is 120, outside ±60.
                        val distanceFromCenter = childCenterX - center

                        // Bounds are strict and itemWidth / 2 is integer division, so for a 121 px
                        // item an offset of exactly ±60 px does not count as centred.
                        val isCentered = distanceFromCenter > -itemWidth / 2 && distanceFromCenter < itemWidth / 2
                        // Layout callbacks fire on every pass; this guard reports each newly
                        // centred item once instead of on every frame.
                        if (isCentered && lastSelectedIndex.intValue != index) {
                            onItemSelected(index % 10) // Use modulo 10 to cycle between 0-9
                            // Stored after the callback so the guard above skips this item on
                            // later passes; the same value drives the alpha below, making the new
                            // item opaque.
                            lastSelectedIndex.intValue = index
                        }
                    },
                contentAlignment = Alignment.TopStart
            ){
                // getAvatarImage receives the raw list position and wraps it itself, so position
                // 12 draws the same avatar as 2; every item other than the last centred one is
                // drawn at half opacity.
                Image(
                    painter = painterResource(id = getAvatarImage(index)),
                    contentDescription = "Migraine Logo",
                    modifier = Modifier
                        .alpha(if (lastSelectedIndex.intValue == index) 1f else 0.5f)
                        .width(120.dp)
                        .padding(start=2.dp),
                )
            }
        }
    }
}


/**
 * With wrap true the index wraps modulo 10, so the five avatars repeat twice per cycle (12 gives
 * the monkey). With wrap false, or for a negative index such as -3, any value outside 0..9 falls
 * back to the fox.
 */
fun getAvatarImage(index: Int,wrap:Boolean=true): Int {
    // Kotlin's % keeps the sign of the left operand, so -13 % 10 is -3 and a negative index also
    // reaches the else branch.
    return when (if(wrap) index%10 else index) {
        0,5 -> R.drawable.ic_frog
        1,6 -> R.drawable.ic_cow
        2,7 -> R.drawable.ic_monkey
        3,8 -> R.drawable.ic_rabbit
        4,9 -> R.drawable.ic_fox
        else ->R.drawable.ic_fox
    }

}
