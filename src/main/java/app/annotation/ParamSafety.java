/*
 * Declares a runtime-retained, documented parameter annotation whose only element is an
 * allowUnsafeNonAsciiValues flag, false unless set.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@Documented
public @interface ParamSafety {
    boolean allowUnsafeNonAsciiValues() default false;
}
