/*
 * Adapts a user Resource callback to the activity's observeOnGetMyData1, so the activity method
 * can be passed where a plain function type is expected.
 */
package receive.sms.verification.ui.activity.main

import receive.sms.verification.data.model.User
import receive.sms.verification.util.Resource

/**
 * Forwards every user result, Loading and errors included, to observeOnGetMyData1 unchanged.
 */
internal class UserDataForwarder(private val receiver: MainActivity) : (Resource<User?>) -> Unit {
  public override fun invoke(result: Resource<User?>) {
    receiver.observeOnGetMyData1(result)
  }
}
