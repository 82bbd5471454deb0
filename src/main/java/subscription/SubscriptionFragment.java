package subscription;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.application.TyresApplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.details.adapters.ActionClickListener;
import app.storage.SessionPreferences;

/**
 * One button that opens the subscription page of the portal for the account's country and
 * language.
 */
public class SubscriptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        // The cast holds only while the application is a TyresApplication. Country and language
        // are read once, when the view is created, so a later change shows only in the next view.
        SessionPreferences preferences = ((TyresApplication) requireActivity().getApplication()).preferences;
        // Any action but 0 opens the subscription page, with the country as payload and the
        // language as extra.
        view.findViewById(R.id.subscriptionButton).setOnClickListener(
                new ActionClickListener(this, preferences.getCountryCode(), preferences.getLanguage(), 1));
        return view;
    }
}
