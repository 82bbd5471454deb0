/*
 * The tablet full-access screen. It builds the list of items held by its base class and reports a
 * screen view each time it resumes.
 */
package fullaccess;

import binding.ObservableArrayList;

import events.ScreenEvent;

import adapters.FullAccessItem;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.full_access.fragments.FullAccessTabletBaseFragment;

import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FullAccessTabletFragment extends FullAccessTabletBaseFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // activity, application and items are fields of the base class and are filled in here.
        this.activity = (TyresActivity) getActivity();
        TyresApplication application = (TyresApplication) this.activity.getApplication();
        this.application = application;
        Resources resources = getResources();
        ObservableArrayList<FullAccessItem> list2 = new ObservableArrayList<>();
        ArrayList<FullAccessItem> arrayList = new ArrayList<>();
        // The first item is the intro title, with an empty description and 0 in the third slot.
        // The three advantage items follow, each with its title and description.
        arrayList.add(new FullAccessItem(resources.getString(R.string.tyres_full_access_intro_title), "", 0));
        arrayList.add(new FullAccessItem(resources.getString(R.string.tyres_full_access_intro_advantage_1), resources.getString(R.string.tyres_full_access_intro_advantage_1_desc), 2131231265));
        arrayList.add(new FullAccessItem(resources.getString(R.string.tyres_full_access_intro_advantage_2), resources.getString(R.string.tyres_full_access_intro_advantage_2_desc), 2131231267));
        arrayList.add(new FullAccessItem(resources.getString(R.string.tyres_full_access_intro_advantage_3), resources.getString(R.string.tyres_full_access_intro_advantage_3_desc), 2131231266));
        // The items are collected in a plain list and then added to the observable list in a
        // single addAll call.
        list2.addAll(arrayList);
        this.items = list2;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On every resume, including returns from the background, posts a ScreenEvent carrying the
        // session id and this screen's name to the default EventBus.
        EventBus.getDefault().post(new ScreenEvent(this.application.preferences.getSessionId(), "FullAccessTabletFragment"));
    }
}
