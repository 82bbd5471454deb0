/*
 * Names a screen and its class for tracker screen-view reports.
 */
package app.fragment

interface FragmentInfo {
    val screenName: String
    val className: String
}
