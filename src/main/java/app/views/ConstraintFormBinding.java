/*
 * Holds direct references to the views of one constraint-based form, handed in all at once and
 * never changed. It does no lookup or inflation itself, so whatever builds it decides which views
 * the fields point to.
 */
package app.views;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ConstraintFormBinding {
    public final ConstraintLayout root;
    public final Button submitButton;
    /**
     * A ConstraintLayout Group applies visibility to every view it references, so detailsGroup,
     * groupB and groupC can show or hide several views at once without touching each one.
     */
    public final Group detailsGroup;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The three radio buttons are separate fields with no grouping logic here; any exclusive
     * selection between them comes from outside this class.
     */
    public final RadioButton optionA;
    public final TextView labelA;
    public final TextView labelB;
    public final Group groupB;
    public final TextView hintB;
    public final TextView summaryB;
    public final RadioButton optionB;
    public final TextView labelC;
    public final TextView errorText;
    /**
     * Each TextInputEditText comes with its TextInputLayout; hints and error messages are set on
     * the layout, while the typed text is read from the field.
     */
    public final TextInputEditText fieldOne;
    public final TextInputLayout fieldOneLayout;
    public final Group groupC;
    public final TextInputEditText fieldTwo;
    public final TextInputLayout fieldTwoLayout;
    public final CheckBox agreeCheck;
    public final TextView agreeText;
    public final RadioButton optionC;
    public final TextInputEditText fieldThree;
    public final TextInputLayout fieldThreeLayout;
    public final TextView footerText;
    public final TextInputEditText fieldFour;
    public final TextInputLayout fieldFourLayout;
    public final Button cancelButton;

    /**
     * All 28 arguments are positional and many share a type, e.g. the ten TextViews, so passing
     * two in the wrong order still compiles and only shows up as wrong views on screen.
     */
    public ConstraintFormBinding(
            ConstraintLayout root,
            Button submitButton,
            Group detailsGroup,
            TextView titleText,
            TextView subtitleText,
            RadioButton optionA,
            TextView labelA,
            TextView labelB,
            Group groupB,
            TextView hintB,
            TextView summaryB,
            RadioButton optionB,
            TextView labelC,
            TextView errorText,
            TextInputEditText fieldOne,
            TextInputLayout fieldOneLayout,
            Group groupC,
            TextInputEditText fieldTwo,
            TextInputLayout fieldTwoLayout,
            CheckBox agreeCheck,
            TextView agreeText,
            RadioButton optionC,
            TextInputEditText fieldThree,
            TextInputLayout fieldThreeLayout,
            TextView footerText,
            TextInputEditText fieldFour,
            TextInputLayout fieldFourLayout,
            Button cancelButton) {
        // Plain assignments with no null checks, so a missing view only fails later, when its
        // field is first used.
        this.root = root;
        this.submitButton = submitButton;
        this.detailsGroup = detailsGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.optionA = optionA;
        this.labelA = labelA;
        this.labelB = labelB;
        this.groupB = groupB;
        this.hintB = hintB;
        this.summaryB = summaryB;
        this.optionB = optionB;
        this.labelC = labelC;
        this.errorText = errorText;
        this.fieldOne = fieldOne;
        this.fieldOneLayout = fieldOneLayout;
        this.groupC = groupC;
        this.fieldTwo = fieldTwo;
        this.fieldTwoLayout = fieldTwoLayout;
        this.agreeCheck = agreeCheck;
        this.agreeText = agreeText;
        this.optionC = optionC;
        this.fieldThree = fieldThree;
        this.fieldThreeLayout = fieldThreeLayout;
        this.footerText = footerText;
        this.fieldFour = fieldFour;
        this.fieldFourLayout = fieldFourLayout;
        this.cancelButton = cancelButton;
    }
}
