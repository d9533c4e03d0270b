/*
 * Checks what the app reports about the device and build, and that the app version reaches the
 * server on each kind of outgoing request. Device details come from secure settings, the stored
 * push token and BuildConfig. Requests go through the app's dependency graph and are read back, in
 * call order, from the records of the shared StandInServer.
 */
package prilatia.net.optixapp.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;
import java.util.List;
import java.util.stream.Collectors;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import prilatia.net.optixapp.*;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.server.StandInServer;
import prilatia.net.optixapp.utilities.PersistenceUtil;

@RunWith(AppTestRunner.class)
public class AppVersionTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void deviceInformationDescribesThisDeviceAndBuild() {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
    PersistenceUtil.setFireBaseToken(app, "fcm-1");
    DeviceInformation info = new DeviceInformation(app);
    // The expected OS part is the release plus the SDK level in brackets, so it follows whatever
    // SDK the runner emulates.
    assertEquals("android-1 fcm-1 " + BuildConfig.APPLICATION_ID + " 15 (35)",
        String.join(" ", info.deviceId, info.pushToken, info.packageName, info.osVersion));
    assertEquals(BuildConfig.VERSION_NAME + " " + BuildConfig.VERSION_CODE, info.appVersion + " " + info.appBuild);
    assertEquals("7.2.2 1", info.trimmedAppVersion());
  }

  /** A REST and a GraphQL call of the app's classes, and a plain call of its client, reach the server. */
  @Test
  public void everyRequestCarriesTheAppVersion() throws Exception {
    AppComponent component = PrilatiaApplication.appComponent(app);
    // Each blocking call waits for its response, so the server records the three requests in this
    // order.
    component.paymentAPI().getCard(-1, 11).blockingFirst();
    component.paymentAPI().getDraftInvoiceDetail("pending-token-1").blockingFirst();
    // A bare call through the shared client, outside any API class, must also carry the version,
    // so the version cannot come from those classes alone; closing the response releases its
    // connection.
    component.okHttpClient().newCall(new Request.Builder().url(StandInServer.shared().url() + "users/me/").build())
        .execute().close();
    // Every recorded entry ends with the same version field, and the plain call to users/me/ is
    // recorded without its trailing slash.
    String version = "\",\"x_app_version\":\"Android 7.2.2\"}";
    assertEquals(List.of("{\"path\":\"payments/getPaymentMethods" + version, "{\"path\":\"graphql" + version,
            "{\"path\":\"users/me" + version),
        StandInServer.shared().store().recorded("requests").stream().map(Object::toString).collect(Collectors.toList()));
  }
}
