/*
 * Drives the community feed screens against the shared server's Store and checks what they show
 * and what they change there. It covers the likes list, the post detail with its comments and
 * menus, and post creation. Screens are built by Robolectric from the intents the app itself
 * fires, and helpers lay out lists, open the comment bottom sheet, tap rows of the overflow popup
 * and read texts. Network work finishes asynchronously, so each step waits with Await.until for a
 * visible result before asserting. Report actions end in the chat screen, read through
 * ConnectScreensTest.chat.
 */
package prilatia.net.optixapp.feed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import prilatia.net.optixapp.*;
import prilatia.net.optixapp.connect.ConnectScreensTest;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.feed.ui.*;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.server.Store;
import prilatia.net.optixapp.server.StandInServer;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.PersistenceUtil;

@RunWith(AppTestRunner.class)
public class FeedScreensTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Store store = StandInServer.shared().store();

  @Test public void likesShowLikersAndBlockedUserAndOpenTheProfile() {
    // Marking user 4 as blocked must replace that liker's name and empty the subtitle, without
    // taking the row out of the list.
    PersistenceUtil.setBlockedUsers(app, Set.of("4"));
    FeedLikeActivity.start(ConnectScreensTest.opener(), 801, 5);
    FeedLikeActivity a = Robolectric.buildActivity(FeedLikeActivity.class, ConnectScreensTest.next()).setup().get();
    RecyclerView rv = a.findViewById(R.id.recyclerView);
    Await.until(() -> rv.getAdapter() != null);
    assertEquals("3 likes", a.getSupportActionBar().getTitle());
    assertEquals("Ana Member|Designer at Acme", texts(row(rv, 0)));
    assertEquals("Blocked user|", texts(row(rv, 2)));
    // Even the blocked row opens the profile, passing the full user so the profile screen can
    // preload it.
    row(rv, 2).performClick();
    Intent profile = ConnectScreensTest.next();
    assertEquals(UserProfileViewActivity.class.getName(), profile.getComponent().getClassName());
    User user = profile.getParcelableExtra("User");
    assertEquals("4 14 Carl", user.userId + " " + user.memberId + " " + user.firstname);
  }

  @Test public void postDetailShowsCommentsCopiesReportsAndDeletes() {
    FeedDetailActivity a = detail(801);
    RecyclerView rv = a.findViewById(R.id.recyclerView);
    // Three comments are expected for this post; waiting on the count also proves the adapter was
    // set.
    Await.until(() -> rv.getAdapter().getItemCount() == 3);
    assertEquals("Ben Other|The coffee machine on floor 2 is fixed!", text(a, R.id.authorTextView) + "|" + text(a, R.id.messageTextView));
    // The first comment is the current user's own, so its sheet offers copy but hides report.
    View own = sheet(a, row(rv, 0));
    assertEquals(View.GONE, own.findViewById(R.id.feed_comment_item_report).getVisibility());
    own.findViewById(R.id.feed_comment_item_copy).performClick();
    assertEquals("Great news, thank you!", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    sheet(a, row(rv, 1)).findViewById(R.id.feed_comment_item_report).performClick();
    // Dates are formatted by the app's own helper, so the expected text matches whatever locale
    // and time zone the run uses.
    assertEquals("Hanna Host|I would like to report a community post's comment:\n - Author: Carl Blocked\n - Created: "
        + date(1748801200) + "\n - Comment: Finally.\n - From post by Ben Other on " + date(1748800000) + "\n - Reasons: ",
        ConnectScreensTest.chat(ConnectScreensTest.next()));
    // A long press on the own comment deletes it, which both the shrinking list and the store
    // confirm.
    row(rv, 0).performLongClick();
    Await.until(() -> rv.getAdapter().getItemCount() == 2);
    assertNull(store.comment(901));

    FeedDetailActivity mine = detail(802);
    // On this post the first overflow row deletes it, after which the screen closes.
    menu(mine, 0);
    Await.until(mine::isFinishing);
    assertNull(store.post(802));
  }

  @Test public void aCommentSheetOpenOnRotationIsRecreated() {
    ActivityController<FeedDetailActivity> c = Robolectric.buildActivity(FeedDetailActivity.class, FeedDetailActivity.getStartingIntent(app, 801)).setup();
    RecyclerView rv = c.get().findViewById(R.id.recyclerView);
    Await.until(() -> rv.getAdapter().getItemCount() == 3);
    // The sheet is opened for the second comment before the activity is recreated.
    sheet(c.get(), row(rv, 1));
    // Recreation restores fragments from saved state, so the sheet must come back under the same
    // tag without another tap.
    c.recreate();
    assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag("FeedCommentBottomSheet"));
  }

  @Test public void reportedPostTextFollowsItsKind() {
    // A 60-character message checks truncation: only the first 50 characters are quoted, followed
    // by an ellipsis.
    store.post(801).addProperty("message", "x".repeat(60));
    // JsonParser accepts the unquoted keys and single quotes. The image post with an empty message
    // is added straight to the store, and its report carries no message line.
    store.posts().add(JsonParser.parseString("{post_id:804,type:'image',user_id:4,created:1749000000,message:'',image:'i',likes:[]}").getAsJsonObject());
    String head = "Hanna Host|I would like to report a community post:\n - Author: ";
    assertEquals(head + "Ben Other\n - Created: " + date(1748800000) + "\n - Type: Message\n - Message: \"" + "x".repeat(50)
        + "...\"\n - Reasons: ", reportPost(801));
    assertEquals(head + "Ana Member\n - Created: " + date(1748900000) + "\n - Type: Webpage\n - Url: \"https://acme.example/\"\n - Reasons: ", reportPost(802));
    assertEquals(head + "Hanna Host\n - Created: " + date(1749000000) + "\n - Type: Event\n - Event: \"Community pizza night\"\n - Reasons: ", reportPost(803));
    assertEquals(head + "Carl Blocked\n - Created: " + date(1749000000) + "\n - Type: Image\n - Reasons: ", reportPost(804));
  }

  @Test public void createPostShowsPictureAndLocationRefusesBlankAndPostsOnce() {
    // Picasso logging lets ShadowLog capture the profile image request the screen makes.
    Picasso.get().setLoggingEnabled(true);
    CreatePostActivity a = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
    Await.until(() -> text(a, R.id.locationsTextView).equals("Main Street")
        && ShadowLog.getLogsForTag("Picasso").stream().anyMatch(l -> l.msg.contains("users/1/large.jpg")));
    EditText message = a.findViewById(R.id.messageEditText);
    // A message of spaces alone counts as blank and is refused with a toast, adding no post.
    message.setText("  ");
    a.findViewById(R.id.postButton).performClick();
    assertEquals("Please write something to post", ShadowToast.getTextOfLatestToast());
    int posts = store.posts().size();
    message.setText(" Hello all ");
    // Two quick taps must still create a single post, and the surrounding spaces are trimmed
    // before sending.
    a.findViewById(R.id.postButton).performClick();
    a.findViewById(R.id.postButton).performClick();
    Await.until(a::isFinishing);
    assertEquals(posts + 1, store.posts().size());
    JsonObject post = store.posts().get(posts);
    // location_ids is printed as a JSON element, hence the bracketed array form.
    assertEquals("Hello all [3101] message", post.get("message").getAsString() + " " + post.get("location_ids") + " " + post.get("type").getAsString());
  }

  @Test public void presetLocationsAreSelectedAndPostedWithThePhoto() {
    CreatePostActivity a = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
    Await.until(() -> text(a, R.id.locationsTextView).equals("Main Street"));
    AppComponent c = PrilatiaApplication.appComponent(app);
    // The presenter gets a message, a preset location and a photo URL, then is attached to the
    // existing screen, so the location label shows the preset.
    CreatePostPresenter p = new CreatePostPresenter((PrilatiaApplication) app, c.userRepository(), c.venueRepository(),
        c.feedRepository(), "Look", new int[] {3102}, "https://img.example/p.jpg");
    p.onViewAttached(a);
    Await.until(() -> text(a, R.id.locationsTextView).equals("Harbour Loft"));
    // With both locations selected the label turns into the all-locations text.
    p.setSelectedLocationIds(new int[] {3102, 3101});
    p.onViewAttached(a);
    Await.until(() -> text(a, R.id.locationsTextView).equals("All locations"));
    p.submit();
    Await.until(a::isFinishing);
    // The new post is the last one in the store and carries the photo and both locations in the
    // chosen order.
    JsonObject post = store.posts().get(store.posts().size() - 1);
    assertEquals("[3102,3101] image https://img.example/p.jpg", post.get("location_ids") + " " + post.get("type").getAsString() + " " + post.get("image").getAsString());
  }

  private FeedDetailActivity detail(int postId) {
    FeedDetailActivity a = Robolectric.buildActivity(FeedDetailActivity.class, FeedDetailActivity.getStartingIntent(app, postId)).setup().get();
    // The overflow button appears once the post has loaded, so a detail screen returned here is
    // ready for menu taps.
    Await.until(() -> a.findViewById(R.id.moreButton).getVisibility() == View.VISIBLE);
    return a;
  }

  private String reportPost(int postId) {
    menu(detail(postId), 1);
    return ConnectScreensTest.chat(ConnectScreensTest.next());
  }

  /** Taps the overflow button, then the menu's row at position in the popup it shows. */
  private static void menu(FeedDetailActivity a, int position) {
    a.findViewById(R.id.moreButton).performClick();
    // The popup is its own window, the most recently added one, so its list is searched in the
    // last view the window manager holds.
    List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
    // performItemClick runs the list's click listener for that position without needing a view for
    // the row.
    find(windows.get(windows.size() - 1), ListView.class).performItemClick(null, position, 0);
  }

  private static View sheet(FeedDetailActivity a, View row) {
    // The sheet opens asynchronously, so the tag lookup that returns it runs only after the
    // fragment shows up.
    row.performClick();
    Await.until(() -> a.getSupportFragmentManager().findFragmentByTag("FeedCommentBottomSheet") != null);
    return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("FeedCommentBottomSheet")).requireView();
  }

  private static View row(RecyclerView rv, int position) {
    int exactly = View.MeasureSpec.EXACTLY;
    // The list gets a fixed size tall enough for every row and is laid out, because view holders
    // exist only for laid-out positions.
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
    rv.layout(0, 0, 480, 4000);
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String texts(View row) {
    return text(row, R.id.titleTextView) + "|" + text(row, R.id.subtitleTextView);
  }

  private static String text(Object parent, int id) {
    // Accepts either a view or an activity as the parent to search.
    View v = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
    return ((TextView) v).getText().toString();
  }

  private static <T> T find(View v, Class<T> type) {
    // A depth-first search that returns the first view of the type, the root included, or null
    // when none matches.
    if (type.isInstance(v)) return type.cast(v);
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      T found = find(((ViewGroup) v).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  private String date(long seconds) {
    return AppUtil.INSTANCE.dateStringCompleteDate(app, seconds);
  }
}
