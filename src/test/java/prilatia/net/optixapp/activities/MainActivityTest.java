package prilatia.net.optixapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import prilatia.net.optixapp.AppTestRunner;
import prilatia.net.optixapp.TestPrilatiaApplication;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

  @Test
  public void launchOpensHomeAndTracksTheLaunch() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(main.isFinishing());
    assertTrue(TestPrilatiaApplication.logged.toString(),
        TestPrilatiaApplication.logged.stream().anyMatch(l -> l.startsWith("App Launched")));
  }
}
