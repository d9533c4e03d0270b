package prilatia.net.optixapp.connect.chat

import android.os.Bundle
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity

/**
 * The member's conversations.
 * Its content lies outside this part of the app; here it is a titled screen that other screens
 * and app links open.
 */
class ConversationsActivity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placeholder)
        setupDefaultToolbar(R.string.title_conversations)
    }
}
