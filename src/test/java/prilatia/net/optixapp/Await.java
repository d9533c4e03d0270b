package prilatia.net.optixapp;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Waits for work that ends on the main looper: idles it until the condition holds (5 s at most). */
public final class Await {
  private Await() {}

  public static void until(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 5 s");
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }

  /** The first value of a flowable that delivers on the main thread (its error fails the test). */
  public static <T> T first(Flowable<T> flowable) {
    TestSubscriber<T> s = flowable.take(1).test();
    until(() -> s.valueCount() > 0 || s.errorCount() > 0);
    return s.assertNoErrors().values().get(0);
  }
}
