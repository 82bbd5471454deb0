/*
 * RxJava consumer for a FilterStore, with kind choosing the role: kind 0 takes an error and sets
 * the store's loading state to 1, any other kind takes a list that becomes the store's matchcodes.
 */
package app.search;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class FilterCallback implements Consumer {
  public final int kind;
  public final FilterStore owner;
  public FilterCallback(FilterStore owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  @Override public final void accept(Object result) {
    switch (kind) {
      case 0: {
        Throwable error = (Throwable) result;
        final FilterStore filterStore = owner;
        filterStore.loadingState.set(1);
        break;
      }
      default: {
        ArrayList matchcodes = (ArrayList) result;
        final FilterStore filterStore = owner;
        // Clearing first makes the new list replace the old entries rather than extend them.
        filterStore.matchcodes.clear();
        filterStore.matchcodes.addAll(matchcodes);
      }
    }
  }
}
