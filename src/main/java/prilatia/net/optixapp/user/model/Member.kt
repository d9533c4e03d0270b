package prilatia.net.optixapp.user.model

import prilatia.net.optixapp.teams.model.Organization

/**
 * A member of the venue and the organizations (teams) it belongs to.
 */
data class Member(val memberId: Int, val organizationArrayList: ArrayList<Organization>)
