/*
 * Shows a screen whose only action sends the user to the app update through SessionOps.openUpdate.
 * onCreate inflates the layout and looks up each required child view in turn. It builds the
 * binding only when every lookup succeeds, and then wires the button's throttled click stream.
 */
package receive.sms.verification.ui.activity.force_update

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import mainscreen.BaseActivity
import receive.sms.verification.databinding.ActivityForceUpdateBinding
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import receive.sms.verification.R
import app.core.SessionOps

class ForceUpdateActivity : BaseActivity() {

    val activity = this
    lateinit var binding: ActivityForceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_force_update, null, false)
        // missingId always holds the ID of the lookup in progress, so the exception below names
        // the first view that is absent.
        var missingId = R.id.ibUpdateNow
        val ibUpdateNow = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibUpdateNow)
        if (ibUpdateNow != null) {
            missingId = R.id.tvMyTitle
            val tvMyTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvMyTitle)
            if (tvMyTitle != null) {
                // The cast assumes the layout root is a LinearLayout; any other root type throws
                // ClassCastException here.
                val root = view as LinearLayout
                binding = ActivityForceUpdateBinding(root, ibUpdateNow, tvMyTitle)
                setContentView(root)

                val button = binding.ibUpdateNow
                // Accept at most one click every two seconds
                button.clicks()
                    .throttleFirst(2L, TimeUnit.SECONDS)
                    .subscribe {
                        // With throttleFirst, taps at 0 s, 1 s and 2.5 s call openUpdate twice:
                        // the 1 s tap falls inside the first window and is dropped.
                        SessionOps
                            .openUpdate(activity)
                    }
                // Returning here skips the throw, which is reached only after a failed lookup.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
