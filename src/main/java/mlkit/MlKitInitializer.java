package mlkit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.mlkit.common.sdkinternal.MlKitContext;

/** Entry points to initialize ML Kit. */
public class MlKitInitializer {

  /**
   * The constructor is private, so the class is used only through its static initialize method.
   */
  private MlKitInitializer() {}

  public static void initialize(@NonNull Context context) {
    MlKitContext.initializeIfNeeded(context);
  }
}
