/*
 * Runtime-retained javax.inject scope annotation; bindings marked with it are cached once per
 * component carrying this scope.
 */
package app.callbacks;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentMarker {
}
