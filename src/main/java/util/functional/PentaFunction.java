/*
 * Combines five Object arguments and returns a raw Kotlin Triple.
 */
package util.functional;

import kotlin.Triple;

public interface PentaFunction<T1, T2, T3, T4, T5, R>
{
    Triple combine(Object t1, Object t2, Object t3, Object t4, Object t5);
}
