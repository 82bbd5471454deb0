/*
 * Shows one tab page. newInstance packs a layout resource id and a tab position into the
 * arguments, onCreate copies them into fields, and onCreateView inflates that layout and fills its
 * title. The title string is chosen by tab position and resolved in the language from
 * AppConstants, not the device locale.
 */
package app.handlers;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import config.AppConstants;

import java.util.Locale;

public class LayoutTabFragment extends Fragment
{
    /**
     * Both fields stay 0 when the fragment has no arguments.
     */
    public int layoutId;
    public int tabPosition;
    
    public static LayoutTabFragment newInstance(final int layoutTabs, final int numPage)
    {
        LayoutTabFragment layoutTabFragment = new LayoutTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", layoutTabs);
        bundle.putInt("tabPosition", numPage);
        layoutTabFragment.setArguments(bundle);
        
        return layoutTabFragment;
    }
    
    @Override
    public final void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        Bundle bundleArgs = getArguments();
        if (bundleArgs != null)
        {
            layoutId = bundleArgs.getInt("layoutId");
            tabPosition = bundleArgs.getInt("tabPosition");
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState)
    {
        String sLayoutType;
        View inflateView = layoutInflater.inflate(this.layoutId, viewGroup, false);
        TextView title = inflateView.findViewById(2131297328);
        
        String language = AppConstants.language;
        if (getContext() == null)
        {
            sLayoutType = null;
        }
        else
        {
            // Title is resolved in the app's configured language, not the device locale
            Configuration configuration = new Configuration(getContext().getResources().getConfiguration());
            // setToDefaults clears the copied settings, so strings are resolved with the locale
            // set next and every other setting at its default.
            configuration.setToDefaults();
            configuration.locale = new Locale(language);
            Resources r = getContext().createConfigurationContext(configuration).getResources();
            
            // Positions 1 to 6 each pick their own string; 0, negative values and anything above 6
            // share the default string.
            switch (tabPosition)
            {
                case 1:
                    sLayoutType = r.getString(2131886963);
                    break;
                    
                case 4:
                    sLayoutType = r.getString(2131886958);
                    break;
                    
                case 3:
                    sLayoutType = r.getString(2131886959);
                    break;
                    
                case 2:
                    sLayoutType = r.getString(2131886957);
                    break;
                    
                case 6:
                    sLayoutType = r.getString(2131886960);
                    break;
                    
                case 5:
                    sLayoutType = r.getString(2131886962);
                    break;
                    
                default:
                    sLayoutType = r.getString(2131886961);
            }
        }
        
        // With no context, or with no view of that id in the layout, the inflated view is returned
        // without a title.
        if (title != null && sLayoutType != null)
            title.setText(sLayoutType);
        
        return inflateView;
    }
}
