/*
 * Checks, under Robolectric, that the application object injects a bare activity whose view-model
 * factory builds a TyresViewModel reading a setting already written to the app's preferences, and
 * that two injected activities receive the very same factory instance.
 */
package ag.saitow.tyres.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ag.saitow.tyres.android.TyresActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewmodel.TyresViewModel;

/** The application the manifest names builds the injection graph and its view models. */
@RunWith(RobolectricTestRunner.class)
public class TyresApplicationTest {

    @Test
    public void injectedFactoryBuildsViewModelsOnTheStoredSettings() {
        TyresApplication app = (TyresApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the platform value is stored before the factory creates
        // the view model that reads it.
        app.preferences.prefs.edit().putString("platform", "pl").commit();

        TyresActivity activity = new TyresActivity();
        // The activities are created with new rather than built, so only injection fills
        // viewModelFactory and no lifecycle method runs.
        app.androidInjector().inject(activity);
        TyresViewModel viewModel = activity.viewModelFactory.create(TyresViewModel.class);

        assertEquals("pl", viewModel.getSettingsManager().getPlatform());
        // One factory is shared by every screen.
        TyresActivity other = new TyresActivity();
        app.androidInjector().inject(other);
        assertSame(activity.viewModelFactory, other.viewModelFactory);
    }
}
