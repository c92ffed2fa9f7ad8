/*
 * Launches the caller's Intent unchanged and wraps the returned code and Intent in an
 * ActivityResult, with no synchronous result.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentPassthroughContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

}
