/*
 * Declares a runtime-retained, documented parameter annotation holding one required string value
 * and an allowUnsafeNonAsciiValues flag defaulting to false.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamValue {
    String value();

    boolean allowUnsafeNonAsciiValues() default false;
}
