/*
 * Wires the host's toolbar and drawer toggle like the other main-screen fragments, then loads the
 * page named by the game_url string resource into a WebView with JavaScript turned on.
 */
package app.ui.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cyvonex.bff_wallpapers.R;
import com.cyvonex.bff_wallpapers.activities.MainActivity;

/**
 * The game page, game_url, in a WebView.
 */
public class GameFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        MainActivity activity = (MainActivity) getActivity();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.setupDrawerToggle(toolbar);

        WebView webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page follows load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.game_url));
        return view;
    }
}
