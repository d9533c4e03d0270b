package prilatia.net.optixapp.utilities

import android.widget.ImageView
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R

/**
 * Shows a user's picture, cropped to sizePx square, through the app's ImageLoader. A null or empty
 * url (or a failed load) shows the avatar placeholder. The user's name becomes the content
 * description.
 */
fun ImageView.loadAvatar(imageUrl: String?, sizePx: Int, userId: Int, name: String, surname: String) {
    contentDescription = AppUtil.formatUserName(name, surname)
    val picasso = PrilatiaApplication.instance(context).imageLoader.picasso
    if (imageUrl.isNullOrEmpty()) {
        picasso.cancelRequest(this)
        setImageResource(R.drawable.avatar_placeholder)
        return
    }
    picasso.load(imageUrl)
        .resize(sizePx, sizePx)
        .centerCrop()
        .placeholder(R.drawable.avatar_placeholder)
        .error(R.drawable.avatar_placeholder)
        .into(this)
}
