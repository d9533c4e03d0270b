/*
 * Checks that the upgrade prompt's button opens the store's own address when an installed app
 * handles it, and otherwise opens the matching web address. It also checks that back closes the
 * prompt. Handlers are added to the package manager through Robolectric's shadow one address at a
 * time, and each click is read back as the next started intent.
 */
package prilatia.net.optixapp.activities.more;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.*;

@RunWith(AppTestRunner.class)
public class UpgradePromptActivityTest {
  private static final String STORE = "market://details?id=prilatia.net.optixapp.kompose";
  private static final String WEB = "https://play.google.com/store/apps/" + STORE.substring(9);

  /** An installed app that answers VIEW on the address. */
  private static void installHandlerFor(String address) {
    ResolveInfo handler = new ResolveInfo();
    handler.activityInfo = new ActivityInfo();
    // Naming the handler after the address's scheme keeps the two registered handlers apart.
    handler.activityInfo.packageName = handler.activityInfo.name = "handler." + Uri.parse(address).getScheme();
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), handler);
  }

  @Test
  public void upgradeOpensTheStoreOrElseTheBrowser() {
    // With activity checking on, starting an intent that no registered handler resolves throws, so
    // the first click only succeeds if the screen picks the web address.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    installHandlerFor(WEB);
    UpgradePromptActivity prompt = Robolectric.buildActivity(UpgradePromptActivity.class,
        UpgradePromptActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication())).setup().get();

    prompt.findViewById(R.id.upgradeButton).performClick();
    assertEquals(WEB, shadowOf(prompt).getNextStartedActivity().getDataString());
    // Once the store address resolves too, the same button must prefer it.
    installHandlerFor(STORE);
    prompt.findViewById(R.id.upgradeButton).performClick();
    assertEquals(STORE, shadowOf(prompt).getNextStartedActivity().getDataString());

    prompt.onBackPressed();
    assertTrue(prompt.isFinishing());
  }
}
