package ag.saitow.tyres.android.details.fragments;

import ag.saitow.tyres.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet telling a user whose account is not active yet that distributor offers are billed
 * weekly once it is.
 */
public class WeeklyBillingBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_weekly_billing, container, false);
        // The icon dismisses the sheet; swiping it down or tapping outside dismisses it as with
        // any bottom sheet.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
