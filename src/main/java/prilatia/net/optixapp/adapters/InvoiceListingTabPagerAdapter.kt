/*
 * Feeds the invoice tabs. Each position gets a new InvoiceListFragment whose arguments carry its
 * filter mode under INVOICE_TYPE, and each tab title is read from resources through the
 * application context. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is
 * resumed.
 */
package prilatia.net.optixapp.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment

/**
 * Two tabs: position 0 lists the unpaid invoices, position 1 the paid ones.
 */
class InvoiceListingTabPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Parallel to titles: the same index must mean the same tab in both arrays.
     */
    private val modes = arrayOf(InvoiceListFragment.InvoiceFilterMode.Unpaid, InvoiceListFragment.InvoiceFilterMode.Paid)
    private val titles = intArrayOf(R.string.invoices_tab_unpaid, R.string.invoices_tab_paid)

    override fun getCount(): Int = modes.size

    override fun getItem(position: Int): Fragment =
            InvoiceListFragment.newInstance().apply {
                // The mode travels in the arguments, which survive recreation of the fragment.
                arguments = Bundle().apply { putSerializable(InvoiceListFragment.INVOICE_TYPE, modes[position]) }
            }

    override fun getPageTitle(position: Int): CharSequence =
            PrilatiaApplication.getAppContext().getString(titles[position])
}
