/**
 * Written by hand in the form Gradle generates it; this build has no Gradle.
 */
package prilatia.net.optixapp;

public final class BuildConfig {
  public static final String APPLICATION_ID = "prilatia.net.optixapp.kompose";
  public static final int VERSION_CODE = 7020201;
  public static final String VERSION_NAME = "7.2.2 (1)";
  // Base address of the app's REST and GraphQL API; the system property points it elsewhere (tests, the start).
  public static final String API_URL = System.getProperty("optix.api.url", "https://api.workspace.example/");
}
