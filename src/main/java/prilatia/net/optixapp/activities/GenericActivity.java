package prilatia.net.optixapp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.rx.RxExtensionsKt;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

/**
 * Base of the app's screens: injects its own fields in onCreate, loads the venue's full info when
 * a subclass sets requireVenueInfo before super.onCreate, sets up the layout's toolbar, and shows
 * a loading overlay.
 */
public class GenericActivity extends AppCompatActivity {

    // Package-private, so Kotlin subclasses may declare their own fields of the same names.
    @Inject
    OptixDb optixDb;

    @Inject
    PersistenceUtil persistenceUtil;

    @Inject
    VenueRepository venueRepository;

    /**
     * Set before super.onCreate to have the venue's full info loaded when the screen opens.
     */
    public boolean requireVenueInfo;

    private final CompositeDisposable venueInfoDisposable = new CompositeDisposable();

    private View loadingOverlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrilatiaApplication.appComponent(this).inject(this);

        if (requireVenueInfo) {
            venueInfoDisposable.add(
                    RxExtensionsKt.withDefaultThreading(venueRepository.getFullVenueInfo(false))
                            .subscribe(
                                    loaded -> Timber.d("Venue info loaded"),
                                    e -> Timber.w(e, "Venue info could not be loaded")));
        }
    }

    @Override
    protected void onDestroy() {
        venueInfoDisposable.clear();
        super.onDestroy();
    }

    /**
     * Makes the layout's toolbar (R.id.toolbar) the action bar, with an up arrow, and sets its
     * title. Call after setContentView; calling again only changes the title.
     */
    public void setupDefaultToolbar(String title) {
        if (getSupportActionBar() == null) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar == null) {
                setTitle(title);
                return;
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
    }

    public void setupDefaultToolbar(@StringRes int title) {
        setupDefaultToolbar(getString(title));
    }

    /**
     * The toolbar's up arrow acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Covers the screen with a progress overlay that takes the taps. The overlay is the same with
     * or without animation.
     */
    public void showLoadingScreen(boolean animation) {
        if (loadingOverlay == null || loadingOverlay.getParent() == null) {
            FrameLayout overlay = new FrameLayout(this);
            overlay.setBackgroundColor(Color.argb(96, 0, 0, 0));
            overlay.setClickable(true);
            overlay.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addContentView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingOverlay = overlay;
        }
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * success = true (the work finished well) goes through loadingScreenAnimationCompleted(), which
     * subclasses override to move on; false only removes the overlay.
     */
    public void hideLoadingScreen(boolean success) {
        if (success) {
            loadingScreenAnimationCompleted();
        } else {
            loadingScreenAnimationCompleted(false);
        }
    }

    /**
     * Called when the loading screen closes after success. An override calls
     * super.loadingScreenAnimationCompleted(true) to remove the overlay.
     */
    public void loadingScreenAnimationCompleted() {
        loadingScreenAnimationCompleted(true);
    }

    /**
     * Removes the loading overlay; success tells how the loading ended.
     */
    public void loadingScreenAnimationCompleted(boolean success) {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.GONE);
        }
    }
}
