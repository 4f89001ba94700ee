/*
 * Builds a scrollable registration form that mirrors a view model's state and sends every field
 * edit to it as a form event. A launched effect listens for the view model's validation events: on
 * success it opens onboarding and finishes the host activity, and on error it shows a long toast.
 * Each field has an error line that appears only while the matching error in state is non-null.
 * Submitting can start from the button or from the Done key on the last field, and both check the
 * submitting flag first.
 */
package com.app.missionmigraine.presentation.register

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.CTextField
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.domain.usecase.ValidationEvent
import com.app.missionmigraine.presentation.OnBoardingActivity
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.ui.theme.MTRACKERTheme

@Composable
fun RegisterScreen(modifier: Modifier = Modifier, activityContext: RegisterActivity) {
    // viewModel() returns the instance held by the nearest view-model store owner, so the form
    // state lasts across recompositions instead of being rebuilt each time.
    val viewModel: RegisterViewModel = viewModel();
    val state = viewModel.state;
    val context = LocalContext.current;
    // Keyed on the context, so collection starts once and restarts only if the context changes.
    // The coroutine is cancelled when the screen leaves composition, which ends the collect.
    LaunchedEffect(context) {
        viewModel.validationEvents.collect { event ->
            when (event) {
                // Navigation uses the passed activity instead of LocalContext. finish() removes
                // the form from the back stack, so pressing back from onboarding does not return
                // here.
                ValidationEvent.Success -> {
                    val intent = Intent(activityContext, OnBoardingActivity::class.java);
                    activityContext.startActivity(intent);
                    activityContext.finish();
                }
                is ValidationEvent.Error -> {
                    // The toast text comes straight from the error event, so the view model
                    // decides the wording.
                    Toast.makeText(
                        context,
                        event.message,
                        Toast.LENGTH_LONG
                    ).show();
                }
            }
        }
    }
    // Vertical scrolling lets the whole form stay reachable when the screen is short or the
    // keyboard covers part of it.
    Surface(modifier = modifier.verticalScroll(rememberScrollState())) {
        Column(
            modifier = Modifier.padding(start = 30.dp, top = 18.dp, end = 30.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An aspect ratio of 1f with a width of 120.dp makes the logo a 120 by 120 square.
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "Migraine Logo",
                modifier = modifier
                    .width(120.dp)
                    .aspectRatio(1f),
            )
            // The embedded newline forces the heading to wrap after "get" whatever the width.
            BText(
                text = "Hello! Register to get \nStarted",
                modifier = Modifier.padding(top = 30.dp),
                style = TextStyle(fontSize = 30.sp),
            )
            Column(
                modifier = Modifier.padding(top = 30.dp), verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each field is controlled: it shows the value from state and sends edits through
                // onEvent, so typed text appears only after the view model updates state.
                CTextField(value = state.email,
                    onValueChange = {
                        viewModel.onEvent(RegisterFormEvent.EmailChanged(it));
                    },
                    label = "Email"
                );
                // The error line is right-aligned under its field and is composed only while the
                // field's error is non-null.
                state.emailError?.let {
                    NText(
                        text = it,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.End)
                    )
                };
                CTextField(value = state.name,
                    onValueChange = {
                        viewModel.onEvent(RegisterFormEvent.NameChanged(it));
                    },
                    label = "Name"
                );
                state.nameError?.let {
                    NText(
                        text = it,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.End)
                    )
                };
                // The number keyboard only changes the input method. The value is still a string,
                // so any range or format checks are done by the view model.
                CTextField(value = state.age,
                    onValueChange = {
                        viewModel.onEvent(RegisterFormEvent.AgeChanged(it));
                    },
                    label = "Age",
                    keyboardType = KeyboardType.Number
                );
                state.ageError?.let {
                    NText(
                        text = it,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.End)
                    )
                };
                // isPassword is passed on to CTextField for password entry.
                CTextField(value = state.password,
                    onValueChange = {
                        viewModel.onEvent(RegisterFormEvent.PasswordChanged(it));
                    },
                    label = "Password",
                    isPassword = true
                );
                state.passwordError?.let {
                    NText(
                        text = it,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.End)
                    )
                };
                // This prompt labels the answer field that follows.
                NText(text = "You first pet name ?");
                // The Done key submits only when no submission is running, the same rule the
                // button enforces through enabled, so the keyboard cannot start a second submit.
                CTextField(value = state.securityAnswer,
                    onValueChange = {
                        viewModel.onEvent(RegisterFormEvent.SecurityAnswerChanged(it));
                    },
                    label = "Answer",
                    imeAction = ImeAction.Done,
                    onImeAction = {
                        if (!state.isSubmitting) viewModel.onEvent(RegisterFormEvent.Submit(context))
                    }
                );
                state.securityAnswerError?.let {
                    NText(
                        text = it,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.align(Alignment.End)
                    )
                };
                // The button is disabled while state reports a submission in progress. Submit
                // carries the composition's context for the view model to use.
                ElevatedButton(
                    onClick = {
                        viewModel.onEvent(RegisterFormEvent.Submit(context));
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isSubmitting,
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                    ),
                ) {
                    BText(
                        text = "Submit",
                        style = TextStyle(fontSize = 20.sp),
                        modifier = Modifier.padding(vertical = 5.dp),
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f));
            // Opens login and finishes this activity, so the register form is not left on the back
            // stack.
            TextButton(
                onClick = {
                    val intent = Intent(activityContext, LoginActivity::class.java);
                    activityContext.startActivity(intent);
                    activityContext.finish();
                },
                modifier = Modifier.padding(bottom = 10.dp),
            ) {
                NText(text = "Already have an Account? Login", style = TextStyle(fontSize = 16.sp));
            }
        }
    }
}

/**
 * The preview body is an empty theme block, so it draws nothing from the register screen.
 */
@Preview(showBackground = true)
@Composable
fun RegisterScreenPreview() {
    MTRACKERTheme {
    }
}
