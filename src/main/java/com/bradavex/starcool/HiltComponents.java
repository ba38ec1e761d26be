/*
 * Declares the scoped components and their parent-to-child order. Singleton is at the top, then
 * activity-retained, activity and fragment. View components sit under activity and fragment,
 * view-model under activity-retained, and service under singleton. Each abstract class names the
 * scope its bindings live in and lists the entry-point interfaces the generated component must
 * implement. Adding an injected activity or fragment therefore means adding its injector interface
 * to ActivityC or FragmentC. The nested Builder interfaces are what the runtime component managers
 * use to create a child component for each Android object.
 */
package com.bradavex.starcool;

import com.bradavex.starcool.ui.DialogActivityComponent;
import com.bradavex.starcool.ui.GuidedTroubleShootingComponent;
import com.bradavex.starcool.ui.MainActivityComponent;
import com.bradavex.starcool.ui.ServiceGuideDialogComponent;
import com.bradavex.starcool.ui.about.AboutActivityInjector;
import com.bradavex.starcool.ui.about.AboutFragmentInjector;
import com.bradavex.starcool.ui.advisory.AdvisoryFragmentInjector;
import com.bradavex.starcool.ui.alarm.AlarmDetailsFragmentInjector;
import com.bradavex.starcool.ui.alarm.AlarmFragmentInjector;
import com.bradavex.starcool.ui.camera.CameraActivityComponent;
import com.bradavex.starcool.ui.connectionprogress.ConnectionProgressFragmentComponent;
import com.bradavex.starcool.ui.dashboard.DashboardFragmentComponent;
import com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragmentComponent;
import com.bradavex.starcool.ui.debug.DebugActivityComponent;
import com.bradavex.starcool.ui.debug.DebugFragmentComponent;
import com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragmentComponent;
import com.bradavex.starcool.ui.imagepicker.ImageCaptureActivityComponent;
import com.bradavex.starcool.ui.imagepicker.ImageGalleryActivityComponent;
import com.bradavex.starcool.ui.itistatus.ITIFinalizeFragmentComponent;
import com.bradavex.starcool.ui.itistatus.ITIStatusFragmentComponent;
import com.bradavex.starcool.ui.licences.LicencesFragmentComponent;
import com.bradavex.starcool.ui.notification.NotificationDetailsFragmentComponent;
import com.bradavex.starcool.ui.notification.NotificationFragmentComponent;
import com.bradavex.starcool.ui.scanner.ScannerDialogFragmentComponent;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragmentComponent;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragmentComponent;
import com.bradavex.starcool.ui.serviceGuides.ServiceGuideDetailsFragmentComponent;
import com.bradavex.starcool.ui.serviceGuides.ServiceGuidesFilterFragmentComponent;
import com.bradavex.starcool.ui.serviceGuides.ServiceGuidesFragmentComponent;
import com.bradavex.starcool.ui.setpoints.EditSetPointsFragmentComponent;
import com.bradavex.starcool.ui.toolkit.ToolkitCalculatorFragmentComponent;
import com.bradavex.starcool.ui.troubleShooting.TroubleShootingFragmentComponent;
import com.bradavex.starcool.ui.warranty.WarrantyFragmentComponent;
import com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairFragmentComponent;
import com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListFragmentInjector;
import com.bradavex.starcool.ui.warranty.partsdetails.PartsDetailsFragmentComponent;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailFragmentComponent;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartFragmentComponent;
import com.bradavex.starcool.ui.warranty.userlocation.UserLocationFragmentComponent;
import com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckFragmentComponent;
import com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckResultFragmentComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The component tree that DaggerStarCoolComponent implements. Each class here is the contract the
 * Hilt runtime casts to: the application's component manager builds SingletonC, the activity and
 * fragment bases cast their component to the app's entry points, and the runtime managers reach
 * the child builders through the *ComponentBuilderEntryPoint interfaces.
 */
public final class HiltComponents {
  /**
   * A private constructor, because the class only groups the nested component types.
   */
  private HiltComponents() {
  }

  /**
   * The application-wide component, with one instance per application. It exposes the builders for
   * activity-retained and service components. It also exposes the application injector, which the
   * application base reaches by casting this component to BaseApplication_GeneratedInjector.
   */
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      BaseApplication_GeneratedInjector {
  }

  /**
   * Lives across an activity's configuration changes. ActivityComponentBuilderEntryPoint lets the
   * activity component manager create ActivityC from it. The lifecycle entry point gives access to
   * the retained lifecycle.
   */
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * The retained component manager gets this builder from the singleton component through its
     * builder entry point.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One component per activity instance. Besides the view-model factory entry points, it lists
   * each injected activity's interface. An activity whose interface is not listed here fails when
   * its Hilt base casts the component to that interface.
   */
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivityComponent,
      DialogActivityComponent,
      GuidedTroubleShootingComponent,
      ServiceGuideDialogComponent,
      AboutActivityInjector,
      DebugActivityComponent,
      ImageCaptureActivityComponent,
      ImageGalleryActivityComponent,
      CameraActivityComponent {
    /**
     * The activity component manager gets this builder from ActivityRetainedC.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One component per fragment. Alongside the fragment view-model factory entry point, it lists
   * one injector interface for each injected fragment, and each fragment's Hilt base casts the
   * component to its own interface.
   */
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      AboutFragmentInjector,
      AdvisoryFragmentInjector,
      AlarmDetailsFragmentInjector,
      AlarmFragmentInjector,
      ConnectionProgressFragmentComponent,
      DashboardFragmentComponent,
      DatalogConfigurationFragmentComponent,
      DebugFragmentComponent,
      DeviceInfoFragmentComponent,
      ITIFinalizeFragmentComponent,
      ITIStatusFragmentComponent,
      LicencesFragmentComponent,
      NotificationDetailsFragmentComponent,
      NotificationFragmentComponent,
      ScannerDialogFragmentComponent,
      SensorCalibrationFragmentComponent,
      SensorCalibrationProgressFragmentComponent,
      ServiceGuideDetailsFragmentComponent,
      ServiceGuidesFilterFragmentComponent,
      ServiceGuidesFragmentComponent,
      EditSetPointsFragmentComponent,
      ToolkitCalculatorFragmentComponent,
      TroubleShootingFragmentComponent,
      WarrantyFragmentComponent,
      AboutRepairFragmentComponent,
      ConfirmListFragmentInjector,
      PartsDetailsFragmentComponent,
      SearchPartDetailFragmentComponent,
      SearchPartFragmentComponent,
      UserLocationFragmentComponent,
      WarrantyCheckFragmentComponent,
      WarrantyCheckResultFragmentComponent {
    /**
     * The fragment component manager gets this builder from ActivityC through
     * FragmentComponentBuilderEntryPoint.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityC for views created with an activity context. No app-specific entry points
   * are listed for it.
   */
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ViewComponentBuilderEntryPoint on ActivityC.
     */
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A child of FragmentC for views inside a fragment, created through
   * ViewWithFragmentComponentBuilderEntryPoint. It shares the ViewScoped scope with ViewC.
   */
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Obtained from FragmentC, so a view in this component can reach fragment-scoped bindings.
     */
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityRetainedC, created once for each view model. ViewModelFactoriesEntryPoint
   * supplies Hilt's view-model factories.
   */
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * The Hilt view-model factory uses this builder each time it creates a view model.
     */
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One component per service, as a child of SingletonC. No service injectors are listed.
   */
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Obtained through ServiceComponentBuilderEntryPoint on SingletonC.
     */
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
