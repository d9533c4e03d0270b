/*
 * Runs PaymentAPI, taken from the application's component, against the shared StandInServer. Each
 * call blocks on its first emission, and the test then checks both the returned value and the
 * Store record that the request changed. The tests depend on ids the Store already holds: member
 * 11, team 501, methods 701 to 704, invoices 1001 and 1501, and the draft token pending-token-1.
 * Failed answers are expected to reach the subscriber as ApiRequestException or GraphqlException.
 * The last test builds PaymentMethod straight from JSON text.
 */
package prilatia.net.optixapp.payments;

import static org.junit.Assert.*;
import static prilatia.net.optixapp.dataModels.PaymentMethodType.*;

import io.reactivex.Flowable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import prilatia.net.optixapp.*;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.server.StandInServer;
import prilatia.net.optixapp.server.Store;
import prilatia.net.optixapp.utilities.GraphqlException;

@RunWith(AppTestRunner.class)
public class PaymentAPITest {
  /**
   * The server answers from this Store, so reading its records after a call shows what the request
   * wrote.
   */
  private final Store store = StandInServer.shared().store();

  private PaymentAPI api() {
    return PrilatiaApplication.appComponent(RuntimeEnvironment.getApplication()).paymentAPI();
  }

  /**
   * The Store keeps flags as JSON numbers, and getAsString turns them into text, so the checks
   * compare against "1" rather than 1.
   */
  private String get(com.google.gson.JsonObject o, String key) {
    return o.get(key).getAsString();
  }

  @Test
  public void cardsAreListedChangedAndPaidWith() {
    // -1 as the first argument means no organization, so member 11's own methods come back; the
    // second test passes 501 and gets the team's methods.
    List<PaymentMethod> mine = api().getCard(-1, 11).blockingFirst().getPaymentMethods();
    assertEquals(VISA, mine.get(0).paymentMethodType);
    assertTrue(mine.get(0).defaultCard && mine.get(0).isVerified);
    assertEquals("Checking account", mine.get(1).typeName);
    assertEquals("6789", mine.get(1).last4);
    assertFalse(mine.get(1).defaultCard || mine.get(1).isVerified);

    // Making 702 the default must write is_default 1 on its record; the server clears the flag on
    // the same owner's other methods in the same step.
    assertTrue(api().setDefaultCard(702, 1).blockingFirst());
    assertEquals("1", get(store.paymentMethod(702), "is_default"));
    // The payment runs before 701 is removed further down, because the server looks the method up
    // in the Store when it charges the invoice.
    assertTrue(api().payInvoice(1001, -1, 11, 701).blockingFirst());
    assertEquals("PAID", get(store.invoice(1001), "status"));
    assertTrue(api().removeCard(701, 1).blockingFirst());
    assertNull(store.paymentMethod(701));
    // The draft is found by its access token rather than by id; the fragment carries the invoice
    // id as the string "3001".
    assertEquals("3001", api().getDraftInvoiceDetail("pending-token-1").blockingFirst()
        .fragments().invoiceFragment().invoice_id());
  }

  @Test
  public void anOrganizationIdAddressesTheOrganization() {
    // With organization 501 the list holds the team's methods, and the first of them is 703.
    assertEquals(703, api().getCard(501, 11).blockingFirst().getPaymentMethods().get(0).paymentId);
    assertTrue(api().setAutoPayment(501, 11, true).blockingFirst());
    assertEquals("1", get(store.team(501), "autopayments"));
    // -1 takes the member path again, so the flag lands on member 11 and not on a team.
    assertTrue(api().setAutoPayment(-1, 11, true).blockingFirst());
    assertEquals("1", get(store.member(11), "autopayments"));
    assertTrue(api().payInvoice(1501, 501, 11, 703).blockingFirst());
    assertEquals("PAID", get(store.invoice(1501), "status"));
  }

  /**
   * Subscribes with a test subscriber, waits at most five seconds for the call to end, fails if
   * any value was emitted, and returns the first error. If no error arrived, get(0) throws
   * IndexOutOfBoundsException.
   */
  private static Throwable error(Flowable<?> call) {
    return call.test().awaitDone(5, TimeUnit.SECONDS).assertNoValues().errors().get(0);
  }

  @Test
  public void errorAnswersBecomeExceptions() {
    // Method 704 belongs to someone else, so the REST answer is HTTP 403 with a detail; both the
    // code and the detail must survive into ApiRequestException.
    ApiRequestException denied = (ApiRequestException) error(api().removeCard(704, 1));
    assertEquals(403, denied.getCode());
    assertEquals("This payment method belongs to someone else", denied.getDetail());
    // An unknown token comes back as a GraphQL errors entry with HTTP 200; its message and
    // extensions.detail must become getMessage and getDetail.
    GraphqlException unknown = (GraphqlException) error(api().getDraftInvoiceDetail("no-such-token"));
    assertEquals("Invalid access token", unknown.getMessage());
    assertEquals("No invoice has this access token", unknown.getDetail());
  }

  private static PaymentMethod json(String json) throws Exception {
    return new PaymentMethod(new JSONObject(json));
  }

  @Test
  public void paymentMethodJsonRules() throws Exception {
    // org.json accepts unquoted keys and single-quoted values. Here main:0 is expected to win over
    // is_default:1, so defaultCard is false.
    PaymentMethod amex = json("{type_id:1,card_type:'American Express',main:0,is_default:1}");
    assertEquals(AMEX, amex.paymentMethodType);
    assertFalse(amex.defaultCard);
    // A card type that is not a known brand falls to GENERIC_CARD, and default_card:1 alone makes
    // the card the default.
    PaymentMethod other = json("{type_id:1,card_type:'Diners',default_card:1}");
    assertEquals(GENERIC_CARD, other.paymentMethodType);
    assertTrue(other.defaultCard);
    assertEquals("Bank account", json("{type_id:2}").typeName);
  }
}
