/*
 * Holds the user in a MutableLiveData that has no value until some screen sets one.
 */
package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import receive.sms.verification.data.model.User

/** The signed-in user, shared by the activity's screens. */
class UserViewModel : ViewModel() {
    val user = MutableLiveData<User>()
}
