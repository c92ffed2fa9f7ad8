/*
 * An ImageButton that remembers the last visibility set through setVisibility, while
 * applyVisibility with false hides or shows it without changing that remembered value.
 */
package ui.widget;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class UserVisibilityButton extends ImageButton {

    /**
     * Starts at 0 until a storing call; 0 equals View.VISIBLE.
     */
    public int userSetVisibility;

    protected UserVisibilityButton() {
        super(null);
    }

    public final void applyVisibility(int visibility, boolean storeUserSetting) {
        super.setVisibility(visibility);
        if (storeUserSetting) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }
}
