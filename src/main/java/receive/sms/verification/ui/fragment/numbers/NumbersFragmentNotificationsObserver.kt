package receive.sms.verification.ui.fragment.numbers

import android.view.View
import android.widget.Toast
import app.core.ApiResult

class NumbersFragmentNotificationsObserver(private val f: NumbersFragment) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val result = p1 as ApiResult<*>
        when (result) {
            is ApiResult.Loading2 -> {}

            is ApiResult.Success2 -> {
                // Items are passed to the adapter without checking their type.
                val notifications = result.data as List<Nothing>

                // The adapter holds this same list: null first lets it drop the old rows before
                // the list changes.
                f.notificationAdapter!!.differ.submitList(null)
                f.notifications.clear()
                f.notifications.addAll(notifications)

                // An empty result hides the button.
                if (f.notifications.size > 0) {
                    f.notificationAdapter!!.submitList(f.notifications)
                    f.binding.tvNotificationCount.text = "${f.notifications.size}"
                    f.binding.btnNotification.visibility = View.VISIBLE
                } else f.binding.btnNotification.visibility = View.GONE
            }

            is ApiResult.Error2 -> Toast.makeText(f.requireContext(), "Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            is ApiResult.ConnectionError -> Toast.makeText(f.requireContext(), result.message, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
