/*
 * Names the three delivery choices, with no data attached.
 */
package app.checkout2

enum class DeliveryMethod {
    Invoice,
    Delivery,
    Manual,
    ;
}
