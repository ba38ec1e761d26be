/*
 * Marker annotation for types, fields, methods and constructors; with no Retention given, it
 * defaults to CLASS retention.
 */
package annotations.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import com.google.android.gms.common.annotation.KeepForSdk;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@KeepForSdk
public @interface Marker {
}
