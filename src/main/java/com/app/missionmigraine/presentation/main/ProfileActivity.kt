/*
 * Shows and edits the signed-in user's profile on a Compose screen, loading the user by the id
 * kept in shared preferences and sending edits back through the user service. The screen reads
 * three Compose states (user, formState and isLoading), so assigning any of them redraws it, and
 * edits come back through onEvent, which replaces the user with a changed copy. Submit runs the
 * email, name and age checks before launching the update. A successful update stores the name and
 * avatar in preferences, and the back handler hands an avatar number to the caller as the activity
 * result.
 */
package com.app.missionmigraine.presentation.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.app.missionmigraine.data.manager.Result
import com.app.missionmigraine.data.repo.user.UpdateUserRequest
import com.app.missionmigraine.data.repo.user.User
import com.app.missionmigraine.data.repo.user.UserService
import com.app.missionmigraine.data.repo.user.UsersListRequest
import com.app.missionmigraine.domain.usecase.SharedPreferencesHelper
import com.app.missionmigraine.domain.usecase.ValidateAge
import com.app.missionmigraine.domain.usecase.ValidateEmail
import com.app.missionmigraine.domain.usecase.ValidateString
import com.app.missionmigraine.ui.theme.MTRACKERTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ProfileActivity : ComponentActivity(), CoroutineScope by MainScope() {
    /**
     * Stays null until the load succeeds; onEvent and submitData return early while it is null, so
     * edits made before then are dropped.
     */
    private var user by mutableStateOf<User?>(null)
    private val validateEmail = ValidateEmail()
    private val validateString = ValidateString()
    private val validateAge = ValidateAge()
    /**
     * Holds the per-field error messages and the isSubmitting flag shown by the screen.
     */
    private var formState by mutableStateOf(ProfileFormState())
    private var isLoading by mutableStateOf(false)

    sealed class ProfileFormEvent {
        data class AvatarChanged(val avatar: Int) : ProfileFormEvent()
        data class NameChanged(val name: String) : ProfileFormEvent()
        data class EmailChanged(val email: String) : ProfileFormEvent()
        data class AgeChanged(val age: String) : ProfileFormEvent()
        data object Submit : ProfileFormEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MTRACKERTheme (
                content = {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        ProfileScreen(isLoading = isLoading, user = user, event = this@ProfileActivity::onEvent, formState = formState)
                    }
                }
            )
        }

        // Runs on the main-thread scope the activity delegates to, so the state assignments below
        // happen on the UI thread.
        launch {
            val preferencesHelper = SharedPreferencesHelper(this@ProfileActivity)
            // With no stored id the coroutine ends before isLoading is set, so no loading state is
            // shown and user stays null.
            val userId = preferencesHelper.getStringValue(SharedPreferencesHelper.USER_ID_KEY)?: return@launch
            isLoading = true
            val response = UserService().getUsersList(UsersListRequest(userIds = arrayOf(userId)))
            if(response is Result.Success) {
                // Takes the first list entry, since the request names a single id.
                user = response.data.data.list[0]
                isLoading = false
            }else if(response is Result.Error)
                // On error user stays null, so the form keeps ignoring input.
                isLoading = false
        }
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                val helper = SharedPreferencesHelper(this@ProfileActivity)
                val userAvatar = helper.getIntValue(SharedPreferencesHelper.USER_AVATAR)
                val returnIntent = Intent()
                returnIntent.putExtra("userAvatar",
                    if(user != null)user!!.avatarIndex + 1 else userAvatar)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        })
    }

    private fun onEvent(event: ProfileFormEvent){
        // Every event, Submit included, needs a loaded user to copy.
        if(user == null) return
        when(event){
            is ProfileFormEvent.EmailChanged ->
                user = user?.copy(email = event.email)
            is ProfileFormEvent.NameChanged ->
                user = user?.copy(name = event.name)
            ProfileFormEvent.Submit -> submitData()
            is ProfileFormEvent.AgeChanged -> {
                // Non-digits are stripped, so "2a5" becomes 25 and "" or "abc" becomes 0; a digit
                // string beyond Int range keeps the age as it was.
                val age = event.age.filter { it.isDigit() }
                user = user?.copy(age = if (age.isNotEmpty()) {
                    age.toIntOrNull() ?: user!!.age
                } else 0)
            }
            is ProfileFormEvent.AvatarChanged -> user = user?.copy(avatarIndex = event.avatar)
        }
    }

    private fun submitData(){
        if(user == null) return
        val emailResult = validateEmail.execute(user!!.email)
        val nameResult = validateString.execute(user!!.name)
        val ageResult = validateAge.execute(user!!.age)

        // All three checks have already run, so each failing field gets its message at once, not
        // just the first failure.
        val hasError = listOf(
            emailResult,
            nameResult,
            ageResult,
        ).any { !it.successful }
        if(hasError) {
            // Copying from formState keeps isSubmitting as it was, so a failed check does not
            // start a submit.
            formState = formState.copy(
                nameError = nameResult.errorMessage,
                emailError = emailResult.errorMessage,
                ageError = ageResult.errorMessage
            )
            Log.e("___","hasError")
            return
        }else{
            // Errors are reset to null, so no message is shown, once validation passes.
            formState = formState.copy(nameError = null, emailError = null,
                ageError = null, isSubmitting = true)
        }
        launch {
            // Sends the whole current user copy, including the unchanged security answer, not only
            // the edited fields.
            val response = UserService().updateUser(
                UpdateUserRequest(user!!.id, user!!.name, user!!.email, user!!.securityQuestionAnswer, user!!.age, user!!.avatarIndex)
            )
            if(response is Result.Success) {
                // Preferences change only after the service reports success, so a failed update
                // leaves the stored name and avatar as they were.
                val helper = SharedPreferencesHelper(this@ProfileActivity)
                helper.setStringValue(SharedPreferencesHelper.USER_NAME_KEY, user!!.name)
                helper.setIntValue(SharedPreferencesHelper.USER_AVATAR, user!!.avatarIndex)
                formState = formState.copy(isSubmitting = false)
                Toast.makeText(this@ProfileActivity, "Updated", Toast.LENGTH_SHORT).show()
            }else if(response is Result.Error){
                // isSubmitting is cleared on this branch as well, so the screen leaves its
                // submitting state after an error.
                Log.e("_____error",response.message)
                formState = formState.copy(isSubmitting = false)
            }
        }
    }
}
