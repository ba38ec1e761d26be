package app.annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotations.meta.ForTypes;
import app.annotations.meta.LocationKinds;
import app.annotations.meta.TypeLocation;

/**
 * Limited to local and resource variables. Its ForTypes list is empty.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@LocationKinds({TypeLocation.LOCAL_VARIABLE, TypeLocation.RESOURCE_VARIABLE})
@ForTypes({})
public @interface TypeUseTarget {
	// Defaults to Object.class when omitted, matching TypeUseValue.
	Class<?> value() default Object.class;
}
