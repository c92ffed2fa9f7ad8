/*
 * Nothing here is asserted; the code only drives the real screens so someone can look at them.
 * show() finds the launcher intent. start() builds each activity through Robolectric's lifecycle.
 * follow() keeps moving to whatever activity the current one started inside the same package. Each
 * click name is turned into a view id at run time and clicked, looking first in a showing dialog
 * and then in the activity. report() is called once after the launch and once after every click,
 * so the step counter it shares ties each screenshot name to the order of steps.
 */
package receive.sms.verification

import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testutil.ServerRule

/**
 * Not a test: starts the app for a person to look at (the name does not match Surefire's `*Test`,
 * so a plain `mvn test` skips it). Run with
 *
 *     mvn -B test -Dtest=ShowApp -Dshow.clicks=btnSkip
 *
 * It starts the replacement server from stubs/server (state stubs/server/state.json) and points the
 * app at it, creates MyApplication, launches the LAUNCHER activity as a launcher would, follows the
 * activities the app starts (a fresh install opens the slider first), clicks the views whose id
 * names `show.clicks` lists in order (comma-separated; `back` presses Back), and after the launch
 * and each click writes `target/screenshots/show-<n>-<step>.png` and prints the texts on screen.
 * `show.qualifiers` sets the device (default `w393dp-h851dp-xxhdpi`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowApp {
    /**
     * Counted up by report(): the launch is step 1, so the first click writes show-2-<name>.
     */
    private var step = 0

    @Test
    fun show() {
        println("SHOW: replacement server at ${server.server.baseUrl}")
        // Qualifiers must be set before any activity is built, so that every screen is laid out
        // for this device size and density.
        RuntimeEnvironment.setQualifiers(System.getProperty("show.qualifiers") ?: "w393dp-h851dp-xxhdpi")
        val app = RuntimeEnvironment.getApplication()
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        var activity = follow(start(launch))
        report(activity, "launch")
        // With the property unset the list is empty and only the launch is shown; " a, ,b" becomes
        // [a, b], since blanks are trimmed and dropped.
        val clicks = System.getProperty("show.clicks").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        for (name in clicks) {
            if (name == "back") {
                activity.onBackPressed()
            } else {
                val id = activity.resources.getIdentifier(name, "id", app.packageName)
                // A dialog that is still showing is searched first, so a click reaches its button
                // and not a view with the same id lying under it in the activity.
                val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id)
                    ?: activity.findViewById<View>(id)
                    ?: error("no view with id '$name' on ${activity.javaClass.simpleName}")
                view.performClick()
            }
            // Gives the click's effects time to run before looking for any activity it started.
            Screenshots.settle(1000, activity.window.decorView)
            // If the click started an activity, the run continues on that activity; otherwise the
            // same activity comes back.
            activity = follow(activity)
            report(activity, name)
        }
    }

    companion object {
        /** Started before the app is created, so its settings point at the replacement server. */
        @JvmField
        @ClassRule
        val server = ServerRule()
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, post-create and resume, and visible() attaches the window,
        // so the activity is fully shown before the broadcast.
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        // As a device does, the connectivity state reaches the receivers the activity registered.
        activity.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        Screenshots.settle()
        return activity
    }

    /** Goes on to the activity the current one started, as the system would, while there is one. */
    private fun follow(current: Activity): Activity {
        var activity = current
        while (true) {
            // nextStartedActivity consumes the intent, so each started activity is followed only
            // once, and the loop stops when nothing more was started.
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            // An intent with no component, or with one in another package, is only printed,
            // because start() needs a class it can load from this app.
            if (next.component?.packageName != activity.packageName) {
                println("SHOW: ${activity.javaClass.simpleName} asked to open $next")
                return activity
            }
            activity = start(next)
        }
    }

    private fun report(activity: Activity, name: String) {
        step++
        val root = activity.window.decorView.rootView
        // Only a dialog that is still showing is captured and read, so one dismissed in an earlier
        // step does not show up again.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val file = Screenshots.capture(root, "show-$step-$name", listOfNotNull(dialog))
        println("SHOW: ${activity.javaClass.simpleName} after '$name': $file")
        // The activity's texts are printed first, then the dialog's.
        val texts = Screenshots.visibleTexts(root) + (dialog?.window?.decorView?.let { Screenshots.visibleTexts(it) } ?: emptyList())
        texts.forEach { println("SHOW:   $it") }
    }
}
