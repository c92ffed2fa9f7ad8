package receive.sms.verification

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Test helper shared by the areas: draws a window into a PNG, lists the texts a person would see,
 * and lets the main looper run. Example: `Screenshots.capture(activity.window.decorView, "welcome")`.
 */
object Screenshots {
    private val dir: File = File(System.getProperty("screenshot.dir") ?: "target/screenshots")

    /** Draws [root] (normally a window's decor view) and, dimmed as on a device, each dialog window over it. */
    @JvmStatic
    fun capture(root: View, name: String, dialogs: List<Dialog> = emptyList()): File {
        dir.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in dialogs) {
            val view = dialog.window?.decorView ?: continue
            canvas.drawColor(0x99000000.toInt())
            val save = canvas.save()
            canvas.translate(((root.width - view.width) / 2).toFloat(), ((root.height - view.height) / 2).toFloat())
            view.draw(canvas)
            canvas.restoreToCount(save)
        }
        val file = File(dir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }

    /** The non-empty texts of the shown TextViews (buttons included) under [root], in layout order. */
    @JvmStatic
    fun visibleTexts(root: View): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** Runs the main looper for a while (animations, posted work, coroutine resumptions). */
    @JvmStatic
    fun settle(millis: Long = 1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
