/*
 * Keeps the views of a form with four text inputs, an avatar, a progress bar, a title and an icon,
 * as fixed references set once by the constructor.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding {
    public final FrameLayout root;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText addressInput;
    public final ImageView avatar;
    public final ProgressBar progress;
    public final TextView title;
    public final ImageView icon;

    /**
     * Argument order must match the parameter list: the four text inputs and the two ImageViews
     * share types, so a swap compiles but binds the wrong view.
     */
    public FormBinding(
            FrameLayout root,
            TextInputEditText nameInput,
            TextInputEditText emailInput,
            TextInputEditText phoneInput,
            TextInputEditText addressInput,
            ImageView avatar,
            ProgressBar progress,
            TextView title,
            ImageView icon) {
        this.root = root;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.avatar = avatar;
        this.progress = progress;
        this.title = title;
        this.icon = icon;
    }
}
