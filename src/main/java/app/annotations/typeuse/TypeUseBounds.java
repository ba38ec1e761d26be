/*
 * Checker Framework qualifier that may be written only on explicit lower and upper bounds. It sits
 * below both TypeUseValue and TypeUseDefault, so it is a subtype of each. Runtime retention keeps
 * it visible to reflection.
 */
package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@SubtypeOf({TypeUseValue.class, app.annotations.typeuse.TypeUseDefault.class})
public @interface TypeUseBounds {
}
