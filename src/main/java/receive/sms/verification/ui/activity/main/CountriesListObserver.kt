/*
 * Reacts to the countries request. A success saves the list app-wide on MyApplication and reports
 * visibility true to MainActivity, while either error kind shows a long toast and reports false.
 * dispatchVisibility is therefore called once per finished result.
 */
package receive.sms.verification.ui.activity.main

import android.widget.Toast
import receive.sms.verification.MyApplication
import receive.sms.verification.data.model.Country
import receive.sms.verification.util.Resource

/**
 * Observer for the countries request; Loading is ignored, so the current visibility stays until a
 * result arrives.
 */
internal class CountriesListObserver(private val activity: MainActivity) : (Resource<List<Country?>?>) -> Unit {
  public override fun invoke(result: Resource<List<Country?>?>) {
    // The when has no else, so a result of any other Resource kind does nothing.
    when {
      result is Resource.Loading -> {}
      result is Resource.Success -> {
        // The list may be null and is stored app-wide as is.
        MyApplication.getApp().countries = result.success
        activity.dispatchVisibility(true)
      }
      result is Resource.Error -> {
        // Both error kinds show their message and pass false; only Success passes true.
        Toast.makeText(activity, result.error.message, Toast.LENGTH_LONG).show()
        activity.dispatchVisibility(false)
      }
      result is Resource.ConnectionError -> {
        Toast.makeText(activity, result.networkErrorMessage, Toast.LENGTH_LONG).show()
        activity.dispatchVisibility(false)
      }
    }
  }
}
