/*
 * Three int mode constants, 0 to 2, and a marker annotation, all restricted to the library group;
 * the private constructor keeps the class from being instantiated.
 */
package app.constants;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Integer mode constants for use within the library group.
 */
@RequiresApi(21)
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LibraryGroupConstants {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    // With SOURCE retention the compiler discards this annotation.
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LibraryOnly {
    }

    private LibraryGroupConstants() {
    }
}
