/*
 * Checks sender masking in the messages list with no server involved. A MessagesAdapter gets its
 * list straight through its differ, and each position is bound into a freshly created holder under
 * a plain FrameLayout. The originator text each holder ends up showing is then compared with the
 * expected list.
 */
package receive.sms.verification.ui.fragment.messages

import android.widget.FrameLayout
import model.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import receive.sms.verification.ui.fragment.messages.adapter.MessagesAdapter

/** The messages screen's rules that hold apart from the server. */
@RunWith(RobolectricTestRunner::class)
class MessagesRulesTest {

    /** A sender shows all but its last three characters, with a "+" in front; a short one not at all. */
    @Test
    fun sendersAreMaskedToAllButTheirLastThreeCharacters() {
        val adapter = MessagesAdapter()
        adapter.differ.submitList(listOf(
            Message(1, "Code 1", "now", "12025550101"), Message(2, "Code 2", "now", "+447700"), Message(3, "Hi", "now", "Bob")))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val shown = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0) as MessagesAdapter.MessageHolder
            adapter.onBindViewHolder(holder, position)
            holder.binding.tvOriginator.text.toString()
        }
        // "12025550101" keeps its first eight characters and gains a "+". "+447700" already starts
        // with "+" and gains no second one. "Bob" is only three long, so just the stars remain.
        assertEquals(listOf("+12025550***", "+447***", "***"), shown)
    }
}
