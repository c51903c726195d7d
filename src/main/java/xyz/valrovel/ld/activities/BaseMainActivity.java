package xyz.valrovel.ld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.subscribe.SubscribePresenter;

/**
 * Activity with a toolbar as its action bar and a container for the screens.
 */
public abstract class BaseMainActivity extends AppCompatActivity {

    protected static final int REQUEST_ACCOUNT = 1;

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Shows the fragment over the current one; back returns to it.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ACCOUNT) {
            SubscribePresenter.handleActivityResult(this, resultCode, data);
        }
    }

}
