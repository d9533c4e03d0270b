package prilatia.net.optixapp.utilities

import com.squareup.picasso.Picasso

/**
 * The app's image loader: holds the Picasso instance the injector built.
 */
class ImageLoader(val picasso: Picasso)
