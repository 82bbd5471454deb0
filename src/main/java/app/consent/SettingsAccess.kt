/*
 * Gives access to two ConsentViewModel instances, called primary and secondary.
 */
package app.consent

interface SettingsAccess {
    fun getPrimary(): ConsentViewModel
    fun getSecondary(): ConsentViewModel
}
