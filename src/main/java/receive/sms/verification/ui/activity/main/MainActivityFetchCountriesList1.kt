package receive.sms.verification.ui.activity.main

import android.widget.Toast
import receive.sms.verification.MyApplication
import receive.sms.verification.data.model.Country
import receive.sms.verification.util.Resource

/**
 * Observer for the countries request; Loading is ignored, so the current visibility stays until a
 * result arrives.
 */
internal class MainActivityFetchCountriesList1(private val receiver: MainActivity) : (Resource<List<Country?>?>) -> Unit {
  public override fun invoke(p1: Resource<List<Country?>?>) {
    val activity = receiver
    when {
      p1 is Resource.Loading -> {}
      p1 is Resource.Success -> {
        // The list may be null and is stored app-wide as is.
        MyApplication.getApp().countries = p1.success
        activity.dispatchVisibility(true)
      }
      p1 is Resource.Error -> {
        // Both error kinds show their message and pass false; only Success passes true.
        Toast.makeText(activity, p1.error.message, Toast.LENGTH_LONG).show()
        activity.dispatchVisibility(false)
      }
      p1 is Resource.ConnectionError -> {
        Toast.makeText(activity, p1.networkErrorMessage, Toast.LENGTH_LONG).show()
        activity.dispatchVisibility(false)
      }
    }
  }
}
