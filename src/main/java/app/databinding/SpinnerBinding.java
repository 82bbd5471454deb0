/*
 * Abstract binding holding an AppCompatSpinner and the TyreListPresenter that drives it, where
 * subclasses store the presenter through setSorter and react to its changes.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import app.search.TyreListPresenter;

import binding.BindingUtil;

public abstract class SpinnerBinding extends BindingUtil {

    public TyreListPresenter mSorter;
    public final AppCompatSpinner mSpinner;

    public SpinnerBinding(View root, AppCompatSpinner spinner) {
        super((Object) null, root, 1);
        mSpinner = spinner;
    }

    public abstract void setSorter(TyreListPresenter sorter);
}
