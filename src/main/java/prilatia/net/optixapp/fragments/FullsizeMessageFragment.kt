/*
 * Shows a full-size warning message chosen by a WarningMessageLayout.MessageType. setType may be
 * called before or after the view exists. It always stores the type and pushes it to the layout
 * when there is a view, and onViewCreated applies any stored type once the view is inflated. The
 * type is not written to savedInstanceState, so a recreated fragment applies nothing until setType
 * is called again.
 */
package prilatia.net.optixapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import prilatia.net.optixapp.R
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Fills its container with the text of a WarningMessageLayout.MessageType.
 */
class FullsizeMessageFragment : Fragment() {

    private var type: WarningMessageLayout.MessageType? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_fullsize_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This covers setType being called before the view existed, when the lookup in setType
        // found no view.
        type?.let { setType(it) }
    }

    fun setType(type: WarningMessageLayout.MessageType) {
        this.type = type
        // If the view is not created yet, or has no WarningMessageLayout with this id, the safe
        // calls skip the update and only the stored type changes.
        view?.findViewById<WarningMessageLayout>(R.id.warningMessageLayout)?.setMessageType(type)
    }
}
