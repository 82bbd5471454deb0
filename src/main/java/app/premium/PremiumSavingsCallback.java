/*
 * Handles both outcomes of the premium savings load for one view model, with the mode chosen at
 * construction selecting the branch. A success publishes the response to the view model's subject,
 * and a failure may raise property 76. In both cases the view model's loader is disposed
 * afterwards, so loader must be assigned before any result arrives.
 */
package app.premium;


import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse;

import retrofit2.HttpException;

public final class PremiumSavingsCallback implements Consumer<Object>
{
    /**
     * Fixed per instance, so success and failure handling take separate instances, e.g. mode 0 for
     * the value and 1 for the error.
     */
    public final int mode;
    public final PremiumSavingsViewModel owner;

    public PremiumSavingsCallback(PremiumSavingsViewModel premiumSavingsViewModel, int i)
    {
        this.mode = i;
        this.owner = premiumSavingsViewModel;
    }

    // mode 0 receives the loaded response, any other mode receives the failure
    @Override
    public final void accept(Object obj)
    {
        switch (this.mode)
        {
            case 0:
            {
                PremiumSavingsResponse premiumSavingsResponse = (PremiumSavingsResponse) obj;
                PremiumSavingsViewModel premiumSavingsViewModel = this.owner;
                premiumSavingsViewModel.savingsLiveData.onNext(premiumSavingsResponse);
                Disposable lambdaObserver = premiumSavingsViewModel.loader;
                // getClass() here only forces a NullPointerException when loader is null, before
                // dispose is reached.
                lambdaObserver.getClass();
                lambdaObserver.dispose();
                return;
            }
            default:
            {
                Throwable th = (Throwable) obj;
                PremiumSavingsViewModel premiumSavingsViewModel2 = this.owner;
                premiumSavingsViewModel2.getClass();
                // HTTP failures raise property 76 only for status 503, so a 404 just disposes; any
                // non-HTTP failure, such as a network error, raises it too.
                if (th instanceof HttpException)
                {
                    if (((HttpException) th).code() == 503)
                        premiumSavingsViewModel2.notifyPropertyChanged(76);
                }
                else
                    premiumSavingsViewModel2.notifyPropertyChanged(76);
                Disposable lambdaObserver2 = premiumSavingsViewModel2.loader;
                lambdaObserver2.getClass();
                lambdaObserver2.dispose();
                return;
            }
        }
    }
}
