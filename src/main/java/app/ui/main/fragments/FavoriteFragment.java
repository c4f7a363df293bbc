/*
 * Shows the saved favourites in a three-column grid. onCreateView only builds an empty grid and
 * finds the no-favourite view. onResume then queries tbl_favorite through DatabaseHelper and sets
 * a fresh adapter, so removals made in the viewer show up on return. A tap copies the whole list
 * into the shared WallpaperHolder list and opens the viewer at the tapped index.
 */
package app.ui.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.bff_wallpapers.R;
import com.cyvonex.bff_wallpapers.activities.ActivityImageSlider;
import com.cyvonex.bff_wallpapers.activities.MainActivity;
import com.cyvonex.bff_wallpapers.utilities.DatabaseHelper;
import com.cyvonex.bff_wallpapers.utilities.GridSpacingItemDecoration;
import com.cyvonex.bff_wallpapers.utilities.WallpaperHolder;

import app.wallpaper.core.adapter.WallpaperAdapter;
import app.wallpaper.core.model.Wallpaper;

import java.util.ArrayList;

/**
 * The favourites in the grid, read again each time the screen comes back.
 */
public class FavoriteFragment extends Fragment {
    /**
     * Both views are set in onCreateView and used in onResume, which the fragment lifecycle always
     * runs afterwards.
     */
    private RecyclerView recyclerView;
    private View noItemView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        MainActivity activity = (MainActivity) getActivity();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.setupDrawerToggle(toolbar);

        noItemView = view.findViewById(R.id.lyt_no_favorite);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Three columns; the decoration puts half of grid_space_wallpaper on every side of each
        // cell.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(activity, R.dimen.grid_space_wallpaper));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final ArrayList<Wallpaper> wallpapers = new DatabaseHelper(getActivity()).getFavorites();
        // The no-favourite view shows only when the query returns no rows; the grid is still set,
        // with no cells.
        noItemView.setVisibility(wallpapers.isEmpty() ? View.VISIBLE : View.GONE);
        WallpaperAdapter adapter = new WallpaperAdapter(getActivity(), wallpapers);
        adapter.setOnItemClickListener(new WallpaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Wallpaper obj, int position) {
                // The holder is cleared before the copy so the viewer's indexes match this list
                // exactly: the cell at position 2 here is index 2 there.
                WallpaperHolder.wallpapers.clear();
                WallpaperHolder.wallpapers.addAll(wallpapers);
                Intent intent = new Intent(getActivity(), ActivityImageSlider.class);
                intent.putExtra("POSITION_ID", position);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
