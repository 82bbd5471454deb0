/*
 * Finds the navigation logo image inside the given view, sets it to the car drawable and
 * invalidates the view so it redraws.
 */
package ag.saitow.tyres.android;

import android.view.View;
import android.widget.ImageView;

public final class ImageResetRunnable implements Runnable {
    public final View view;

    public ImageResetRunnable(View arg1) {
        super();
        this.view = arg1;
    }

    @Override
    public final void run() {
        ImageView imageView = view.findViewById(R.id.imageViewNavigationLogo);
        imageView.setImageResource(R.drawable.ic_car);
        view.invalidate();
    }
}
