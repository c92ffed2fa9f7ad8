/*
 * Connects a floating platform action mode to a TextSelectionMenu. Creating the mode fills the
 * menu from the actions that menu holds, and item clicks go to its click handler. The selection
 * rectangle comes from the menu's config, which must be a non-null ContentRect, or the cast or the
 * !! below throws.
 */
package actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import geometry.ContentRect

class ActionModeCallbackWrapper(
    val callback: TextSelectionMenu
) : ActionMode.Callback2() {

    override fun onCreateActionMode(actionMode: ActionMode?, menuBuilder: Menu?): Boolean {
        callback.populateMenu(actionMode, menuBuilder)
        return true
    }

    override fun onGetContentRect(actionMode: ActionMode?, anchor: View?, viewRect: Rect?) {
        val contentRect = callback.config as ContentRect?
        viewRect?.set(
            contentRect!!.left.toInt(),
            contentRect.top.toInt(),
            contentRect.right.toInt(),
            contentRect.bottom.toInt()
        )
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.handleMenuItemClick(mode, item)
    }

    /**
     * Returning false tells the framework the menu was not changed, so the items added at creation
     * stay as they are.
     */
    override fun onPrepareActionMode(actionMode: ActionMode?, menuBuilder: Menu?): Boolean {
        return false
    }

    override fun onDestroyActionMode(actionMode: ActionMode?) {
    }
}
