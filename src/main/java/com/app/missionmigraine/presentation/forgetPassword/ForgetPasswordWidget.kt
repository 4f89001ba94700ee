/*
 * Lays out the password reset form and reacts to its outcome. Every edit and every submit goes to
 * ForgetPasswordViewModel as a ForgetPasswordFormEvent, and the fields and error lines are drawn
 * from that view model's state. A LaunchedEffect collects the view model's validation events for
 * as long as the form is on screen. On Success it shows a toast, opens LoginActivity and finishes
 * the calling activity. On Error it shows the event's message as a toast.
 */
package com.app.missionmigraine.presentation.forgetPassword

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.CTextField
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.domain.usecase.ValidationEvent
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.ui.theme.MTRACKERTheme

/**
 * Shows the email, security answer and new password form. Each field edit is forwarded to the view
 * model as a form event, and results come back as toasts.
 */
@Composable
fun ForgetPasswordWidget(modifier: Modifier = Modifier, activityContext: ForgetPasswordActivity) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the form
    // state survives recomposition and configuration changes.
    val forgetPasswordViewModel: ForgetPasswordViewModel = viewModel()
    // The fields, the error lines and the submitting flag below all come from this state. The form
    // keeps no copy of its own and writes back only through onEvent.
    val state = forgetPasswordViewModel.state
    val context = LocalContext.current

    // Keyed on the context, so collection starts once when this first composes and restarts only
    // if the context changes. The collect call suspends for as long as the effect stays in
    // composition.
    LaunchedEffect(key1 = context) {
        // Events are handled one at a time inside this coroutine. A success toast and the move to
        // login therefore finish before the next event is read.
        forgetPasswordViewModel.validationEvents.collect { event ->
            when (event) {
                is ValidationEvent.Success -> {
                    Toast.makeText(
                        context,
                        "Password reset successful",
                        Toast.LENGTH_LONG
                    ).show()
                    // Navigation uses the activity passed in rather than the composition context,
                    // because finish() needs the activity itself.
                    val intent = Intent(activityContext, LoginActivity::class.java)
                    activityContext.startActivity(intent)
                    // Finishing after launching login takes this screen off the back stack, so
                    // Back from login does not return to the reset form.
                    activityContext.finish()
                }

                is ValidationEvent.Error -> {
                    Toast.makeText(
                        context,
                        event.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    // Scrolling keeps the lower fields and the button reachable on short screens or when the
    // keyboard is open.
    Surface(modifier = modifier.verticalScroll(rememberScrollState())) {
        // The first argument sets start positionally. The column gets 30dp on each side, 18dp on
        // top and none at the bottom.
        Column(modifier = Modifier.padding(30.dp, top = 18.dp, end = 30.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "Migraine Logo",
                modifier = modifier
                    .width(120.dp)
                    .aspectRatio(1f),
            )
            BText(
                modifier = Modifier.padding(top = 30.dp),
                text = "Forgot Password",
                style = TextStyle(fontSize = 30.sp)
            )
            NText(text = "Please answer your security question")
            Column(
                modifier = Modifier.padding(top = 30.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // An edit here becomes EmailChanged, and the text shown is always state.email.
                CTextField(
                    value = state.email,
                    onValueChange = {
                        forgetPasswordViewModel.onEvent(
                            ForgetPasswordFormEvent.EmailChanged(it)
                        )
                    },
                    label = "Email",
                )
                // The error line is composed only while emailError is non-null. Clearing it in the
                // view model removes the line.
                state.emailError?.let {
                    NText(
                        modifier = Modifier.align(Alignment.End),
                        text = it,
                        color = MaterialTheme.colorScheme.error
                    )
                }
                // Keeps the question 4dp above its answer field, closer than the 10dp between the
                // outer fields, so the two read as one group.
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    NText(
                        text = "You first pet name ?",
                    )
                    CTextField(
                        value = state.answer,
                        onValueChange = {
                            forgetPasswordViewModel.onEvent(
                                ForgetPasswordFormEvent.AnswerChanged(it)
                            )
                        },
                        label = "Answer",
                    )
                }
                // Like the email error, each error line sits right-aligned under its field in the
                // theme's error colour. The three lines are independent, so any mix of them can
                // show at once.
                state.answerError?.let {
                    NText(
                        modifier = Modifier.align(Alignment.End),
                        text = it,
                        color = MaterialTheme.colorScheme.error
                    )
                }
                // The keyboard's Done key submits too, but only while isSubmitting is false, the
                // same condition that enables the button below. The button's onClick needs no such
                // check, because a disabled button ignores taps.
                CTextField(
                    value = state.password,
                    onValueChange = {
                        forgetPasswordViewModel.onEvent(
                            ForgetPasswordFormEvent.PasswordChanged(it)
                        )
                    },
                    label = "New Password",
                    imeAction = ImeAction.Done,
                    onImeAction = {
                        if (!state.isSubmitting) forgetPasswordViewModel.onEvent(ForgetPasswordFormEvent.Submit(activityContext))
                    }
                )
                state.passwordError?.let {
                    NText(
                        modifier = Modifier.align(Alignment.End),
                        text = it,
                        color = MaterialTheme.colorScheme.error
                    )
                }
                val shape = RoundedCornerShape(5.dp)
                // Both submit paths send the same Submit event carrying the activity. The view
                // model gets the same input whichever path the user takes.
                ElevatedButton(
                    onClick = {
                        forgetPasswordViewModel.onEvent(ForgetPasswordFormEvent.Submit(activityContext))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isSubmitting,
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    ),
                    content = { ForgetPasswordResetLabel() }
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = false)
fun ForgetPasswordWidgetPreview() {
    MTRACKERTheme {
    }
}
