/*
 * Entry point installed in the fragment component. The details fragment base casts its generated
 * component to this type and calls the method once, on attach.
 */
package com.bradavex.starcool.ui.serviceGuides;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ServiceGuideDetailsFragment.class)
@GeneratedEntryPoint
public interface ServiceGuideDetailsFragmentComponent {
  void injectServiceGuideDetailsFragment(ServiceGuideDetailsFragment fragment);
}
