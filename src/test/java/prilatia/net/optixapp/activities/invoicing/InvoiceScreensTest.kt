/*
 * Robolectric tests of the invoice list and detail screens against StandInServer's seeded store.
 * tabs builds InvoiceListActivity and returns its unpaid and paid fragments. rows, tap and scroll
 * read row counts, click a row to capture the started intent, and scroll to the end to ask for the
 * next page. Tests change the store between steps and then refresh, deliver an activity result or
 * wait with Await.until, because answers arrive asynchronously on the main looper.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prilatia.net.optixapp.*
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity.Companion.getStartingIntent
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment.InvoiceFilterMode.*
import prilatia.net.optixapp.payments.ui.InvoicePaymentActivity
import prilatia.net.optixapp.server.StandInServer
import java.time.Duration

@RunWith(AppTestRunner::class)
class InvoiceScreensTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val store get() = StandInServer.shared().store()
    private val ts = 1767225600

    private fun tabs(i: Intent = InvoiceListActivity.getStartingIntent(ctx)) =
            buildActivity(InvoiceListActivity::class.java, i).setup().get().let { a ->
                listOf(Unpaid, Paid).map { m -> a.supportFragmentManager.fragments.filterIsInstance<InvoiceListFragment>().first { it.mode == m } }
            }
    /**
     * Returns -1 while no adapter is attached, so a wait for 0 rows cannot pass before the list
     * has loaded.
     */
    private fun rows(f: InvoiceListFragment) = f.recyclerView.adapter?.itemCount ?: -1
    private fun tap(f: InvoiceListFragment, p: Int): Intent {
        f.recyclerView.findViewHolderForAdapterPosition(p)!!.itemView.performClick()
        // Each tap takes one intent from the activity's queue of started intents.
        return shadowOf(f.requireActivity()).nextStartedActivity
    }
    private fun scroll(f: InvoiceListFragment) {
        // Scrolling to the last row (row 19 of 20) and idling 50 ms lets the list ask for the next
        // page.
        f.recyclerView.scrollToPosition(rows(f) - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    private fun message(f: InvoiceListFragment) = f.requireView().findViewById<TextView>(R.id.warningMessageTextView)
    private fun detail(i: Intent) = buildActivity(InvoiceDetailActivity::class.java, i).setup().get()
    private fun text(a: InvoiceDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun listFromHomeLoadsTabsPagesAndOpensTheRightKind() {
        val home = buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.invoicesButton).performClick()
        val (unpaid, paid) = tabs(shadowOf(home).nextStartedActivity)
        val a = unpaid.requireActivity()
        val titles = a.findViewById<TabLayout>(R.id.tabLayout).let { t -> (0..1).map { t.getTabAt(it)!!.text.toString() } }
        assertEquals(listOf("Unpaid", "Paid"), titles)
        // The first pages give 20 unpaid rows and 3 paid ones.
        Await.until { rows(unpaid) == 20 && rows(paid) == 3 }
        assertFalse(message(unpaid).isShown)

        val opened = (0..2).map { tap(unpaid, it) }
        assertEquals(InvoiceDetailActivity::class.java.name, opened[0].component!!.className)
        // The first three rows give id, invoice type and expected timestamp; the third row is type
        // 0 with timestamp 0.
        assertEquals(listOf("501 2 $ts", "11 1 $ts", "1001 0 0"), opened.map { i ->
            listOf("id", "invoice_type", "invoice_expected_timestamp").joinToString(" ") { "${i.getIntExtra("extra:$it", -1)}" }
        })

        scroll(unpaid)
        Await.until { rows(unpaid) == 23 }

        a.findViewById<ViewPager>(R.id.invoicePager).currentItem = 1
        assertTrue(TestPrilatiaApplication.logged.contains("Invoices List - Switch tab {tab=paid}"))

        store.invoice(1001).addProperty("status", "PAID")
        // The refresh listener is read from mListener by reflection and called directly, the same
        // call a swipe makes.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(paid.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // With 1001 now PAID, the paid tab refreshes to 4 rows; the wait also needs the spinner to
        // have stopped.
        Await.until { rows(paid) == 4 && !paid.swipeRefreshLayout!!.isRefreshing }
    }

    @Test
    fun emptyTabsShowTheirMessage() {
        // Signs in user 4, for whom both tabs come back empty.
        TestPrilatiaApplication.signIn(ctx, 4, 14, "token-member-4", "Carl", "Blocked", "carl@example.com")
        val (unpaid, paid) = tabs()
        Await.until { rows(unpaid) == 0 && rows(paid) == 0 }
        assertTrue(message(unpaid).isShown)
        assertEquals(listOf("You have no unpaid invoices", "You have no paid invoices"), listOf(unpaid, paid).map { message(it).text.toString() })
    }

    @Test
    fun pagingStopsAtTheLastPageAndA1051ReturnStartsOver() {
        val (unpaid, paid) = tabs()
        Await.until { rows(unpaid) == 20 && rows(paid) == 3 }
        val opened = tap(unpaid, 2)
        scroll(unpaid)
        Await.until { rows(unpaid) == 23 }
        scroll(paid)
        scroll(unpaid)
        Thread.sleep(300) // time for the answer to a page that must not be asked for
        shadowOf(Looper.getMainLooper()).idle()
        // currentPage stays one past the last page loaded: 2 after paid's single page and 3 after
        // unpaid's two, so the extra scrolls asked for nothing.
        assertEquals(listOf(2, 3), listOf(paid.currentPage, unpaid.currentPage))

        store.invoice(1001).addProperty("status", "PAID")
        // Returning from checkout makes the list reload from page 1: 20 rows, then 22 after the
        // next page, since 1001 is no longer unpaid.
        shadowOf(unpaid.requireActivity()).receiveResult(opened, InvoicePaymentActivity.RESULT_RETURN_FROM_CHECKOUT, null)
        Await.until { rows(unpaid) == 20 }
        scroll(unpaid)
        Await.until { rows(unpaid) == 22 }
    }

    @Test
    fun anAnswerAfterTheListIsGoneIsDropped() {
        val controller = buildActivity(InvoiceListActivity::class.java, InvoiceListActivity.getStartingIntent(ctx)).setup()
        val unpaid = controller.get().supportFragmentManager.fragments.filterIsInstance<InvoiceListFragment>().first { it.mode == Unpaid }
        Await.until { rows(unpaid) == 20 }
        controller.pause().stop().destroy()
        val crashes = ArrayList<Throwable>()
        // Collects anything that would crash the app if the late answer touched the destroyed
        // views.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) } // where an app crashes
        unpaid.swipeRefreshLayout!!.isRefreshing = true
        unpaid.viewModel.loadInvoices(false, 1)
        // The load is sent after destroy; the test passes if the answer stops the spinner without
        // throwing.
        Await.until { !unpaid.swipeRefreshLayout!!.isRefreshing }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun detailShowsEveryKindMailsReportsAndPays() {
        // One detail screen for each way in: type 0 by id, types 1 and 2 with a timestamp, and a
        // pending token. Each is paired with the invoice number it must show; for example, id 11
        // of type 1 shows INV-3001.
        val screens = listOf(getStartingIntent(ctx, 1001, 0, 0) to 1001, getStartingIntent(ctx, 11, 1, ts) to 3001,
                getStartingIntent(ctx, 501, 2, ts) to 3002, getStartingIntent(ctx, "pending-token-1") to 3001).map { (i, id) ->
            detail(i).also { d -> Await.until { text(d, R.id.invoiceNumberTextView) == "Invoice #INV-$id" } }
        }
        val d = screens[0]
        assertEquals("Status: UNPAID Total: $220.00", text(d, R.id.invoiceStatusTextView) + " " + text(d, R.id.invoiceTotalTextView))
        val items = d.findViewById<ListView>(R.id.invoiceItemsListView).adapter
        // getView needs a parent to inflate into, and a bare FrameLayout serves; position 1 is the
        // second of the two items.
        val item = items.getView(1, null, FrameLayout(d))
        assertEquals(2, items.count)
        assertEquals("Meeting room $50.00", listOf(R.id.titleTextView, R.id.valueTextView)
                .joinToString(" ") { item.findViewById<TextView>(it).text.toString() })

        screens[1].findViewById<View>(R.id.emailButton).performClick()
        // Email is refused for the type-1 invoice with a toast; the type-0 screen then mails the
        // signed-in member's address.
        assertEquals("Wrong invoiceType", ShadowToast.getTextOfLatestToast())
        d.findViewById<View>(R.id.emailButton).performClick()
        Await.until { store.recorded("emails").isNotEmpty() }
        assertEquals("ana@example.com", store.recorded("emails")[0].get("email").asString)

        d.findViewById<EditText>(R.id.issueNotesEditText).setText("Wrong total")
        d.findViewById<View>(R.id.reportIssueButton).performClick()
        Await.until { store.recorded("issues").isNotEmpty() }
        val issue = store.recorded("issues")[0]
        assertEquals("3101", issue.get("location_id").asString)
        // The notes start with lines for the invoice number, name and email, followed by the typed
        // text.
        assertEquals("Invoice #: 1001\nUser name: Ana Member\nEmail: ana@example.com\nWrong total", issue.get("notes").asString)

        assertTrue(d.findViewById<View>(R.id.payButton).isShown)
        d.findViewById<View>(R.id.payButton).performClick()
        val pay = shadowOf(d).nextStartedActivity
        assertTrue(pay.getStringExtra(InvoicePaymentActivity.EXTRA_INVOICE_FRAGMENT_GSON)!!.contains("INV-1001"))
        shadowOf(d).receiveResult(pay, InvoicePaymentActivity.RESULT_RETURN_FROM_CHECKOUT, null)
        assertTrue(d.isFinishing)
        assertEquals(1051, shadowOf(d).resultCode)
    }

    @Test
    fun detailClosesWithoutInvoiceAndHidesPayWhenNothingIsDue() {
        // An intent without invoice extras makes the detail screen finish at once.
        assertTrue(detail(Intent(ctx, InvoiceDetailActivity::class.java)).isFinishing)
        val paid = detail(getStartingIntent(ctx, 2001, 0, 0))
        Await.until { text(paid, R.id.invoiceNumberTextView) == "Invoice #INV-2001" }
        // Nothing is due on 2001, so the screen stays open and the pay button is hidden.
        assertFalse(paid.isFinishing || paid.findViewById<View>(R.id.payButton).isShown)
        detail(getStartingIntent(ctx, 4001, 0, 0))
        // There is no invoice 4001 in the store, which ends in the "Invoice not found" toast.
        Await.until { ShadowToast.getTextOfLatestToast() == "Invoice not found" }
    }
}
