/*
 * Screen for choosing a consulting number from five numbered circles, then saving it and
 * broadcasting the choice. If preferences report consulting mode as active, the user first has to
 * retype their own user id before the circles appear; otherwise the circles show at once and the
 * confirm button stays disabled until a circle is tapped. Each tap updates selectedNumber,
 * previousNumber and allCirclesActive, which together decide whether circles get highlighted or
 * reset. Confirming stores selectedNumber under consultingModeNumber, posts a ConsultModeEvent on
 * EventBus and closes the screen. Circles are found again through their string tags "1" to "5",
 * and the static helpers depend on those tags.
 */
package ag.saitow.tyres.android.consult_mode;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.application.TyresApplication;

import app.analytics.CompositeTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import analytics.AnalyticsScreen;

import config.AppConstants;

import events.ConsultModeEvent;



import org.greenrobot.eventbus.EventBus;



import app.storage.SessionPreferences;


import app.analytics2.TrackingEvent;

/**
 * The bound view fields stay null until ButterKnife.bind runs in onCreate.
 */
public class ConsultModeActivity extends AppCompatActivity {
    @BindView(R.id.cl_enter_customer_id)
    ConstraintLayout clEnterCustomerId;
    @BindView(R.id.et_customer_id)
    TextInputEditText etCustomerId;
    @BindView(R.id.til_customer_id)
    TextInputLayout tilCustomerId;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_activate)
    TextView tvActivate;
    @BindView(R.id.tv_header_text)
    TextView tvHeaderText;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_consult_mode_container)
    LinearLayout llConsultModeContainer;

    /**
     * Used only by the confirm button to record the choice.
     */
    public CompositeTracker tracker;
    /**
     * Read from the intent extra analyticsScreenFragmentsEnum, so it is null if the caller did not
     * pass one; it goes into every TrackingEvent.
     */
    public AnalyticsScreen analyticsScreen;

    /**
     * Number that confirming writes to preferences. It is reset to 0 when the saved number is
     * tapped or when a highlighted circle is tapped a second time.
     */
    public int selectedNumber;
    /**
     * Last circle that was tapped, used to detect a second tap on the same circle; 0 before any
     * tap and after a deselection.
     */
    public int previousNumber;

    /**
     * Set to true by activateCircles and to false by deactivateCircles; the branch for the saved
     * number uses it to toggle between the two states.
     */
    public boolean allCirclesActive;

    public SessionPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The tracker is injected before anything can be tapped.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        AppConstants.applyLocale(this);
        analyticsScreen = (AnalyticsScreen) getIntent().getSerializableExtra(
            "analyticsScreenFragmentsEnum");
        setContentView(2131492894);

        ButterKnife.bind(this);

        // Uses the single SessionPreferences instance created in TyresApplication.onCreate.
        preferences = ((TyresApplication) getApplication()).preferences;

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
            }
        });

        // In active consulting mode only the id entry is shown at first, and the circles stay
        // hidden until the typed id matches.
        if (preferences.isConsultingModeActive()) {
            clEnterCustomerId.setVisibility(View.VISIBLE);
            llConsultModeContainer.setVisibility(View.GONE);
            tvHeaderText.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            tvActivate.setText(2131886269);
        } else {
            // Without consulting mode the circles show right away, and the confirm button is
            // recolored and disabled until the circle listener enables it.
            clEnterCustomerId.setVisibility(View.GONE);
            llConsultModeContainer.setVisibility(View.VISIBLE);
            tvHeaderText.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
            tvActivate.setVisibility(View.VISIBLE);

            tvActivate.setText(2131886133);
            Resources resources = getResources();
            tvActivate.setTextColor(ResourcesCompat.getColor(resources, 2131099739, null));
            tvActivate.setEnabled(false);
        }

        tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Hides the keyboard before the view state changes or the activity finishes.
                final View focus = getCurrentFocus();
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }

                // isShown is true only while the id entry is visible, so the same button first
                // checks the id and, on a later tap, confirms the choice.
                if (clEnterCustomerId.isShown()) {
                    // Exact, case-sensitive comparison with the stored user id. A match reveals
                    // the circles and clears the error; a mismatch shows an error and keeps the
                    // entry on screen.
                    if (preferences.getUserId().equals(etCustomerId.getText().toString())) {
                        clEnterCustomerId.setVisibility(View.GONE);
                        llConsultModeContainer.setVisibility(View.VISIBLE);
                        tvHeaderText.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.GONE);
                        tilCustomerId.setError(null);

                        tvActivate.setText(2131886305);
                    } else {
                        tilCustomerId.setError(getString(2131886968));
                    }
                } else {
                    // The label tells which path led here. The label set after the id check, after
                    // a tap on the saved number or after a deselection records an event without a
                    // number; any other label records selectedNumber.
                    if (((AppCompatTextView) view).getText().equals(getString(2131886305))) {
                        tracker.trackEvent(new TrackingEvent(analyticsScreen));
                    } else {
                        tracker.trackEvent(
                            new TrackingEvent(analyticsScreen, Integer.valueOf(selectedNumber)));
                    }

                    // Written straight to the shared SharedPreferences. apply saves
                    // asynchronously, so the event is posted without waiting for the disk write.
                    SharedPreferences sharedPreferences = preferences.prefs;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("consultingModeNumber", selectedNumber);
                    editor.apply();
                    // Subscribers receive the number together with this class's simple name as the
                    // sender.
                    EventBus.getDefault()
                        .post(new ConsultModeEvent(selectedNumber,
                                                 ConsultModeActivity.class.getSimpleName()));
                    finish();
                }
            }
        });

        // One listener serves all five circles and reads the circle's number from its tag. Any tap
        // on a circle enables the confirm button.
        final View.OnClickListener consultModeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                tvActivate.setEnabled(true);
                Resources resources = getResources();
                tvActivate.setTextColor(ResourcesCompat.getColor(resources, 2131099738, null));
                final int selectedViewNumber = preferences.getConsultingModeNumber();
                // The loop below sets the tags to "1" through "5", so parsing them to an int
                // always succeeds for these views.
                final int clickedViewNumber = Integer.valueOf((String) view.getTag());
                final TextView numberTextView = view.findViewById(R.id.tv_number);

                if (preferences.isConsultingModeActive()) {
                    // The saved consulting number was tapped
                    if (clickedViewNumber == selectedViewNumber) {
                        // If a different circle was highlighted before, the view resets and
                        // highlights the saved circle. Otherwise repeated taps switch between all
                        // circles active and only the saved circle highlighted.
                        if (previousNumber != 0 && previousNumber != clickedViewNumber) {
                            deactivateCircles(ConsultModeActivity.this);
                            highlightCircle(numberTextView);
                        } else {
                            if (allCirclesActive) {
                                deactivateCircles(ConsultModeActivity.this);
                                highlightCircle(numberTextView);
                            } else {
                                activateCircles(ConsultModeActivity.this);
                            }
                        }

                        // With selectedNumber at 0, confirming now stores 0 rather than the saved
                        // number.
                        previousNumber = clickedViewNumber;
                        selectedNumber = 0;
                        tvActivate.setText(2131886305);
                    } else {
                        // A second tap on the circle just chosen undoes the choice. Example with
                        // saved number 3: tapping 2 highlights it and sets both numbers to 2;
                        // tapping 2 again reactivates every circle and sets both numbers to 0.
                        if (clickedViewNumber == previousNumber) {
                            activateCircles(ConsultModeActivity.this);
                            numberTextView.setBackground(null);
                            previousNumber = 0;
                            selectedNumber = 0;
                            tvActivate.setText(2131886305);
                        } else {
                            deactivateCircles(ConsultModeActivity.this);
                            previousNumber = clickedViewNumber;
                            selectedNumber = clickedViewNumber;

                            highlightCircle(numberTextView);

                            tvActivate.setText(2131886230);
                        }
                    }
                } else {
                    // Outside consulting mode, every tap simply selects the tapped circle.
                    deactivateCircles(ConsultModeActivity.this);

                    previousNumber = clickedViewNumber;
                    selectedNumber = clickedViewNumber;

                    highlightCircle(numberTextView);
                }

                // In the branches that called deactivateCircles, this leaves the tapped circle as
                // the only activated one.
                view.setActivated(true);
                tvActivate.setVisibility(View.VISIBLE);
            }
        };

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // value is the number of pixels taken off each circle's margin. Examples: densityDpi 480
        // with density 3.0 gives 3 * 10 = 30; densityDpi 240 with density 1.5 gives 1 * 25 = 25;
        // densityDpi 320 with density 2.0 gives 2 * 15 = 30.
        final int initialValue = 15;
        int value;

        // The density is truncated to a whole number before scaling.
        if (displayMetrics.densityDpi >= 380) {
            value = (int) displayMetrics.density * (initialValue - 5);
        } else {
            if (displayMetrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
                value = (int) displayMetrics.density * (initialValue + 10);
            } else {
                value = (int) displayMetrics.density * initialValue;
            }
        }

        // Builds circles 1 to 5 in order; the tag, the label and the drawable name all come from
        // number.
        for (int number = 1; number <= 5; number++) {
            final LinearLayout circleView = (LinearLayout) getLayoutInflater()
                .inflate(2131492909, null);

            final LinearLayout llCircleContainer = circleView.findViewById(
                R.id.ll_circle_container);
            llCircleContainer.setClickable(true);
            llCircleContainer.setTag(String.valueOf(number));
            llCircleContainer.setOnClickListener(consultModeClickListener);

            final TextView tvCircleNumber = llCircleContainer.findViewById(R.id.tv_number);
            tvCircleNumber.setText(String.valueOf(number));

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

            // Half of the dimension resource, minus value. Example: a 100 px dimension with value
            // 30 gives 50 - 30 = 20. The result is negative when value is larger than half the
            // dimension.
            int margin = ((int) getResources()
                .getDimension(2131165292) / 2) - value;

            // The outer circles get a margin only on their inner side, so the row's edges stay
            // flush and each gap between neighbours is 2 * margin.
            if (number == 1) {
                layoutParams.setMargins(0, 0, margin, 0);
            } else {
                if (number == 5) {
                    layoutParams.setMargins(margin, 0, 0, 0);
                } else {
                    layoutParams.setMargins(margin, 0, margin, 0);
                }
            }

            llCircleContainer.setLayoutParams(layoutParams);

            // Looks up the drawables consulting_circle1 to consulting_circle5 by name at runtime;
            // getIdentifier returns 0 when a name has no match.
            final Drawable circleDrawable = ContextCompat.getDrawable(this,
                                                                         getResources().getIdentifier(
                                                                                 "consulting" + "_circle" + number,
                                                                                 "drawable",
                                                                                 getPackageName()));

            llCircleContainer.setBackground(circleDrawable);

            // The saved number starts highlighted and activated, and the other circles start
            // deactivated.
            if (preferences.getConsultingModeNumber() == number) {
                highlightCircle(tvCircleNumber);
                llCircleContainer.setActivated(true);
            } else {
                llCircleContainer.setActivated(false);
            }

            // Outside consulting mode this overrides the step above, so every circle starts
            // activated.
            if (!preferences.isConsultingModeActive()) {
                llCircleContainer.setActivated(true);
            }

            // Circles are added in the order 1 to 5, which fixes their order on screen.
            llConsultModeContainer.addView(circleView);
        }
    }

    /**
     * Static helpers take the activity as a parameter and find each circle by its tag, so all five
     * circles must already be in the container. This one activates every circle and restores each
     * number label, which removes any highlight.
     */
    public static void activateCircles(ConsultModeActivity activity) {
        activity.allCirclesActive = true;
        for (int number = 1; number <= 5; number++) {
            final LinearLayout eachCircle = activity.llConsultModeContainer.findViewWithTag(
                String.valueOf(number));

            eachCircle.setActivated(true);

            final TextView tvNumber = eachCircle.findViewById(R.id.tv_number);
            tvNumber.setBackground(null);
            tvNumber.setText(String.valueOf(number));
        }
    }

    /**
     * Walks the circles the same way as activateCircles but deactivates them. It also clears every
     * highlight, so callers highlight the chosen circle afterwards.
     */
    public static void deactivateCircles(ConsultModeActivity activity) {
        activity.allCirclesActive = false;
        for (int activeItemNumber = 1; activeItemNumber <= 5; activeItemNumber++) {
            final LinearLayout eachView = activity.llConsultModeContainer.findViewWithTag(
                String.valueOf(activeItemNumber));

            eachView.setActivated(false);

            final TextView tvNumber = eachView.findViewById(R.id.tv_number);
            tvNumber.setBackground(null);
            tvNumber.setText(String.valueOf(activeItemNumber));
        }
    }

    /**
     * Swaps the number for a white-tinted drawable and an empty label; activateCircles and
     * deactivateCircles later put the number text back.
     */
    public final void highlightCircle(final TextView tvCircle) {
        final Drawable circleDrawable = ContextCompat.getDrawable(this, 2131231144);
        DrawableCompat.setTint(DrawableCompat.wrap(circleDrawable),
                                                   ContextCompat.getColor(this, android.R.color.white));

        tvCircle.setBackground(circleDrawable);
        tvCircle.setText("");
    }

}
