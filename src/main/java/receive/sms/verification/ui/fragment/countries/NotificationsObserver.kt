/*
 * Observer for the notifications request on the countries screen. Loading does nothing. Success
 * copies the server list into the fragment's notifications list, hands that list to the adapter
 * and shows the notification button when it is non-empty. Error shows a fixed toast, and
 * ConnectionError shows the result's own message.
 */
package receive.sms.verification.ui.fragment.countries

import android.view.View
import android.widget.Toast
import response.Notification
import receive.sms.verification.util.Resource

/**
 * receiver is the fragment whose notifications list, adapter and binding are updated;
 * notificationAdapter and binding must be non-null when a Success arrives.
 */
class NotificationsObserver (private val receiver: CountriesFragment) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        when (result) {
            // <-- Smart cast works here!
            is Resource.Loading2 -> {
            }
            is Resource.Success2 -> {
                // Unchecked cast: the Success payload here must be a list of Notification.
                val notifications = result.data as List<Notification>
                // The list is replaced wholesale, so a repeated Success never duplicates entries.
                // The adapter holds this same list: null first lets it drop the old rows before the
                // list changes.
                receiver.notificationAdapter!!.differ.submitList(null)
                receiver.notifications.clear()
                receiver.notifications.addAll(notifications)
                // An empty result leaves the toolbar untouched, so the button's visibility stays as
                // it was.
                if (receiver.notifications.size > 0) {
                    receiver.notificationAdapter!!.submitList(receiver.notifications)
                    receiver.binding!!.btnNotification.visibility = View.VISIBLE
                }
            }
            is Resource.Error2 -> {
                // Error2 shows fixed text; no error detail from the result is shown.
                Toast.makeText(receiver.requireContext(),"Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            }
            is Resource.ConnectionError -> {
                Toast.makeText(receiver.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }

    }
}
