package prilatia.net.optixapp.connect.data

import javax.inject.Singleton

/**
 * Conversations between members. ChatActivity receives it; nothing in this part of the app calls it
 * yet.
 */
@Singleton
class ConnectRepository
