/*
 * Provides text and input composables that all draw with the font family from
 * FontResource.customFont. The three text functions build a TextStyle from their color, size and
 * weight arguments and merge an optional caller style on top, so they differ only in their default
 * weight: Normal, Bold or Medium. CTextField wraps a Material3 TextField with a fixed light fill
 * and no underline. It shows its optional label through NText, masks input when isPassword is set,
 * and hides the soft keyboard after the Done action.
 */
package com.app.missionmigraine.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun NText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    style: TextStyle? = null
) {
    // Fields set in style override color, fontSize and fontWeight here, since plus keeps the
    // right-hand value wherever it is specified. For example, TextStyle(color = Color.Gray) gives
    // gray text at 14.sp in the custom font.
    BasicText(
        text,
        modifier,
        style = TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = FontResource.customFont
            ).plus(style ?: TextStyle.Default)
    )
}

/**
 * Same style merge as NText, but the weight defaults to Bold; an explicit fontWeight argument or a
 * weight inside style still replaces it.
 */
@Composable
fun BText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    style: TextStyle? = null
) {
    BasicText(
        text,
        modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = FontResource.customFont
        ).plus(style ?: TextStyle.Default)
    )
}

/**
 * Medium-weight variant with the same override order, so style beats the individual arguments here
 * too.
 */
@Composable
fun MText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    style: TextStyle? = null
) {
    BasicText(
        text,
        modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = FontResource.customFont
        ).plus(style ?: TextStyle.Default)
    )
}


/**
 * The full-width default applies only when no modifier is passed; a caller-supplied modifier
 * replaces it, so that caller must add fillMaxWidth itself if it wants full width.
 */
@Composable
fun CTextField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {},
    isPassword: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    readOnly: Boolean = false
) {
    // The controller can be null, so the Done handler calls hide with a null-safe call and just
    // skips hiding when none is present.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Copying from KeyboardOptions.Default keeps its other settings and changes only the keyboard
    // type and the IME action.
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = keyboardType,
        imeAction = imeAction
    )

    // onImeAction only runs when imeAction is ImeAction.Done. With the default Next, the field keeps
    // the standard focus-moving behaviour and this callback never fires.
    val keyboardActions = KeyboardActions(
        onDone = {
            onImeAction()
            keyboardController?.hide()
        }
    )

    // Focused and unfocused containers use the same fill, so gaining or losing focus leaves the
    // background unchanged.
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = Color(0xFFF7F8F9),
        unfocusedContainerColor = Color(0xFFF7F8F9),
        focusedIndicatorColor = Color.Transparent, //removes bottom line
        unfocusedIndicatorColor = Color.Transparent //removes bottom line
    )

    // Masking only changes what is drawn; value and onValueChange still carry the unmasked text.
    val visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None

    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        label = {
            if (label != null) {
                // The label lambda is always passed, so a null label still gives the field an
                // empty label slot; the gray style wins over NText's black default through its
                // style merge.
                NText(
                    text = label,
                    style = TextStyle(color = Color.Gray)
                )
            }
        },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors
    )
}
