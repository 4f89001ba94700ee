/*
 * Builds the login screen in Compose and connects it to LoginViewModel. Text edits and submit
 * actions go to the view model as LoginFormEvent values, and the layout redraws from the view
 * model's state: email, password, their error messages and isSubmitting. A LaunchedEffect collects
 * the view model's validationEvents. On success it opens HomeActivity and closes the login
 * activity, and on error it shows a toast. The forget-password and register buttons start their
 * activities directly from the passed LoginActivity.
 */
package com.app.missionmigraine.presentation.login

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.missionmigraine.R
import com.app.missionmigraine.components.BText
import com.app.missionmigraine.components.CTextField
import com.app.missionmigraine.components.NText
import com.app.missionmigraine.domain.usecase.ValidationEvent
import com.app.missionmigraine.presentation.forgetPassword.ForgetPasswordActivity
import com.app.missionmigraine.presentation.main.HomeActivity
import com.app.missionmigraine.presentation.register.RegisterActivity
import com.app.missionmigraine.ui.theme.MTRACKERTheme

 @Composable
fun LoginScreen(modifier: Modifier = Modifier, activityContext: LoginActivity) {
    // viewModel() takes the instance from the nearest ViewModelStoreOwner, so the same view model
    // and its form values survive recomposition.
    val viewModel: LoginViewModel = viewModel()
    val state = viewModel.state

    val context = LocalContext.current

    // Keyed on context, so collection starts once when the screen enters composition and restarts
    // only if the context changes. It is cancelled when the screen leaves composition.
    LaunchedEffect(context) {
        viewModel.validationEvents.collect { event ->
            when (event) {
                is ValidationEvent.Success -> {
                    // Success starts HomeActivity through activityContext rather than
                    // LocalContext. finish() then removes login from the back stack, so pressing
                    // back does not return here.
                    val intent = Intent(activityContext, HomeActivity::class.java)
                    activityContext.startActivity(intent)
                    activityContext.finish()
                }
                is ValidationEvent.Error -> {
                    // Error events show the view model's own message text, and the form stays as
                    // it was.
                    Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    Surface(modifier = modifier) {
        Column(
            modifier = Modifier
                .padding(start = 30.dp, end = 30.dp, top = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // This uses the caller's modifier rather than a fresh Modifier, so anything passed to
            // LoginScreen applies to both the Surface and the logo.
            Image(
                painter = painterResource(id= R.drawable.ic_logo),
                contentDescription = "Migraine Logo",
                modifier = modifier
                    .width(120.dp)
                    .aspectRatio(1f),
            )

            val textStyle = TextStyle(fontSize = 30.sp)
            BText(modifier = Modifier.padding(top = 10.dp),
                text = "Welcome Back! Glad to \n see you again", style = textStyle
            )
            Column(
                modifier = Modifier.padding(top = 30.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                CTextField(value = state.email,
                    onValueChange = { viewModel.onEvent(LoginFormEvent.EmailChanged(it)) },
                    label = "Email"
                )
                // The error line appears only while the view model holds a non-null message for
                // email. It is aligned to the right edge under the field.
                if (state.emailError != null) {
                    NText(modifier = Modifier.align(Alignment.End), text = state.emailError, color = MaterialTheme.colorScheme.error)
                }
                // Pressing Done on the keyboard submits the same event as the Login button. It is
                // guarded by isSubmitting, so it matches the button's disabled state during a
                // submission.
                CTextField(
                    value = state.password,
                    onValueChange = { viewModel.onEvent(LoginFormEvent.PasswordChanged(it)) },
                    label = "Password",
                    imeAction = ImeAction.Done,
                    onImeAction = { if (!state.isSubmitting) viewModel.onEvent(LoginFormEvent.Submit(context)) },
                    isPassword = true
                )
                if (state.passwordError != null) {
                    NText(modifier = Modifier.align(Alignment.End), text = state.passwordError, color = MaterialTheme.colorScheme.error)
                }
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top

            ) {
                // The weighted spacer takes all free width, pushing the forget-password link to
                // the right edge.
                Spacer(Modifier.weight(1f))
                // Login is not finished here, so back from the forget-password screen returns to
                // this form.
                TextButton(
                    onClick = {
                        val intent = Intent(activityContext, ForgetPasswordActivity::class.java)
                        activityContext.startActivity(intent)
                    }
                ) {
                    NText(text = "Forget Password?")
                }

            }

            val buttonShape = RoundedCornerShape(5.dp)
            // The button is disabled while isSubmitting is true, so repeated taps during one
            // submission send no extra Submit events.
            ElevatedButton(
                onClick = { viewModel.onEvent(LoginFormEvent.Submit(context)) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.isSubmitting,
                shape = buttonShape,
                colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.primary)
            ) {
                NText(text = "Login")
            }

            // The spacer takes whatever height the column has left over, placing the register link
            // below it.
            Spacer(Modifier.weight(1f))
            // Unlike forget-password, this finishes the login activity, so back from registration
            // does not reopen login.
            TextButton(
                onClick = {
                    val intent = Intent(activityContext, RegisterActivity::class.java)
                    activityContext.startActivity(intent)
                    activityContext.finish()
                },
                modifier = Modifier.padding(bottom = 10.dp)
            ) {
                NText(text = "Don't have account? Register")
            }
        }
    }
}

@Preview(showBackground = true, name = "Login Screen Preview")
@Composable
fun LoginScreenPreview() {
    // The theme block is empty, so the preview shows only the background and no login content.
    MTRACKERTheme {
    }
}
