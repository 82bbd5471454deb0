/*
 * Declares a runtime-retained, documented method annotation holding an array of string values plus
 * an allowUnsafeNonAsciiValues flag that defaults to false.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodValues {
    String[] value();

    boolean allowUnsafeNonAsciiValues() default false;
}
