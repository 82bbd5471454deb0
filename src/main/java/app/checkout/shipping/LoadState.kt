package app.checkout.shipping

/**
 * Whether the checkout's first distributor lookup is still to come (Initial) or has answered.
 */
enum class LoadState {
    Initial,
    /**
     * Any answer to the first lookup; Initial holds only before it.
     */
    None,
}
