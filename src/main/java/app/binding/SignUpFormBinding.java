package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.FormState;

/**
 * Holds the sign-up form's views and a FormState kept under the name userState. All fields are
 * final and assigned once in the constructor. The arguments are stored unchecked.
 */
public final class SignUpFormBinding {
    public final ScrollView rootView;
    public final AppCompatButton registerButton;
    public final EditText nameInput;
    public final EditText confirmInput;
    public final FrameLayout avatarFrame;
    public final ImageButton pickPhotoButton;
    public final ImageButton clearButton;
    public final LinearLayout termsRow;
    public final CircularProgressIndicator spinner;
    public final FormState userState;
    public final TextView messageText;

    /**
     * nameInput and confirmInput are both EditText, and pickPhotoButton and clearButton are both
     * ImageButton. Swapping either pair still compiles but wires the wrong view.
     */
    public SignUpFormBinding(ScrollView rootView, AppCompatButton registerButton,
                             EditText nameInput, EditText confirmInput, FrameLayout avatarFrame,
                             ImageButton pickPhotoButton, ImageButton clearButton,
                             LinearLayout termsRow, CircularProgressIndicator spinner,
                             FormState userState, TextView messageText) {
        this.rootView = rootView;
        this.registerButton = registerButton;
        this.nameInput = nameInput;
        this.confirmInput = confirmInput;
        this.avatarFrame = avatarFrame;
        this.pickPhotoButton = pickPhotoButton;
        this.clearButton = clearButton;
        this.termsRow = termsRow;
        this.spinner = spinner;
        this.userState = userState;
        this.messageText = messageText;
    }
}
