/*
 * Application class that builds the app-wide Dagger component at startup and hands it, along with
 * a few shared helpers, to activities and fragments. onCreate works in order: it stores the
 * application context for static access, builds and injects the component, creates the social
 * helper, registers the activity tracker, plants logging, initializes analytics and tags crash
 * reports. It then observes the process lifecycle so that launch, foreground and background events
 * reach analytics. The static helpers reach this object through a Context's application context.
 */
package prilatia.net.optixapp;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import prilatia.net.optixapp.doorAccess.DoorAccessService;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.injector.AppModule;
import prilatia.net.optixapp.injector.DaggerAppComponent;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.injector.PersistenceModule;
import prilatia.net.optixapp.logging.CrashlyticsTree;
import prilatia.net.optixapp.social.SocialHelper;
import prilatia.net.optixapp.utilities.ActivityLifecycleDelegate;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;

import timber.log.Timber;

public class PrilatiaApplication extends MultiDexApplication implements LifecycleObserver {

    private final ActivityLifecycleDelegate lifecycleDelegate = new ActivityLifecycleDelegate();

    /**
     * Null until the start of onCreate; code without its own Context reads it through
     * getAppContext.
     */
    private static Context appContext;

    private AppComponent appComponent;

    @Inject
    Picasso picasso;

    @Inject
    ImageLoader imageLoader;

    private SocialHelper socialHelper;

    @Override public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        appComponent = createAppComponent();
        // Fills the @Inject fields picasso and imageLoader, so getImageLoader returns null if it
        // is called before onCreate reaches this line.
        appComponent.inject(this);
        socialHelper = new SocialHelper(this);

        // isActivityRunning answers from this delegate, so it only knows about activities once
        // this registration has happened.
        registerActivityLifecycleCallbacks(lifecycleDelegate);

        enableLogging();
        // Initialized before the lifecycle observer is added, because the observer's callbacks
        // send events through AmplitudeAnalytics.
        AmplitudeAnalytics.initialize(this);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // These custom keys are attached to crash reports sent after this point.
        crashlytics.setCustomKey("git_sha", "71016bf31");
        crashlytics.setCustomKey("venue_id", 24151);
        crashlytics.setCustomKey("app_name", getString(R.string.app_name));

        // On registration the observer is brought up to the process's current state, so
        // onAppLaunched fires once here; the start and stop callbacks follow as the app enters and
        // leaves the foreground.
        ProcessLifecycleOwner.get()
                .getLifecycle().addObserver(this);

        DoorAccessService.Companion.fetchCredentials();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onAppLaunched() {
        AmplitudeAnalytics.trackEvent(this, "App Launched");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        AmplitudeAnalytics.trackEvent(this, "App Enter Foreground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        AmplitudeAnalytics.trackEvent(this, "App Enter Background");
    }

    private AppComponent createAppComponent() {
      return DaggerAppComponent
          .builder()
          .appModule(new AppModule(this))
          .persistenceModule(new PersistenceModule())
          .networkModule(new NetworkModule())
          .build();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void enableLogging() {
        enableProductionLogging();
    }

    private void enableDebugLogging() {
        Timber.plant(new Timber.DebugTree());
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Sends Timber log calls to CrashlyticsTree; this is the tree enableLogging plants from
     * onCreate.
     */
    private void enableProductionLogging() {
        Timber.plant(new CrashlyticsTree());
    }

    private void enableStrictPolicy() {
    }

    private void enableStethoTools() {
        Stetho.initializeWithDefaults(this);
    }

    public static AppComponent appComponent(Fragment fragment) {
        // A fragment not attached to an activity gives no way to reach the application, so this
        // fails early with a clear message.
        if (fragment.getActivity() == null) {
            throw new IllegalStateException("You must inject when parent activity is ready");
        }
        return appComponent(fragment.getActivity());
    }

    /**
     * The cast fails if the manifest's application class is not PrilatiaApplication.
     */
    public static AppComponent appComponent(Context context) {
        return ((PrilatiaApplication) context.getApplicationContext()).appComponent;
    }

    public SocialHelper getSocialHelper() {
        return socialHelper;
    }

    public static PrilatiaApplication instance(Context context) {
        return (PrilatiaApplication) context.getApplicationContext();
    }

    public boolean isActivityRunning(String name) {
        return lifecycleDelegate.isActivityRunning(name);
    }
}
