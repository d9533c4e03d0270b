/*
 * Checks that loading the full venue through VenueRepository writes speciality flags into
 * Specialities and feature versions into FeaturesVersion. A second test checks that values already
 * in their SharedPreferences files are read until a load replaces them.
 */
package prilatia.net.optixapp.venue;

import static org.junit.Assert.*;

import android.app.Application;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import prilatia.net.optixapp.*;

@RunWith(AppTestRunner.class)
public class VenueFlagsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** The singletons outlive a test's application; each test starts as a new process would. */
  @Before
  public void newProcess() {
    ReflectionHelpers.setStaticField(Specialities.class, "singleton", null);
    ReflectionHelpers.setStaticField(FeaturesVersion.class, "singleton", null);
  }

  private void loadVenue() {
    // Blocks for the load's first emission, which must be true.
    assertTrue(Await.first(PrilatiaApplication.appComponent(app).venueRepository().getFullVenueInfo(true)));
  }

  @Test
  public void venueLoadWritesFlagsAndVersions() {
    loadVenue();
    Specialities flags = Specialities.with(app);
    assertTrue(flags.isSpecialityEnabled(Specialities.PAYMENT_METHODS_REQUIRED));
    assertFalse(flags.isSpecialityEnabled(Specialities.PAYMENT_METHODS_DISABLED));
    // Integer flags are read back as numbers, here 2.
    assertEquals(2, flags.getSpecialityInt("profile.bio.order_number"));
    // Feature versions are stored under keys with the "features_version." prefix.
    assertEquals("1", FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version"));
  }

  @Test
  public void storedValuesAreReadUntilAWriteReplacesThem() {
    // Writes earlier values straight into both files before any load.
    app.getSharedPreferences("prilatia.net.optixapp.kompose.speciality", 0).edit()
        .putInt(Specialities.REQUEST_MEMBERSHIP, 1).putInt("speciality.old", 1).commit();
    app.getSharedPreferences("prilatia.net.optixapp.kompose.features_version", 0).edit()
        .putString("features_version.old_version", "2").commit();
    // flags is taken before the load, and the same object shows the load's writes afterwards.
    Specialities flags = Specialities.with(app);
    assertTrue(flags.isSpecialityEnabled(Specialities.REQUEST_MEMBERSHIP));
    assertEquals(1, flags.getSpecialityInt("speciality.old"));

    loadVenue();
    // The load turns REQUEST_MEMBERSHIP off but leaves "speciality.old", which the venue does not
    // send, so speciality keys are only overwritten. The old feature version is gone after the
    // load.
    assertFalse(flags.isSpecialityEnabled(Specialities.REQUEST_MEMBERSHIP));
    assertTrue(flags.isSpecialityEnabled("speciality.old"));
    assertEquals(1, flags.getSpecialityInt("speciality.old"));
    // A speciality that was never stored reads as -1.
    assertEquals(-1, flags.getSpecialityInt("speciality.never_stored"));
    assertNull(FeaturesVersion.with(app).getFeatureVersion("features_version.old_version"));
  }
}
