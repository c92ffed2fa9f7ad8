package app.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView

/**
 * Views of layout_get_message, the order sheet; GetMessageBottomSheet finds them and builds this.
 */
class GetMessageBinding(
    val banProgress: ProgressBar,
    val btnBan: AppCompatButton,
    val btnCancel: AppCompatButton,
    val cpbCancelComplete: ProgressBar,
    val cvCodeText: CardView,
    val flBan: FrameLayout,
    val ivCopyCode: ImageView,
    val ivCopyNumberTwo: ImageView,
    val pbTime: ProgressBar,
    val tvCodeText: TextView,
    val tvCountry: TextView,
    val tvDate: TextView,
    val tvNumber: TextView,
    val tvOperator: TextView,
    val tvOrderNo: TextView,
    val tvPrice: TextView,
    val tvRemainingTime: TextView,
    val tvService: TextView,
    val tvSmsCode: TextView,
    val tvStatus: TextView
)
