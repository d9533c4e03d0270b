package prilatia.net.optixapp;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import prilatia.net.optixapp.server.StandInServer;
import timber.log.Timber;

/**
 * The app as the tests start it: the store back at its seed, a signed-in member (user 1 of the seed), then what the
 * platform does before Application.onCreate (the library content providers, which Robolectric registers but does
 * not create), then the app's own onCreate. Log lines are kept, so that tests can read the analytics events.
 */
public class TestPrilatiaApplication extends PrilatiaApplication {

  public static final List<String> logged = new ArrayList<>();

  @Override public void onCreate() {
    StandInServer.shared().reset();
    signIn(this, 1, 11, "token-member-1", "Ana", "Member", "ana@example.com");
    logged.clear();
    Timber.uprootAll();
    Timber.plant(new Timber.Tree() {
      @Override protected void log(int priority, String tag, String message, Throwable t) {
        logged.add(message);
      }
    });
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    Robolectric.setupContentProvider(PicassoProvider.class);
    super.onCreate();
  }

  /** A session as sign-in leaves it: the "auth_*" keys of the app's preferences file. */
  public static void signIn(Context context, int userId, int memberId, String token, String firstname,
      String lastname, String email) {
    context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit()
        .putInt("auth_userId", userId)
        .putInt("auth_memberId", memberId)
        .putString("auth_accessToken", token)
        .putString("auth_firstname", firstname)
        .putString("auth_lastname", lastname)
        .putString("auth_email", email)
        .commit();
  }
}
