package mlkit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Exception that has an error code. */
public class MlKitException extends Exception
{

    /**
     * Codes are plain ints in the groups 1 to 17, 100 to 102, 200 to 207 and 300 to 301. As
     * constants, they are inlined into callers.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;

    public static final int CODE_16 = 16;

    public static final int CODE_17 = 17;

    public static final int CODE_100 = 100;

    public static final int CODE_101 = 101;

    public static final int CODE_102 = 102;

    public static final int CODE_200 = 200;

    public static final int CODE_201 = 201;

    public static final int CODE_202 = 202;

    public static final int CODE_203 = 203;

    public static final int CODE_204 = 204;

    public static final int CODE_205 = 205;

    public static final int CODE_206 = 206;

    public static final int CODE_207 = 207;

    @ErrorCode private final int errorCode;

    @KeepForSdk
    public MlKitException(@NonNull String message, @ErrorCode int errorCode) {
        // checkNotEmpty runs before the superclass constructor, so a null or empty message throws
        // instead of yielding an MlKitException.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.errorCode = errorCode;
    }

    /** Gets the error code. */
    @ErrorCode
    public int getErrorCode() {
        return errorCode;
    }

    @KeepForSdk
    public MlKitException(@NonNull String message, @ErrorCode int errorCode, @Nullable Throwable e) {
        // This applies the same message check as the two-argument constructor. The cause may be
        // null.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), e);
        this.errorCode = errorCode;
    }

    /** The collection of ML Kit error codes. */
    @Retention(RetentionPolicy.CLASS)
    public @interface ErrorCode {}

    @KeepForSdk
    public static final int CODE_300 = 300;

    @KeepForSdk public static final int CODE_301 = 301;
}
