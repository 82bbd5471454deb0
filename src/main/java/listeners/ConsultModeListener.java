package listeners;

import ag.saitow.tyres.android.details.fragments.DetailProductOverviewFragment;

import binding.ListenerEvent;

/**
 * Prices the overview again, for the current consult mode, whenever the distributor store reports
 * a change.
 */
public final class ConsultModeListener extends ListenerEvent.OnPropertyChangedCallback {
    public final DetailProductOverviewFragment fragment;

    public ConsultModeListener(DetailProductOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(int propertyId, ListenerEvent sender) {
        // propertyId is ignored, so any change reprices, always from the mode and flag currently
        // stored in the preferences.
        fragment.updatePrices(fragment.app.preferences.getConsultingModeNumber(), fragment.app.preferences.isConsultingModeActive());
    }
}
