/*
 * Holds the toolbar's four views, set once in the constructor as public final fields, so they
 * cannot be reassigned.
 */
package widgets;

import android.widget.FrameLayout;
import android.widget.ImageButton;

/** A screen's toolbar (its back and menu buttons), e.g. the welcome screen's. */
public final class ToolbarBinding {
    public final FrameLayout root;
    public final ImageButton ibBack;
    public final ImageButton ibMenu;
    public final FrameLayout layout;

    public ToolbarBinding(FrameLayout root, ImageButton ibBack, ImageButton ibMenu, FrameLayout layout) {
        this.root = root;
        this.ibBack = ibBack;
        this.ibMenu = ibMenu;
        this.layout = layout;
    }
}
