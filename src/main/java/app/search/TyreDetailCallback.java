/*
 * Consumes the details request from TyreDetailState.loadDetails: kind 0 takes the tyre and copies
 * its reviews into the state, any other kind takes the error; both end by setting loading to true.
 */
package app.search;

import com.lanvovan.tyre24.network.models.tyres.Review;
import com.lanvovan.tyre24.network.models.tyres.Tyre;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import retrofit2.HttpException;

public final class TyreDetailCallback implements Consumer {
  public final int kind;
  public final TyreDetailState item;
  public TyreDetailCallback(TyreDetailState item, int kind) {
    this.kind = kind;
    this.item = item;
  }
  @Override public final void accept(Object result) {
    switch (kind) {
      case 0: {
        Tyre tyre = (Tyre) result;
        final TyreDetailState item = this.item;
        // A null tyre or review list leaves the reviews that were there before the request.
        if(tyre != null) {
          final ArrayList<Review> reviewList = tyre.reviewList;
          if(null != reviewList) {
            item.reviews = reviewList;
          }
        }
        item.loading.set(true);
        break;
      }
      default: {
        Throwable error = (Throwable) result;
        final TyreDetailState item = this.item;
        // Property 76 is notified for non-HTTP errors and for HTTP 503 only; a 404, for example,
        // just ends loading.
        if(error instanceof HttpException) {
          if(((HttpException) error).code() == 503) {
            item.notifyPropertyChanged(76);
          }
        } else {
          item.notifyPropertyChanged(76);
        }
        item.loading.set(true);
      }
    }
  }
}
