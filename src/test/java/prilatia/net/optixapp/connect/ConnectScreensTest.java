/*
 * Exercises the member profile and chat screens by starting them through the app's navigation
 * helpers, then building each next screen from the intent those helpers fired. The public helpers
 * opener, next and chat are shared with other screen tests. opener gives a context to start from,
 * next waits for and consumes the next started intent, and chat builds the chat screen from it and
 * reads its title and message box. Profile data arrives asynchronously from the shared server, so
 * assertions wait through Await.until first.
 */
package prilatia.net.optixapp.connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prilatia.net.optixapp.*;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.utilities.OptixNavUtils;

@RunWith(AppTestRunner.class)
public class ConnectScreensTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test public void memberProfileShowsProfileAndTeamsAndReportsToTheHost() {
    User ben = new User(2);
    ben.firstname = "Benjamin";
    OptixNavUtils.Connect.showMemberProfile(opener(), ben);
    UserProfileViewActivity a = Robolectric.buildActivity(UserProfileViewActivity.class, next()).setup().get();
    TextView teams = a.findViewById(R.id.teamsTextView);
    Await.until(() -> teams.length() > 0);
    // The shown name comes from the loaded profile, not from the firstname set on the passed user.
    assertEquals("Ben Other|Acme Team", ((TextView) a.findViewById(R.id.nameTextView)).getText() + "|" + teams.getText());
    a.findViewById(R.id.reportButton).performClick();
    // Reporting opens a chat addressed to the host with the report text prefilled, leaving the
    // reasons for the user to fill.
    assertEquals("Hanna Host|I would like to report a member:\n - Name: Ben Other\n - Reasons: ", chat(next()));

    // Without the User extra the screen finishes at once and explains why in a toast.
    UserProfileViewActivity none = Robolectric.buildActivity(UserProfileViewActivity.class).setup().get();
    assertTrue(none.isFinishing());
    assertEquals("Must include user", ShadowToast.getTextOfLatestToast());
  }

  @Test public void chatOpensWithRecipientAndPrefilledMessage() {
    OptixNavUtils.Connect.openChat(opener(), 3, "Hanna Host", null, true, "Hello");
    assertEquals("Hanna Host|Hello", chat(next()));
  }

  /** Name: the preloaded user's until the profile is there. Image: the largest non-blank size, else the preloaded path. */
  @Test public void profileNameAndImageRules() throws Exception {
    User pre = new User(2);
    pre.firstname = "Benjamin";
    pre.imageLgPath = "pre.jpg";
    AppComponent c = PrilatiaApplication.appComponent(app);
    UserProfileViewViewModel vm = new UserProfileViewViewModel((PrilatiaApplication) app,
        new Intent().putExtra("User", pre), c.userRepository(), c.venueRepository());
    assertEquals("Benjamin|pre.jpg", vm.getUserName() + "|" + vm.getProfileImage());
    // The loaded profile is set through reflection, so each image case can be tried without a
    // server round trip.
    Field profile = UserProfileViewViewModel.class.getDeclaredField("userProfile");
    profile.setAccessible(true);
    String[] sizes = {"xlarge_2x", "xlarge", "large_2x", "large", "thumb_2x", "thumb"};
    // Each pass sets the first blank sizes to a space. For example, blank 2 empties xlarge_2x and
    // xlarge, so large_2x must win; blank 6 empties all of them and gives an empty path rather
    // than the preloaded one.
    for (int blank = 0; blank <= sizes.length; blank++) {
      StringBuilder image = new StringBuilder("{\"__typename\":\"ImageSet\",\"has_image\":true");
      for (int i = 0; i < sizes.length; i++) image.append(",\"").append(sizes[i]).append("\":\"").append(i < blank ? " " : sizes[i]).append('"');
      profile.set(vm, profile(image + "}"));
      assertEquals(blank < sizes.length ? sizes[blank] : "", vm.getProfileImage());
    }
    // A profile with no image object falls back to the preloaded path, while the name already
    // comes from the profile.
    profile.set(vm, profile("null"));
    assertEquals("Ben Other|pre.jpg", vm.getUserName() + "|" + vm.getProfileImage());
  }

  private static Object profile(String image) throws Exception {
    // The query's own parser turns a full data response into the same profile type the view model
    // holds.
    return new GetUserProfileQuery("2").parse(ByteString.encodeUtf8("{\"data\":{\"userProfile\":{\"__typename\":\"UserProfile\","
        + "\"user_id\":\"2\",\"name\":\"Ben\",\"surname\":\"Other\",\"member_id\":\"12\",\"image\":" + image + "}}}"))
        .getData().userProfile();
  }

  /** The screen a user opens the next one from. */
  public static Activity opener() {
    return Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** The next screen the app started (waiting for it). */
  public static Intent next() {
    Intent[] next = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so each call yields a later one; the
    // one-slot array lets the lambda hand its result out.
    Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Opens the chat as the Intent asks; gives "title|message box". */
  public static String chat(Intent intent) {
    // Fails at once if the intent targets any screen other than the chat.
    assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
    ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    return chat.getSupportActionBar().getTitle() + "|" + ((EditText) chat.findViewById(R.id.messageEditText)).getText();
  }
}
