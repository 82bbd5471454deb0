package ag.saitow.tyres.android.checkout.exceptions

/**
 * Thrown if there is no available distributor
 */
class NoDistributorFoundException: Exception()
