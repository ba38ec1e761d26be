/*
 * Qualifier directly under TypeUseTarget and beside TypeUseDefault, with no DefaultFor of its own.
 */
package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeUseTarget.class)
public @interface TypeUseValue {
	// Class argument that defaults to Object.class when omitted.
	Class<?> value() default Object.class;
}
