// Stand-in for AndroidX AppCompatActivity: the platform Activity, its action bar and its fragments.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        // Platform fragments underneath, unlike the own manager in AndroidX.
        return new FragmentManager(getFragmentManager());
    }
}
