package prilatia.net.optixapp.feed.model

/**
 * Marks listeners of actions taken on feed items.
 */
interface FeedActionListener
