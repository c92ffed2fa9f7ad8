package app.binding;

import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Holds the drawer screen's views. Every field is final and set once in the constructor. No
 * argument is checked, so a null passed in stays null.
 */
public final class DrawerScreenBinding {
    public final FrameLayout contentFrame;
    public final DrawerLayout drawerLayout;
    public final FrameLayout navHeader;
    public final FrameLayout navFooter;
    public final MenuPanelBinding menuPanel;
    public final ContentPanelBinding contentPanel;

    public DrawerScreenBinding(FrameLayout contentFrame, DrawerLayout drawerLayout,
                               FrameLayout navHeader, FrameLayout navFooter,
                               MenuPanelBinding menuPanel, ContentPanelBinding contentPanel) {
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.navHeader = navHeader;
        this.navFooter = navFooter;
        this.menuPanel = menuPanel;
        this.contentPanel = contentPanel;
    }
}
