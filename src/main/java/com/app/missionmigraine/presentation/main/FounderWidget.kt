/*
 * Draws a fixed about page that scrolls as one column: a primary-coloured header with the logo, a
 * title and a subtitle, then a row pairing two large lines of text with a photo, a divider, and a
 * long body of text. All content is hard-coded strings and drawable resources, so the composable
 * takes no state and sends no events. Layout comes only from modifiers, paddings and weights, and
 * the preview at the end wraps it in the app theme.
 */
package com.app.missionmigraine.presentation.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.MText
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.ui.theme.MTRACKERTheme

/**
 * The only remembered value is the scroll position, so it resets to the top whenever this
 * composable leaves composition and comes back.
 */
@Composable
fun FounderWidget( modifier: Modifier = Modifier) {
    // The caller's modifier goes to the header Box, not this Column, so the whole page always
    // scrolls as one vertical list regardless of what the caller passes.
    Column(modifier = Modifier
        .verticalScroll(state = rememberScrollState())){
       // clip comes before background so the fill is cut to the shape. Only the bottom corners are
       // rounded (20dp), so the header sits flush against the top edge.
       Box(modifier=modifier.
           clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp))
       .background(color = MaterialTheme.colorScheme.primary)){
           // The two padding calls add up: 10dp top, 30dp bottom and 18dp on each side.
           Column(
               modifier= Modifier
                   .fillMaxWidth()
                   .padding(top = 0.dp, bottom = 20.dp, start = 8.dp, end = 8.dp)
                   .padding(10.dp)
           ) {
               // The logo reuses the caller's modifier, so whatever was applied to the header Box
               // is applied here too; width 60dp with aspect ratio 1 makes it a 60dp square.
               Image(
                   painter = painterResource(id = R.drawable.ic_logo),
                   contentDescription = "Migraine Logo",
                   modifier = modifier
                       .width(60.dp)
                       .aspectRatio(1f/1f)

               )

               // Only the font size is set on these two lines, giving a 30sp title over a 12sp
               // subtitle.
               BText(text = "About Founder", style = TextStyle(fontSize = 30.sp))
               MText(text = "The founder of Mission Migraine!", style = TextStyle(fontSize = 12.sp))
           }
       }
        // Vertical centring lines the text column up against the middle of the image, whichever of
        // the two is taller.
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weights split the row 60/40 between the text column and the image.
            Column(modifier = Modifier.weight(0.6f)){
                BText(text = "Hi, I'm Alex Example", style = TextStyle(fontSize = 24.sp), )
                // The 14dp top padding separates the second line from the greeting above it; both
                // lines are 24sp.
                BText(modifier= Modifier.padding(top = 14.dp),text = "The founder of Mission Migraine!", style = TextStyle(fontSize = 24.sp))
            }
           // Rounded to 10dp corners. Its width comes from the 0.4 weight, not a fixed size.
           Image(
               painter = painterResource(id = R.drawable.ic_haya),
               contentDescription = "ic_founder",
               modifier = Modifier
                   .weight(0.4f)
                   .clip(RoundedCornerShape(size = 10.dp))


           )
        }
        // The divider sits between the intro row and the body text and spans the full width of the
        // column.
        Divider()
        // The 12dp padding on every side matches the row above, so the body text lines up with the
        // greeting.
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            NText(text = "My journey with pediatric migraines began as a young child, where I faced the overwhelming challenges firsthand. This personal struggle ignited a passion within me to extend a helping hand to other children across the globe facing this debilitating condition. Thus, Mission Migraine was born.\n"+" "+

                    "\nDriven by a dedication to raise awareness and improve the quality of life and academic success of children facing migraines, I embarked on a mission to create an innovative solution. Collaborating with school nurses, migraine-afflicted students, and a renowned pediatric neurologist, my journey led to the development of Mission Migraine \u2014 a revolutionary app designed to empower young individuals in managing their migraines effectively.\n"+" "+

                    "\nThrough extensive research and insights gathered from school settings and medical expertise, Mission Migraine surpasses traditional tracking apps. It offers a comprehensive suite of features tailored to the unique needs of pediatric migraine sufferers. From stress management tools and calming visual experiences to educational quizzes and advice for parents and educators, Mission Migraine serves as a versatile companion for young minds battling this disabling neurological disorder.\n"+" "+

                    "\nIn essence, Mission Migraine isn't merely an app; it's a game-changer for the countless children facing the relentless challenges of migraines. With a foundation rooted in innovative design, this revolutionary tool offers a lifeline to young minds, promising not just relief, but a pathway to unhindered academic success and a life unburdened from the shackles of this debilitating condition.\n"+" "+

                    "\nJoin me on my mission to revolutionize pediatric migraine care and provide a brighter future for young individuals everywhere. Together, we can make a difference, one migraine\u00a0at\u00a0a\u00a0time.")        }
    }

}


/**
 * showBackground draws a background behind the preview instead of a transparent canvas.
 */
@Preview(showBackground = true)
@Composable
fun FounderWidgetPreview() {
    // The theme wrapper is needed so MaterialTheme.colorScheme.primary shows the app's header
    // colour in the preview.
    MTRACKERTheme {
        // Called with the default Modifier, so neither the header Box nor the logo gets any extra
        // modifiers in the preview.
        FounderWidget()
    }
}
