package topup

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import receive.sms.verification.R
import receive.sms.verification.ui.fragment.top_up_balance.WalletInfoBottomSheet

/**
 * Countdown timer shown in the wallet info bottom sheet.
 * Updates the displayed timer with gradient effect.
 *
 * @param millis Total milliseconds to count down.
 * @param sheet The bottom sheet containing the timer display.
 */
class WalletCountdownTimer(
    millis: Long,
    val sheet: WalletInfoBottomSheet
) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // A tick that comes after the sheet's view is gone has nothing to show.
        val timerText = sheet.binding?.timerText ?: return
        // Formats as HH:MM:SS. For example, 3,725,000 ms gives 01:02:05. Hours never wrap, so 100
        // hours shows as 100.
        val timeLeft = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        // Vertical gradient from pink_2 at the top to violet one text size down, clamped past
        // that.
        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            timerText.textSize,
            intArrayOf(
                sheet.resources.getColor(R.color.pink_2),
                sheet.resources.getColor(R.color.violet)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        timerText.paint.shader = linearGradient
        timerText.text = timeLeft
    }

    /**
     * Nothing runs at the end, so the text keeps the last tick's value.
     */
    override fun onFinish() {
    }
}
