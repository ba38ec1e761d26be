package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotations.meta.Flagged;
import app.annotations.meta.ForTypes;
import app.annotations.meta.LocationKinds;
import app.annotations.meta.TypeLocation;

/**
 * Covers implicit upper and lower bounds and exception parameters, not explicit bounds.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@LocationKinds({TypeLocation.IMPLICIT_UPPER_BOUND, TypeLocation.IMPLICIT_LOWER_BOUND, TypeLocation.EXCEPTION_PARAMETER})
@ForTypes(TypeUseTarget.class)
@Flagged
public @interface TypeUseDefault {
}
