/*
 * Bottom sheet for picking a payout method. The companion opener stores everything in the fragment
 * arguments, so the sheet can be rebuilt from them after recreation. onCreateView draws one row
 * per name, and a tap forwards that row's id with the member, team and venue ids to
 * MainPaymentMethodsActivity, then closes the sheet. The screen is started from the host activity,
 * so its result reaches the activity, not this fragment.
 */
package prilatia.net.optixapp.payments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import prilatia.net.optixapp.R
import prilatia.net.optixapp.venue.model.PayoutMethod

/**
 * Lists the venue's payout methods. Tapping one opens MainPaymentMethodsActivity for request code
 * 9 from the host activity, which refreshes its payment options when that screen returns.
 */
class PaymentSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The host activity compares returning results against this code to know
         * MainPaymentMethodsActivity has finished.
         */
        const val ADD_PAYMENT_METHOD_REQUEST_CODE = 9
        const val EXTRA_PAYOUT_METHOD_ID = "extra:payout_method_id"
        /**
         * The member, team and venue keys name both the sheet's arguments and the extras of the
         * started intent.
         */
        const val EXTRA_MEMBER_ID = "extra:member_id"
        const val EXTRA_TEAM_ID = "extra:team_id"
        const val EXTRA_VENUE_ID = "extra:venue_id"
        private const val ARG_TITLE = "title"
        private const val ARG_METHOD_IDS = "method_ids"
        private const val ARG_METHOD_NAMES = "method_names"
        private const val TAG = "PaymentSelectionBottomSheetFragment"

        fun openPaymentSelectionBottomSheetFragment(activity: AppCompatActivity, title: String,
                                                    payoutMethods: List<PayoutMethod>,
                                                    memberId: Int, teamId: Int, venueId: Int) {
            val fragment = PaymentSelectionBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                // Ids and names go in as two lists in the same order, so position i in one matches
                // position i in the other. onCreateView relies on that when it wires each row's
                // tap to ids[index].
                putStringArrayList(ARG_METHOD_IDS, ArrayList(payoutMethods.map { it.methodId }))
                putStringArrayList(ARG_METHOD_NAMES, ArrayList(payoutMethods.map { it.name }))
                putInt(EXTRA_MEMBER_ID, memberId)
                putInt(EXTRA_TEAM_ID, teamId)
                putInt(EXTRA_VENUE_ID, venueId)
            }
            fragment.show(activity.supportFragmentManager, TAG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_payment_selection_bottom_sheet, container, false)
        // Throws IllegalStateException when no arguments were set, which happens if the sheet is
        // created without the companion opener.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.paymentSelectionTitle).text = args.getString(ARG_TITLE)

        val list = view.findViewById<LinearLayout>(R.id.paymentSelectionList)
        // A missing list becomes empty, which gives a sheet with a title and no rows.
        val ids = args.getStringArrayList(ARG_METHOD_IDS) ?: arrayListOf()
        val names = args.getStringArrayList(ARG_METHOD_NAMES) ?: arrayListOf()
        names.forEachIndexed { index, name ->
            val row = inflater.inflate(R.layout.list_item_payout_method, list, false) as TextView
            row.text = name
            row.setOnClickListener { onMethodChosen(ids[index]) }
            list.addView(row)
        }
        return view
    }

    private fun onMethodChosen(methodId: String?) {
        val args = requireArguments()
        val activity = requireActivity()
        val intent = MainPaymentMethodsActivity.getStartingIntent(activity)
                .putExtra(EXTRA_PAYOUT_METHOD_ID, methodId)
                .putExtra(EXTRA_MEMBER_ID, args.getInt(EXTRA_MEMBER_ID))
                .putExtra(EXTRA_TEAM_ID, args.getInt(EXTRA_TEAM_ID))
                .putExtra(EXTRA_VENUE_ID, args.getInt(EXTRA_VENUE_ID))
        activity.startActivityForResult(intent, ADD_PAYMENT_METHOD_REQUEST_CODE)
        dismiss()
    }
}
