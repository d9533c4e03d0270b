package prilatia.net.optixapp.dataModels.exceptions

/**
 * An error answer of the REST API: HTTP status or the body's "code", its "message" and "detail".
 */
class ApiRequestException(val code: Int, val errorMessage: String, val detail: String) :
    Exception(errorMessage)
