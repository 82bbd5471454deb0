package callbacks;

import app.search.TyreDetailState;

import com.lanvovan.tyre24.network.models.tyres.Distributor;

import io.reactivex.functions.Consumer;

import java.util.List;

import zensalor.DistributorStore;

/**
 * Takes the distributor list of a lookup into the store: the offers of an earlier load are
 * dropped, the new ones built for the tyre's price mode, and the loading flag cleared.
 */
public final class DistributorSuccessHandler implements Consumer<List<Distributor>> {
    public final DistributorStore store;
    public final int kind;
    public final TyreDetailState state;

    public DistributorSuccessHandler(DistributorStore store, int kind, TyreDetailState state) {
        this.store = store;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void accept(List<Distributor> distributors) {
        // The flag is cleared first, so it is already off even if loading the new offers throws.
        store.loading.set(false);
        // Both lists are emptied before the load, so nothing from an earlier lookup remains.
        store.primaryList.clear();
        store.secondaryList.clear();
        store.loadDistributors(state.priceMode, distributors);
    }
}
