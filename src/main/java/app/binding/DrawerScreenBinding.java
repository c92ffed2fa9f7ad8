/*
 * Groups the drawer screen's root frame, its DrawerLayout, two frames and two nested panel
 * bindings in one object so code can reach them through fields.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerScreenBinding {
    public final FrameLayout root;
    public final DrawerLayout drawerLayout;
    public final FrameLayout flGuest;
    public final FrameLayout flLogged;
    public final MenuPanelBinding navFooter;
    public final ContentPanelBinding contentPanel;

    /**
     * Stores each argument unchanged in the same-named field; nothing is checked for null.
     */
    public DrawerScreenBinding(FrameLayout root, DrawerLayout drawerLayout,
                               FrameLayout flGuest, FrameLayout flLogged,
                               MenuPanelBinding navFooter, ContentPanelBinding contentPanel) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.flGuest = flGuest;
        this.flLogged = flLogged;
        this.navFooter = navFooter;
        this.contentPanel = contentPanel;
    }
}
