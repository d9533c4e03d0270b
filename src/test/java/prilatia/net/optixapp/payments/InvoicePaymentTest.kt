/*
 * Drives the invoice payment screen with invoices fetched from the shared server. It covers paying
 * with a stored method, leaving for a checkout page, missing or unsupported choices, adding a
 * method, and the adapter's selection rules. The screen receives its invoice as Gson JSON, and the
 * helpers read the adapter's selected option, its view types and freshly bound rows. confirm
 * presses the done button and, when a confirmation AlertDialog appears, its positive button. It
 * then drains the main looper so the payment result is handled before anything is asserted.
 */
package prilatia.net.optixapp.payments

import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import prilatia.net.optixapp.*
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity
import prilatia.net.optixapp.fragment.*
import prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment.Stored_pm
import prilatia.net.optixapp.payments.adapter.InvoicePaymentAdapter
import prilatia.net.optixapp.payments.ui.*
import prilatia.net.optixapp.payments.ui.PaymentSelectionBottomSheetFragment as Sheet
import prilatia.net.optixapp.server.StandInServer
import prilatia.net.optixapp.type.InvoicePaymentOptionType.*

@RunWith(AppTestRunner::class)
class InvoicePaymentTest {
    // These are getters, so each use reads the current application, store and repository rather
    // than values captured when the class was built.
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val store get() = StandInServer.shared().store()
    private val repo get() = PrilatiaApplication.appComponent(ctx).paymentRepository()

    private fun invoice(id: Int) = repo.getInvoiceDetail(id).blockingFirst().get()!!.fragments().invoiceFragment()
    private fun open(invoice: Any) = Robolectric.buildActivity(InvoicePaymentActivity::class.java, Intent(ctx, InvoicePaymentActivity::class.java)
            .putExtra(InvoicePaymentActivity.EXTRA_INVOICE_FRAGMENT_GSON, Gson().toJson(invoice))).setup()
    private fun adapter(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView).adapter as InvoicePaymentAdapter
    // Gives a stored option's payment method id, a checkout option's URL, or null when nothing is
    // selected.
    private fun selected(a: Activity) = adapter(a).selectedPaymentMethod?.run { stored_pm()?.fragments()?.paymentMethodFragment()?.id() ?: url() }
    private fun types(a: Activity) = adapter(a).run { (0 until itemCount).map { getItemViewType(it) } }
    // Creates and binds a holder outside the list, so the returned row runs the same click
    // listeners without a layout pass.
    private fun row(a: Activity, p: Int): View = adapter(a).run { onCreateViewHolder(FrameLayout(a), getItemViewType(p)).also { onBindViewHolder(it, p) }.itemView }
    private fun button(a: Activity) = a.findViewById<TextView>(R.id.doneButtonPrimary)
    private fun confirm(a: Activity) {
        button(a).performClick()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(BUTTON_POSITIVE)?.performClick()
        ShadowLooper.idleMainLooper()
    }
    private fun stored(id: String, default: Boolean = false, pmType: String = "card") = option(id, null, default, pmType)
    private fun checkout(url: String) = option(null, url)
    // With a method id the option is a stored Visa card ending 4242 of the given type; without one
    // it is a PayPal checkout at the given URL.
    private fun option(pmId: String?, url: String?, default: Boolean = false, pmType: String = "card") = InvoiceFragment.Payment_option(
            InvoiceFragment.Payment_option.Fragments(InvoicePaymentOptionFragment("O", true, default, pmId?.let { "Visa" } ?: "PayPal", false,
                    pmId?.let { Stored_pm("P", Stored_pm.Fragments(PaymentMethodFragment("P", it, pmType, null, null, "4242", 1, 2030, "Visa", null, null))) },
                    if (pmId == null) CHECKOUT else STORED, url)))

    @Test
    fun payWithStoredMethodMarksPaidThenHomeListAndToast() {
        val draft = repo.getDraftInvoiceDetail(11, 0, 1767225600).blockingFirst().fragments().invoiceFragment()
        // The same flow must work for an existing invoice and for a draft fetched through a
        // different repository call.
        for ((id, inv) in listOf(1001 to invoice(1001), 3001 to draft)) {
            val pay = open(inv).get()
            assertEquals(listOf(1, 2, 2, 3, 4, 1, 2, 4, 4), types(pay))
            // Method 701 is preselected, and the button reads as a plain confirmation.
            assertEquals("701 Confirm payment", "${selected(pay)} ${button(pay).text}")
            // Of the first two stored rows, only the second shows the alert button.
            assertEquals(listOf(View.GONE, View.VISIBLE), (1..2).map { row(pay, it).findViewById<View>(R.id.paymentAlertButton).visibility })
            confirm(pay)
            // Waits until the screen starts its next activity before checking the invoice's status
            // in the store.
            Await.until { shadowOf(pay).peekNextStartedActivity() != null }
            assertEquals("PAID", store.invoice(id).get("status").asString)
            // Robolectric hands out the last started first: the list opens on top of Home.
            assertEquals(listOf(InvoiceListActivity::class.java.name, HomeActivity::class.java.name),
                    (1..2).map { shadowOf(pay).nextStartedActivity.component!!.className })
            assertEquals("Invoice paid", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun checkoutOpensTheUrlAndReturnsWith1051() {
        val controller = open(invoice(1001))
        val pay = controller.get()
        // Row 6 is the checkout option, and choosing it changes the button label.
        row(pay, 6).performClick()
        assertEquals("Continue to payment", button(pay).text.toString())
        shadowOf(ctx).checkActivities(true) // no app can open the address
        confirm(pay)
        // With no handler for the checkout address, the screen stays open and shows this toast.
        assertEquals("Unable to open Payment Gateway website. Please contact the admin for more info.", ShadowToast.getTextOfLatestToast())
        shadowOf(ctx).checkActivities(false)
        // With checking off the start succeeds, and the checkout address is the intent's data.
        confirm(pay)
        assertEquals("https://pay.workspace.example/checkout/1001", shadowOf(pay).nextStartedActivity.dataString)
        // Cycling the activity back to started plays the return from the checkout page, and the
        // screen then finishes with the checkout return code.
        controller.pause().stop().restart().start()
        assertTrue(pay.isFinishing)
        assertEquals(InvoicePaymentActivity.RESULT_RETURN_FROM_CHECKOUT, shadowOf(pay).resultCode)
    }

    @Test
    fun noSelectionAndUnsupportedOptionOnlyToast() {
        val paid = open(invoice(2001)).get()
        // Invoice 2001 opens with nothing selected and no visible confirm button, yet pressing
        // done still shows a hint toast.
        assertNull(selected(paid))
        assertFalse(paid.findViewById<View>(R.id.confirmPaymentButton).isShown)
        confirm(paid)
        assertEquals("Please select a payment method", ShadowToast.getTextOfLatestToast())

        val json = Gson().toJsonTree(invoice(1001)).asJsonObject
        // Keeping only the last option and stripping its URL leaves a checkout with nowhere to go.
        val noUrl = json.getAsJsonArray("payment_options").last().asJsonObject
        noUrl.getAsJsonObject("fragments").getAsJsonObject("invoicePaymentOptionFragment").remove("url")
        json.add("payment_options", JsonArray().apply { add(noUrl) })
        val pay = open(json).get()
        confirm(pay)
        // The toast only has to begin with this text, and no activity is started.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unsupported payment method"))
        assertNull(shadowOf(pay).nextStartedActivity)
    }

    @Test
    fun addPaymentMethodOpensTheVenueMethodsAndRequest9Refreshes() {
        val pay = open(invoice(1001)).get()
        // Row 3 opens the sheet of payment method kinds; its view exists only once the fragment
        // has been created.
        row(pay, 3).performClick()
        Await.until { pay.supportFragmentManager.fragments.filterIsInstance<Sheet>().firstOrNull()?.view != null }
        val methods = pay.supportFragmentManager.fragments.filterIsInstance<Sheet>()[0].requireView()
                .findViewById<LinearLayout>(R.id.paymentSelectionList)
        assertEquals(listOf("Credit card", "Bank account"), (0..1).map { (methods.getChildAt(it) as TextView).text.toString() })
        methods.getChildAt(1).performClick()
        val add = shadowOf(pay).nextStartedActivity
        assertEquals(MainPaymentMethodsActivity::class.java.name, add.component!!.className)
        // The started intent carries the chosen kind together with member and venue ids.
        assertEquals("bank_account 11 24151", listOf(Sheet.EXTRA_PAYOUT_METHOD_ID, Sheet.EXTRA_MEMBER_ID, Sheet.EXTRA_VENUE_ID)
                .joinToString(" ") { "${add.extras!!.get(it)}" })

        // Moving the default flag to 702 on the server, then returning RESULT_OK for the add
        // request, must make the screen reload and select the new default.
        store.paymentMethod(701).addProperty("is_default", 0)
        store.paymentMethod(702).addProperty("is_default", 1)
        shadowOf(pay).receiveResult(add, Activity.RESULT_OK, null)
        Await.until { selected(pay) == "702" }
    }

    @Test
    fun tableSelectionAndSameOptionRules() {
        val pay = open(invoice(2001)).get()
        val ad = adapter(pay)
        // Rebuilds the table from the given options and returns what it then selects.
        fun pick(vararg options: InvoiceFragment.Payment_option) = ad.constructTable(options.toList()).let { selected(pay) }
        // default first, then the first stored before any checkout, then the first checkout
        assertEquals(listOf("2", "1", "u1", null), listOf(pick(checkout("u1"), stored("1"), stored("2", true)),
                pick(checkout("u1"), stored("1")), pick(checkout("u1")), pick()))
        // The last, empty rebuild still leaves four rows of these types.
        assertEquals(listOf(1, 3, 4, 4), types(pay))

        // a tapped choice survives a rebuild while the same option (stored: name and id; checkout: name and url) is offered
        fun rebuild(first: InvoiceFragment.Payment_option = stored("1"), last: InvoiceFragment.Payment_option = checkout("u1")) =
                pick(first, stored("2", true), last)
        rebuild()
        // Tapping row 1 picks stored 1. It stays selected across a rebuild, but once stored 9
        // replaces it, the default 2 takes over.
        row(pay, 1).performClick()
        assertEquals(listOf("1", "2"), listOf(rebuild(), rebuild(first = stored("9"))))
        rebuild()
        // Row 6 holds the checkout. Tapping it keeps u1 through a rebuild with its radio button
        // checked, until the URL changes to u2.
        row(pay, 6).performClick()
        assertEquals("u1", rebuild())
        assertTrue(row(pay, 6).findViewById<RadioButton>(R.id.paymentRadioButton).isChecked)
        assertEquals("2", rebuild(last = checkout("u2")))

        // a row of a card, bound again to a stored method of another type, keeps none of the card's digits
        pick(stored("1"), stored("2", pmType = "sepa_debit"))
        // The holder is bound first to the card at position 1, then reused for the sepa_debit
        // method at position 2.
        val holder = ad.onCreateViewHolder(FrameLayout(pay), ad.getItemViewType(1)).also { ad.onBindViewHolder(it, 1); ad.onBindViewHolder(it, 2) }
        assertEquals("Visa||", listOf(R.id.paymentNameTextView, R.id.paymentBetweenTextView, R.id.paymentIdTextView)
                .joinToString("|") { holder.itemView.findViewById<TextView>(it).text })
    }
}
