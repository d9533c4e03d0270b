/*
 * Builds the invoice list screen: a toolbar with the invoices title, and a ViewPager whose pages
 * come from InvoiceListingTabPagerAdapter, with TabLayout tabs bound to it. Each page selection
 * sends one analytics event. Position 0 is tagged as unpaid and position 1 as paid, and any other
 * position sends the event with no tab property. The toolbar's home item acts like back.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.InvoiceListingTabPagerAdapter
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class InvoiceListActivity : GenericActivity() {

    private lateinit var viewPager: ViewPager
    private lateinit var adapter: InvoiceListingTabPagerAdapter

    companion object {
        fun getStartingIntent(context: Context): Intent =
                Intent(context, InvoiceListActivity::class.java)

        const val INVOICES_LOAD_LIMIT = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already true while the base onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_list)
        setupDefaultToolbar(getString(R.string.drawer_item_invoices))

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewPager = findViewById(R.id.invoicePager)

        adapter = InvoiceListingTabPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        // Called after the adapter is attached, so the tabs are filled from that adapter's pages
        // and stay in step with swipes.
        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Starts empty, so a position past 1 still sends the event, just without a tab
                // entry.
                val properties: HashMap<String, String> = hashMapOf()
                if (position == 0) {
                    properties["tab"] = "unpaid"
                } else if (position == 1) {
                    properties["tab"] = "paid"
                }
                AmplitudeAnalytics.trackEvent(this@InvoiceListActivity, "Invoices List - Switch tab", properties)
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Handled here and reported as consumed, so the base class never sees the home item.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
