/*
 * Sets a guide's content-type icon on an ImageView. The public entry point delegates to a private
 * switch that maps each type to a drawable.
 */
package com.bradavex.starcool.ui.serviceGuides;

import android.widget.ImageView;

import com.bradavex.starcool.R;
import com.bradavex.starcool.model.ServiceGuide;

public final class ServiceGuideIconBindings {
  public static final void setContentTypeIcon(ImageView view, final ServiceGuide.ContentType type) {
    applyIconResource(view, type);
  }

  private static final void applyIconResource(final ImageView view, final ServiceGuide.ContentType type) {
    int iconRes;
    // A null type throws NullPointerException here.
    switch (type) {
      case App: iconRes = R.drawable.ic_play_store_100; break;
      case Pdf: iconRes = R.drawable.ic_pdf_100; break;
      case Video: iconRes = R.drawable.ic_play_100; break;
      case Other: iconRes = R.drawable.ic_link_100; break;
      // Any other constant leaves the view's current image as it is.
      default: return;
    }

    view.setImageResource(iconRes);
  }
}
