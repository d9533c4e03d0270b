package prilatia.net.optixapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import prilatia.net.optixapp.server.StandInServer;

/**
 * Robolectric with the server stand-in: the server starts once per JVM, before any app class loads, so that
 * BuildConfig.API_URL points at it. Its classes (and Gson, which its store hands out) stay outside the sandbox,
 * so that tests and the app see the one server.
 */
public class AppTestRunner extends RobolectricTestRunner {

  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
    System.setProperty("optix.api.url", StandInServer.shared().url());
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("prilatia.net.optixapp.server")
        .doNotAcquirePackage("com.google.gson")
        .build();
  }
}
