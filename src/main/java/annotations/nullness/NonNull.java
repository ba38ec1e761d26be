/*
 * Qualifier annotation for methods, parameters and fields; lacking a Retention, it keeps the
 * default CLASS retention.
 */
package annotations.nullness;

import javax.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Qualifier
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface NonNull {
}
