/*
 * Holds up to four menu actions and a config object. It adds a floating-menu item for each action
 * that is set, and runs the matching action when that item is clicked. Ids 0 to 3 link copy,
 * paste, cut and select all across populateMenu and handleMenuItemClick, so the actions must be
 * set before the mode is created for their items to show.
 */
package actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.google.android.gms.internal.ads.a2_2
import com.google.android.gms.internal.ads.ac0
import com.google.android.gms.internal.ads.gh0
import com.google.android.gms.internal.ads.nk0
import com.google.android.gms.internal.ads.pj1
import com.google.android.gms.internal.ads.qk0
import com.google.android.gms.internal.ads.tn0
import com.google.android.gms.internal.ads.wl0
import com.google.android.gms.internal.ads.xi1
import com.google.android.gms.internal.ads.y5_2
import com.google.android.gms.internal.ads.yb0
import support.IntWrapper

class TextSelectionMenu : nk0 {

    /**
     * Read as a ContentRect by ActionModeCallbackWrapper.onGetContentRect and passed to ac0 as yb0
     * by f.
     */
    var config: Any? = null
    var cutAction: Any? = null
    var selectAllAction: Any? = null
    var copyAction: Any? = null
    var pasteAction: Any? = null

    /**
     * Each setter returns this so calls can be chained.
     */
    override fun a(pasteAction: xi1?): nk0 {
        this.pasteAction = pasteAction
        return this
    }
    override fun b(copyAction: pj1?): nk0 {
        this.copyAction = copyAction
        return this
    }
    /**
     * Hands the cut and select-all slots to a2_2.i with their classes, then builds an ac0 from
     * config, all four slots, new wl0 and gh0 values, y5_2(0, 0) and IntWrapper(9).
     */
    override fun f(): ac0 {
        a2_2.i(tn0::class.java, cutAction as tn0?)
        a2_2.i(qk0::class.java, selectAllAction as qk0?)
        val cutHandler = cutAction as tn0?
        val selectAllHandler = selectAllAction as qk0?
        return ac0(
            config as yb0?,
            wl0(),
            gh0(),
            y5_2(0, 0),
            gh0(),
            cutHandler,
            selectAllHandler,
            IntWrapper(9),
            copyAction as pj1?,
            pasteAction as xi1?
        )
    }

    /**
     * Adds an item only for each non-null slot, so with just copy and paste set the menu holds ids
     * 0 and 1. A null menu or mode throws IllegalArgumentException before any item is added.
     */
    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        requireNotNull(menu)
        requireNotNull(mode)
        (copyAction as (() -> Any)?)?.let {
            menu.add(0, 0, 0, android.R.string.copy).setShowAsAction(1)
        }
        (pasteAction as (() -> Any)?)?.let {
            menu.add(0, 1, 1, android.R.string.paste).setShowAsAction(1)
        }
        (cutAction as (() -> Any)?)?.let {
            menu.add(0, 2, 2, android.R.string.cut).setShowAsAction(1)
        }
        (selectAllAction as (() -> Any)?)?.let {
            menu.add(0, 3, 3, android.R.string.selectAll).setShowAsAction(1)
        }
    }

    /**
     * After running the action, this finishes the mode so the menu closes. An unknown id returns
     * false at once and leaves the mode open.
     */
    fun handleMenuItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        val result = when (item!!.itemId) {
            0 -> {
                // Copy action
                copyAction?.let {
                    val copyFunction = it as () -> Any
                    copyFunction.invoke()
                }
                true
            }
            1 -> {
                // Paste action
                pasteAction?.let {
                    val pasteFunction = it as () -> Any
                    pasteFunction.invoke()
                }
                true
            }
            2 -> {
                // Cut action
                cutAction?.let {
                    val cutFunction = it as () -> Any
                    cutFunction.invoke()
                }
                true
            }
            3 -> {
                // Select all action
                selectAllAction?.let {
                    val selectAllFunction = it as () -> Any
                    selectAllFunction.invoke()
                }
                true
            }
            else -> return false
        }

        mode?.finish()
        return result
    }
}
