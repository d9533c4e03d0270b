/*
 * A Robolectric shadow of the platform job scheduler that saves the Intent of each enqueued work
 * item under its service's class name, so a test can later run that service's onHandleWork itself.
 * forgetEarlierTests clears both this map and JobIntentService's static enqueuer cache, and run
 * takes the saved Intent out and hands it to a freshly created service.
 */
package prilatia.net.optixapp.services;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/** Robolectric's JobScheduler, which drops enqueued work, keeping its Intent per service. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class EnqueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
  /**
   * Static, and keyed by the service's class name: a second enqueue for the same service before
   * run replaces the first Intent, so only the latest one is kept.
   */
  private static final Map<String, Intent> work = new HashMap<>();

  @Implementation @Override
  public int enqueue(JobInfo job, JobWorkItem item) {
    work.put(job.getService().getClassName(), item.getIntent());
    // Still passes the job on, so Robolectric's scheduler records it as usual.
    return super.enqueue(job, item);
  }

  /** JobIntentService keeps its enqueuers (and an earlier test's JobScheduler) statically. */
  public static void forgetEarlierTests() throws Exception {
    // Reads a private static field by reflection; if the library renames it, this throws
    // NoSuchFieldException.
    Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
    enqueuers.setAccessible(true);
    ((Map<?, ?>) enqueuers.get(null)).clear();
    work.clear();
  }

  /** As the system runs it: the service created, onHandleWork(the Intent) on a worker thread. */
  public static void run(Class<? extends JobIntentService> service) throws Exception {
    // remove lets each saved Intent run only once; if nothing was enqueued, onHandleWork receives
    // null.
    Intent intent = work.remove(service.getName());
    JobIntentService s = Robolectric.buildService(service).create().get();
    Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
    handle.setAccessible(true);
    FutureTask<Object> handled = new FutureTask<>(() -> handle.invoke(s, intent));
    new Thread(handled).start();
    // Blocks until the work ends. A failure is rethrown wrapped in ExecutionException, with
    // InvocationTargetException inside it, so the test fails.
    handled.get();
  }
}
