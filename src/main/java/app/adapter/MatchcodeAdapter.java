/*
 * Supplies Matchcode rows to a filterable list widget such as an autocomplete dropdown. The filter
 * narrows allItems to the entries whose search text contains the typed text. publishResults then
 * copies those matches into items, which getCount and getView read, while allItems stays as the
 * unfiltered source.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanvovan.tyre24.network.models.tyres.Matchcode;

import java.util.ArrayList;
import java.util.List;

public final class MatchcodeAdapter extends ArrayAdapter<Matchcode> {
    /**
     * Visible rows, cleared and refilled on each published filter result, so its size is what
     * getCount reports.
     */
    public List<Matchcode> items;
    public ArrayList allItems;

    public final class MatchcodeFilter extends Filter {
        @Override
        public final CharSequence convertResultToString(Object obj) {
            // When a suggestion is picked, the input gets the search form rather than the display
            // form shown in the row; a null result gives an empty string.
            return obj == null ? "" : ((Matchcode)obj).matchcodeSearch;
        }

        @Override
        public final Filter.FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // An empty or null query returns the full list, so clearing the input restores every
            // row.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.values = allItems;
                filterResults.count = allItems.size();
            } else {
                ArrayList source = MatchcodeAdapter.this.allItems;
                ArrayList matches = new ArrayList();
                for (Matchcode matchcode : (ArrayList<Matchcode>)source) {
                    // Case-insensitive substring test: the query "ab" matches a search text of
                    // "XAB12" because both sides are lowercased first.
                    if (matchcode.matchcodeSearch.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        matches.add(matchcode);
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            if (filterResults != null) {
                MatchcodeAdapter.this.items.clear();
                MatchcodeAdapter.this.items.addAll((ArrayList)filterResults.values);
                MatchcodeAdapter.this.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Filter getFilter() {
        return new MatchcodeFilter();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View rowView = super.getView(position, view, parent);
        ((TextView)rowView.findViewById(android.R.id.text1)).setText(items.get(position).matchcodeDisplay);
        return rowView;
    }

    public MatchcodeAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }
}
