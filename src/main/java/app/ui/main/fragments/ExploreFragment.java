/*
 * Builds the Explore screen. The host activity takes this fragment's toolbar and sets up its
 * drawer toggle, then two parallel string arrays fill a plain list. A tap starts the category
 * screen with the id and name found at the tapped index.
 */
package app.ui.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cyvonex.bff_wallpapers.R;
import com.cyvonex.bff_wallpapers.activities.ActivityCategoryDetail;
import com.cyvonex.bff_wallpapers.activities.MainActivity;

/**
 * The categories; a tap opens the category's wallpapers.
 */
public class ExploreFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // The cast assumes MainActivity is the host; any other host fails here with
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.setupDrawerToggle(toolbar);

        // ids and names are read as parallel arrays: the list shows names, and the tapped position
        // indexes both, so the two arrays must keep the same order and length.
        final String[] ids = getResources().getStringArray(R.array.category_ids);
        final String[] names = getResources().getStringArray(R.array.category_names);
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Runs on every tap, before the category screen is started.
                MainActivity.maybeShowInterstitial();
                Intent intent = new Intent(getActivity(), ActivityCategoryDetail.class);
                intent.putExtra("category_id", ids[position]);
                intent.putExtra("category_name", names[position]);
                startActivity(intent);
            }
        });
        return view;
    }
}
