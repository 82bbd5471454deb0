/*
 * Exception subclass with no message, cause or members of its own.
 */
package ag.saitow.tyres.android.base.exceptions

class OrderException : Exception()
