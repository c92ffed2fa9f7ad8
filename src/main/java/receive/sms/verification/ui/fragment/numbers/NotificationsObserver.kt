/*
 * Applies the notification fetch that NumbersFragment starts in onViewCreated. A success refills
 * the fragment's shared notifications list, gives it to the notification adapter and updates the
 * count badge and button; errors only raise a toast.
 */
package receive.sms.verification.ui.fragment.numbers

import android.view.View
import android.widget.Toast
import app.core.ApiResult

class NotificationsObserver(private val fragment: NumbersFragment) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val result = value as ApiResult<*>
        when (result) {
            is ApiResult.Loading2 -> {}

            is ApiResult.Success2 -> {
                // Items are passed to the adapter without checking their type.
                val notifications = result.data as List<Nothing>

                // The adapter holds this same list: null first lets it drop the old rows before
                // the list changes.
                fragment.notificationAdapter!!.differ.submitList(null)
                // The list is cleared and refilled in place, because the fragment and the adapter
                // share this one list object.
                fragment.notifications.clear()
                fragment.notifications.addAll(notifications)

                // An empty result hides the button.
                if (fragment.notifications.size > 0) {
                    fragment.notificationAdapter!!.submitList(fragment.notifications)
                    // The badge shows the list size, so three notifications show 3. With none, the
                    // badge keeps its old text, but its button is hidden.
                    fragment.binding.tvNotificationCount.text = "${fragment.notifications.size}"
                    fragment.binding.btnNotification.visibility = View.VISIBLE
                } else fragment.binding.btnNotification.visibility = View.GONE
            }

            is ApiResult.Error2 -> Toast.makeText(fragment.requireContext(), "Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            is ApiResult.ConnectionError -> Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
