/*
 * Home screen. It has a titled toolbar and a button that opens InvoiceListActivity, and it calls
 * UpdateDeviceInfoService.sync each time it is created.
 */
package prilatia.net.optixapp.activities

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity
import prilatia.net.optixapp.services.UpdateDeviceInfoService

/**
 * Home: the entry to the invoices. Opening it sends this device's information to the server.
 */
class HomeActivity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Sets the toolbar directly rather than through setupDefaultToolbar, so this screen shows
        // no up arrow.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.app_name)

        findViewById<Button>(R.id.invoicesButton).setOnClickListener {
            startActivity(InvoiceListActivity.getStartingIntent(this))
        }

        // Runs on every onCreate, so it also runs when a rotation recreates the activity.
        UpdateDeviceInfoService.sync(this)
    }
}
