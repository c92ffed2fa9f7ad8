/*
 * CountDownTimer whose seconds argument is its millisInFuture, ticking every 1000 ms. Each tick
 * updates pbTime and tvRemainingTime.
 */
package countries.listeners

import android.os.CountDownTimer
import receive.sms.verification.ui.fragment.countries.GetMessageBottomSheet

class MessageCountdownTimer(
    seconds: Long,
    private val totalMillis: Int,
    private val sheet: GetMessageBottomSheet
) : CountDownTimer(seconds, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Progress is the elapsed time: a totalMillis of 60000 with 45000 ms left gives 15000.
        val maxNew = (totalMillis - millisUntilFinished).toInt()
        sheet.binding!!.pbTime.progress = maxNew

        // With 125000 ms left this gives 125 seconds and 2 minutes, shown as "2 minutes 05 seconds
        // left".
        val seconds = millisUntilFinished / 1000
        val minutes = seconds / 60

        val format = "%d minutes %02d seconds left"
        val time = String.format(
            format, minutes, seconds % 60
        )
        sheet.binding!!.tvRemainingTime.text = time
    }

    override fun onFinish() = Unit
}
