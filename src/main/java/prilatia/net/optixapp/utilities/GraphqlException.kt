package prilatia.net.optixapp.utilities

/**
 * The first error of a GraphQL answer: its message, and extensions.detail when the server sent one.
 */
class GraphqlException(message: String?, val detail: String?) : Exception(message)
