// Stand-in for com.gojuno.koptional (Optional, Some, None), which no registry serves.
package com.gojuno.koptional

/**
 * A value that is there (Some) or not (None); toNullable gives it or null.
 */
sealed class Optional<out T : Any> {
    abstract fun toNullable(): T?
}

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null

    override fun toString(): String = "None"
}
