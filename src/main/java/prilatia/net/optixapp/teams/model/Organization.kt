package prilatia.net.optixapp.teams.model

/**
 * A team (organization) a member belongs to.
 */
data class Organization(val organizationId: Int, val name: String)
