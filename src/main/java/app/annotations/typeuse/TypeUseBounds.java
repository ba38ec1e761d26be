package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotations.meta.BoundKinds;
import app.annotations.meta.ForTypes;
import app.annotations.meta.TypeLocation;

/**
 * Applies only to explicit lower and upper bounds. Its RUNTIME retention lets reflection read it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@BoundKinds({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@ForTypes({TypeUseValue.class, app.annotations.typeuse.TypeUseDefault.class})
public @interface TypeUseBounds {
}
