package cooperation

import ag.saitow.tyres.android.R

/**
 * The cooperation (dealer network) the user belongs to, as the server names it by id: the code
 * sent with an order, the icon that marks the cooperation's distributors and offers, and the
 * product rules of the cooperation (none are known to the app, so every product may be ordered).
 */
class CooperationState private constructor(
    @JvmField val id: Int,
    @JvmField val code: Int?,
    @JvmField val iconRes: Int,
    @JvmField val productPattern: Regex?,
    @JvmField val restricted: Boolean
) : java.io.Serializable {

    companion object {
        /**
         * This is the single instance for no cooperation: it has no code, icon 0, no pattern and
         * no restriction.
         */
        @JvmField
        val NoCooperation = CooperationState(0, null, 0, null, false)

        /** Ids of 0 and below (and none) mean no cooperation. */
        @JvmStatic
        fun fromId(id: Int?): CooperationState =
            if (id == null || id <= 0) NoCooperation
            else CooperationState(id, id, R.drawable.ic_cooperation, null, false)
    }
}
