package prilatia.net.optixapp;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Waits for a server round trip: idles the main looper until the condition holds, up to 5 s. */
public final class Await {

  private Await() {}

  public static void until(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 5 s");
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
