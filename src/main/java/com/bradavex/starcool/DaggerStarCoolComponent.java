/*
 * Builds the application's dependency graph for Android injection. A builder creates the
 * application-wide component, which hands out builders for the retained-activity, activity,
 * fragment, view, view-with-fragment, service and ViewModel components, and each child keeps
 * references back to its parents. Application-wide objects such as the HTTP client, the JSON
 * converter, the database, the DAOs, the API services and one shared ModemConnectionViewModel are
 * made lazily by integer-keyed switching providers, and DoubleCheck caches each of them once.
 * Repositories are rebuilt on every request. Activities and fragments get their fields through
 * static members-injector calls, and ViewModels are built on demand from a key set and a map from
 * class name to provider. The application component must exist first, because every child reaches
 * its singletons through it.
 */
package com.bradavex.starcool;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.bradavex.starcool.data.MediaRepository;
import com.bradavex.starcool.data.ServiceGuideRepository;
import com.bradavex.starcool.data.WarrantyRepository;
import com.bradavex.starcool.db.StarCoolDB;
import com.bradavex.starcool.di.AnalyticsModule;
import com.bradavex.starcool.di.ApiServiceFactory;
import com.bradavex.starcool.di.ApplicationDataFactory;
import com.bradavex.starcool.di.AuthServiceFactory;
import com.bradavex.starcool.di.BluetoothLeFactory;
import com.bradavex.starcool.di.BluetoothLeServiceFactory;
import com.bradavex.starcool.di.BluetoothModule;
import com.bradavex.starcool.di.BluetoothRepositoryFactory;
import com.bradavex.starcool.di.CacheDirFactory;
import com.bradavex.starcool.di.ContextLocalStoreFactory;
import com.bradavex.starcool.di.DashboardModule;
import com.bradavex.starcool.di.DashboardViewModelFactory;
import com.bradavex.starcool.di.DatabaseFactory;
import com.bradavex.starcool.di.DatabaseFileFactory;
import com.bradavex.starcool.di.DatabaseModule;
import com.bradavex.starcool.di.DateFormatFactory;
import com.bradavex.starcool.di.ErrorResultJsonAdapterFactory;
import com.bradavex.starcool.di.FileModule;
import com.bradavex.starcool.di.FilesDirFactory;
import com.bradavex.starcool.di.LicenceListJsonAdapterFactory;
import com.bradavex.starcool.di.MoshiFactory;
import com.bradavex.starcool.di.MoshiFactory2;
import com.bradavex.starcool.di.NetworkModule;
import com.bradavex.starcool.di.OkHttpClientFactory;
import com.bradavex.starcool.di.RetrofitFactory;
import com.bradavex.starcool.di.RetrofitServiceFiveFactory;
import com.bradavex.starcool.di.RetrofitServiceFourFactory;
import com.bradavex.starcool.di.RetrofitServiceOneFactory;
import com.bradavex.starcool.di.RetrofitServiceThreeFactory;
import com.bradavex.starcool.di.RetrofitServiceTwoFactory;
import com.bradavex.starcool.di.StarCoolDaoEightFactory;
import com.bradavex.starcool.di.StarCoolDaoFiveFactory;
import com.bradavex.starcool.di.StarCoolDaoFourFactory;
import com.bradavex.starcool.di.StarCoolDaoOneFactory;
import com.bradavex.starcool.di.StarCoolDaoSevenFactory;
import com.bradavex.starcool.di.StarCoolDaoSixFactory;
import com.bradavex.starcool.di.StarCoolDaoThreeFactory;
import com.bradavex.starcool.di.StarCoolDaoTwoFactory;
import com.bradavex.starcool.di.StarCoolDatabaseFactory;
import com.bradavex.starcool.di.TimeFormatFactory;
import com.bradavex.starcool.di.UiMainViewModelFactory;
import com.bradavex.starcool.di.UiModule;
import com.bradavex.starcool.di.UtilFactory;
import com.bradavex.starcool.model.ErrorResult;
import com.bradavex.starcool.ui.ContentRenderingEngine;
import com.bradavex.starcool.ui.DialogActivity;
import com.bradavex.starcool.ui.DialogActivity_MembersInjector;
import com.bradavex.starcool.ui.GuidedTroubleShootingDialogActivity;
import com.bradavex.starcool.ui.MainActivity;
import com.bradavex.starcool.ui.MainActivity_MembersInjector;
import com.bradavex.starcool.ui.ServiceGuideDialogActivity;
import com.bradavex.starcool.ui.about.AboutActivity;
import com.bradavex.starcool.ui.about.AboutFragment;
import com.bradavex.starcool.ui.about.AboutFragmentMembersInjector;
import com.bradavex.starcool.ui.advisory.AdvisoryFragment;
import com.bradavex.starcool.ui.advisory.AdvisoryFragmentMembersInjector;
import com.bradavex.starcool.ui.alarm.AlarmDetailsFragment;
import com.bradavex.starcool.ui.alarm.AlarmDetailsFragmentMembersInjector;
import com.bradavex.starcool.ui.alarm.AlarmFragment;
import com.bradavex.starcool.ui.alarm.AlarmViewModel;
import com.bradavex.starcool.ui.alarm.AlarmViewModelKeySetProvider;
import com.bradavex.starcool.ui.camera.CameraActivity;
import com.bradavex.starcool.ui.camera.CameraViewModel;
import com.bradavex.starcool.ui.camera.CameraViewModelKeySetFactory;
import com.bradavex.starcool.ui.connectionprogress.ConnectionProgressFragment;
import com.bradavex.starcool.ui.connectionprogress.ConnectionProgressFragmentMembersInjector;
import com.bradavex.starcool.ui.dashboard.DashboardFragment;
import com.bradavex.starcool.ui.dashboard.DashboardFragmentMembersInjector;
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragment;
import com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragmentMembersInjector;
import com.bradavex.starcool.ui.debug.DebugActivity;
import com.bradavex.starcool.ui.debug.DebugFragment;
import com.bradavex.starcool.ui.debug.DebugFragmentMembersInjector;
import com.bradavex.starcool.ui.debug.DebugViewModel;
import com.bradavex.starcool.ui.debug.DebugViewModelKeySetProvider;
import com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment;
import com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragmentMembersInjector;
import com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel;
import com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModelKeySetProvider;
import com.bradavex.starcool.ui.imagepicker.ImageCaptureActivity;
import com.bradavex.starcool.ui.imagepicker.ImageGalleryActivity;
import com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel;
import com.bradavex.starcool.ui.itistatus.ITIFinalizeFragment;
import com.bradavex.starcool.ui.itistatus.ITIFinalizeFragmentMembersInjector;
import com.bradavex.starcool.ui.itistatus.ITIStatusFragment;
import com.bradavex.starcool.ui.itistatus.ITIStatusFragmentMembersInjector;
import com.bradavex.starcool.ui.licences.LicencesFragment;
import com.bradavex.starcool.ui.licences.LicencesViewModel;
import com.bradavex.starcool.ui.licences.LicencesViewModelKeySetFactory;
import com.bradavex.starcool.ui.notification.NotificationDetailsFragment;
import com.bradavex.starcool.ui.notification.NotificationFragment;
import com.bradavex.starcool.ui.notification.NotificationFragmentMembersInjector;
import com.bradavex.starcool.ui.notification.NotificationsViewModel;
import com.bradavex.starcool.ui.notification.NotificationsViewModelKeySetFactory;
import com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel;
import com.bradavex.starcool.ui.scanner.ViewModelKeySetProvider;
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment;
import com.bradavex.starcool.ui.scanner.ScannerDialogFragment_MembersInjector;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragment;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragment_MembersInjector;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragment;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragment_MembersInjector;
import com.bradavex.starcool.ui.serviceGuides.ServiceGuideDetailsFragment;
import com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel;
import com.bradavex.starcool.ui.serviceGuides.ServiceGuidesFilterFragment;
import com.bradavex.starcool.ui.serviceGuides.ServiceGuidesFragment;
import com.bradavex.starcool.ui.serviceGuides.ServiceGuidesFragmentMembersInjector;
import com.bradavex.starcool.ui.setpoints.EditSetPointsFragment;
import com.bradavex.starcool.ui.setpoints.EditSetPointsFragmentMembersInjector;
import com.bradavex.starcool.ui.toolkit.ToolkitCalculatorFragment;
import com.bradavex.starcool.ui.toolkit.ToolkitCalculatorFragmentMembersInjector;
import com.bradavex.starcool.ui.toolkit.ToolkitViewModel;
import com.bradavex.starcool.ui.toolkit.ToolkitViewModelKeySetFactory;
import com.bradavex.starcool.ui.troubleShooting.TroubleShootingFragment;
import com.bradavex.starcool.ui.troubleShooting.TroubleShootingFragmentMembersInjector;
import com.bradavex.starcool.ui.troubleShooting.TroubleShootingViewModel;
import com.bradavex.starcool.ui.troubleShooting.TroubleShootingViewModelKeySetFactory;
import com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel;
import com.bradavex.starcool.ui.warranty.WarrantyFlowViewModelKeySet;
import com.bradavex.starcool.ui.warranty.WarrantyFragment;
import com.bradavex.starcool.ui.warranty.WarrantyFragmentMembersInjector;
import com.bradavex.starcool.ui.warranty.WarrantyViewModel;
import com.bradavex.starcool.ui.warranty.WarrantyViewModelKeySet;
import com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairFragment;
import com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel;
import com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModelKeySet;
import com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListFragment;
import com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListFragmentMembersInjector;
import com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModel;
import com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModelKeySetFactory;
import com.bradavex.starcool.ui.warranty.partsdetails.PartsDetailsFragment;
import com.bradavex.starcool.ui.warranty.partsdetails.PartsDetailsFragmentMembersInjector;
import com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel;
import com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModelKeySetFactory;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailFragment;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailFragment_MembersInjector;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel_ProvideKeySetFactory;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartFragment;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartFragment_MembersInjector;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel;
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel_ProvideKeySetFactory;
import com.bradavex.starcool.ui.warranty.userlocation.UserLocationFragment;
import com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModel;
import com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModelKeys;
import com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckFragment;
import com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckResultFragment;
import com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModel;
import com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModelKeys;
import com.bradavex.starcool.util.Analytics;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Holds no state of its own. The private constructor stops instantiation, so the only way in is
 * builder(), and every component type is a nested class.
 */
@DaggerGenerated
public final class DaggerStarCoolComponent {
  private DaggerStarCoolComponent() {
  }

  /**
   * Returns a new Builder on each call and shares nothing between builders. Two builds therefore
   * yield two independent graphs, each with its own set of cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances until build(). Only applicationContextModule is mandatory.
   * FileModule and UiModule get default instances when none were given, and the other module
   * setters null-check their argument without keeping it.
   */
  public static final class Builder {
    /**
     * Required input. It supplies the Application and Context objects that many singleton
     * providers read when they first run.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * FileModule instance that the component later passes to the three File providers (ids 0, 13
     * and 28 of the singleton switch).
     */
    private FileModule appModule;

    /**
     * UiModule instance that the component later passes to the two SimpleDateFormat providers (ids
     * 23 and 30) and the ContentRenderingEngine provider (id 25).
     */
    private UiModule viewModelModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null argument at once, so the error points at this call and not at
     * build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is
     *             a no-op.
     */
    @Deprecated
    public Builder bluetoothModule(BluetoothModule bluetoothModule) {
      // The null check still runs, so passing null throws NullPointerException even though the
      // module is not stored.
      Preconditions.checkNotNull(bluetoothModule);
      return this;
    }

    public HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws IllegalStateException when applicationContextModule was
      // never set. A builder without a context fails here rather than deep inside a provider on
      // first use.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A default module is created only when the caller supplied none, so an instance given
      // through appModule(...) or viewModelModule(...) is kept as it is.
      if (appModule == null) {
        this.appModule = new FileModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new UiModule();
      }
      // The new component receives all three modules. Calling build() again on the same builder
      // returns a second component with separate singletons that shares only the module objects.
      return new SingletonCImpl(applicationContextModule, appModule, viewModelModule);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is
     *             a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Replaces the FileModule that build() would otherwise create, so providers 0, 13 and 28
     * receive this instance.
     */
    public Builder appModule(FileModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is
     *             a no-op.
     */
    @Deprecated
    public Builder flagsModule(HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule flagsModule) {
      Preconditions.checkNotNull(flagsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is
     *             a no-op.
     */
    @Deprecated
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is
     *             a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Replaces the UiModule that build() would otherwise create, so providers 23, 25 and 30
     * receive this instance.
     */
    public Builder viewModelModule(UiModule viewModelModule) {
      this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is
     *             a no-op.
     */
    @Deprecated
    public Builder dashboardModule(DashboardModule dashboardModule) {
      Preconditions.checkNotNull(dashboardModule);
      return this;
    }
  }

  /**
   * Application-wide component. Each Provider field is wrapped in DoubleCheck, so each binding is
   * built on its first get() and the same object comes back afterwards. The helper methods below
   * that return repositories and storage build a new object on every call instead. Child
   * components read these fields directly through their singletonCImpl reference.
   */
  private static final class SingletonCImpl extends HiltComponents.SingletonC {
    private final FileModule fileModule;

    /**
     * Self reference that the nested providers and child builders receive. It lets static nested
     * classes read this component's fields and call its helper methods.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final ApplicationContextModule applicationContextModule;

    private final UiModule uiModule;

    private Provider<StarCoolDB> starCoolDb;

    private Provider<JsonAdapter.Factory> jsonAdapterFactory;

    private Provider<Moshi> moshi;

    private Provider<Retrofit> retrofit;

    private Provider<app.sync.ServiceGuideApi> serviceGuideApi;

    private Provider<app.sync.AlarmApi> alarmApi;

    private Provider<com.bradavex.starcool.db.AlarmDao> alarmDao;

    private Provider<com.bradavex.starcool.data.ImagesLoader> imagesLoader;

    private Provider<com.bradavex.starcool.data.AppPreferences> appPreferences;

    private Provider<app.sync.InboxApi> inboxApi;

    private Provider<com.bradavex.starcool.db.InboxMessageDao> inboxMessageDao;

    private Provider<app.sync.DongleSoftwareApi> dongleSoftwareApi;

    private Provider<File> cacheDir;

    private Provider<app.sync.WarrantyApi> warrantyApi;

    private Provider<com.bradavex.starcool.db.ContainerPartDao> containerPartDao;

    private Provider<com.bradavex.starcool.db.ServiceGuideDao> serviceGuideDao;

    private Provider<com.bradavex.starcool.db.UserLocationInfoDao> userLocationInfoDao;

    private Provider<com.bradavex.starcool.db.ClaimRequestDao> claimRequestDao;

    private Provider<JsonAdapter<ErrorResult>> errorResultJsonAdapter;

    private Provider<com.bradavex.starcool.db.ErrorDao> errorDao;

    private Provider<File> filesDir;

    private Provider<com.obnefen.bluetooth.le.BluetoothManager> bluetoothLe;

    private Provider<com.bradavex.starcool.bluetooth.le.DfuManager> bluetoothLeService;

    private Provider<Analytics> analytics;

    private Provider<com.bradavex.starcool.bluetooth.BluetoothManager> bluetoothManager;

    private Provider<com.bradavex.starcool.db.ConnectionHistoryDao> connectionHistoryDao;

    private Provider<com.bradavex.starcool.db.RepairHistoryDao> repairHistoryDao;

    private Provider<SimpleDateFormat> dateFormat;

    private Provider<app.sync.FirmwareApi> firmwareApi;

    private Provider<ContentRenderingEngine> contentRenderingEngine;

    private Provider<ModemConnectionViewModel> modemConnectionViewModel;

    private Provider<app.sync.VimeoApi> vimeoApi;

    private Provider<SimpleDateFormat> timeFormat;

    private Provider<File> logsFolder;

    private Provider<OkHttpClient> okHttpClient;

    private Provider<JsonAdapter<List<LicencesViewModel.Library>>> licenceListJsonAdapter;

    /**
     * The module fields are set before initialize(), so they are in place before any provider can
     * run. Providers read singletonCImpl.fileModule, uiModule and applicationContextModule only
     * when get() is called.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        FileModule appModuleParam, UiModule viewModelModuleParam) {
      this.fileModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.uiModule = viewModelModuleParam;
      initialize(applicationContextModuleParam, appModuleParam, viewModelModuleParam);
    }

    /**
     * Only creates lazy providers and builds no objects. The assignment order does not follow
     * dependencies: retrofit's provider needs okHttpClient and moshi, and moshi needs
     * jsonAdapterFactory. This is harmless because each SwitchingProvider reads its sibling fields
     * only inside get(), after the constructor has returned. Each id must match the case in
     * SwitchingProvider.get() that builds that type.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final FileModule appModuleParam, final UiModule viewModelModuleParam) {
      // Id 0 builds a File through DatabaseFileFactory. That File is what the application and
      // AboutFragment receive as their logs folder.
      this.logsFolder = DoubleCheck.provider(new SwitchingProvider<File>(singletonCImpl, 0));
      this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.jsonAdapterFactory = DoubleCheck.provider(new SwitchingProvider<JsonAdapter.Factory>(singletonCImpl, 5));
      this.moshi = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 4));
      // Retrofit (id 2) needs OkHttpClient (id 3) and Moshi (id 4), and Moshi needs the
      // JsonAdapter.Factory (id 5). The first request for any API service builds this whole chain
      // once.
      this.retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.alarmApi = DoubleCheck.provider(new SwitchingProvider<app.sync.AlarmApi>(singletonCImpl, 1));
      // One database object (id 7) backs every DAO. Ids 6, 11, 15, 21, 22, 27, 31, 32 and 34 all
      // call starCoolDb.get().
      this.starCoolDb = DoubleCheck.provider(new SwitchingProvider<StarCoolDB>(singletonCImpl, 7));
      this.alarmDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.AlarmDao>(singletonCImpl, 6));
      this.imagesLoader = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.data.ImagesLoader>(singletonCImpl, 8));
      // This one AppPreferences object goes into RefreshCoordinator, MainActivity, and the alarm,
      // inbox, dongle software, container part, connection session, firmware and service guide
      // repositories, so all of them share it.
      this.appPreferences = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.data.AppPreferences>(singletonCImpl, 9));
      this.inboxApi = DoubleCheck.provider(new SwitchingProvider<app.sync.InboxApi>(singletonCImpl, 10));
      this.inboxMessageDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.InboxMessageDao>(singletonCImpl, 11));
      this.dongleSoftwareApi = DoubleCheck.provider(new SwitchingProvider<app.sync.DongleSoftwareApi>(singletonCImpl, 12));
      // Cache directory (id 13). Both DongleSoftwareRepository and FirmwareRepository receive this
      // same File.
      this.cacheDir = DoubleCheck.provider(new SwitchingProvider<File>(singletonCImpl, 13));
      this.warrantyApi = DoubleCheck.provider(new SwitchingProvider<app.sync.WarrantyApi>(singletonCImpl, 14));
      this.containerPartDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.ContainerPartDao>(singletonCImpl, 15));
      this.bluetoothLe = DoubleCheck.provider(new SwitchingProvider<com.obnefen.bluetooth.le.BluetoothManager>(singletonCImpl, 18));
      this.bluetoothLeService = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.bluetooth.le.DfuManager>(singletonCImpl, 19));
      this.analytics = DoubleCheck.provider(new SwitchingProvider<Analytics>(singletonCImpl, 20));
      // bluetoothManager (id 17) depends on bluetoothLe (id 18), bluetoothLeService (id 19) and
      // analytics (id 20). Id 19 in turn builds a DongleSoftwareRepository of its own.
      this.bluetoothManager = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.bluetooth.BluetoothManager>(singletonCImpl, 17));
      this.connectionHistoryDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.ConnectionHistoryDao>(singletonCImpl, 21));
      this.repairHistoryDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.RepairHistoryDao>(singletonCImpl, 22));
      this.dateFormat = DoubleCheck.provider(new SwitchingProvider<SimpleDateFormat>(singletonCImpl, 23));
      this.firmwareApi = DoubleCheck.provider(new SwitchingProvider<app.sync.FirmwareApi>(singletonCImpl, 24));
      this.contentRenderingEngine = DoubleCheck.provider(new SwitchingProvider<ContentRenderingEngine>(singletonCImpl, 25));
      // ModemConnectionViewModel is scoped to this component, not to the ViewModel component, and
      // it is absent from getHiltViewModelMap. Id 16 builds exactly one instance, and every
      // activity and fragment that injects it shares that instance for the component's whole life.
      this.modemConnectionViewModel = DoubleCheck.provider(new SwitchingProvider<ModemConnectionViewModel>(singletonCImpl, 16));
      this.serviceGuideApi = DoubleCheck.provider(new SwitchingProvider<app.sync.ServiceGuideApi>(singletonCImpl, 26));
      this.serviceGuideDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.ServiceGuideDao>(singletonCImpl, 27));
      // filesDir (id 28), cacheDir (id 13) and logsFolder (id 0) are all of type File. Only the
      // field and the id tell them apart, so swapping ids would give a consumer the wrong
      // directory without any type error.
      this.filesDir = DoubleCheck.provider(new SwitchingProvider<File>(singletonCImpl, 28));
      this.vimeoApi = DoubleCheck.provider(new SwitchingProvider<app.sync.VimeoApi>(singletonCImpl, 29));
      // timeFormat (id 30) and dateFormat (id 23) are both SimpleDateFormat from UiModule.
      // dateFormat goes to MediaFileStorage. timeFormat goes to DeviceInfoFragment and
      // ITIStatusFragment.
      this.timeFormat = DoubleCheck.provider(new SwitchingProvider<SimpleDateFormat>(singletonCImpl, 30));
      this.userLocationInfoDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.UserLocationInfoDao>(singletonCImpl, 31));
      this.claimRequestDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.ClaimRequestDao>(singletonCImpl, 32));
      // The ErrorResult adapter (id 33) and, below, the licence list adapter (id 35) are both
      // derived from the cached Moshi instance.
      this.errorResultJsonAdapter = DoubleCheck.provider(new SwitchingProvider<JsonAdapter<ErrorResult>>(singletonCImpl, 33));
      this.errorDao = DoubleCheck.provider(new SwitchingProvider<com.bradavex.starcool.db.ErrorDao>(singletonCImpl, 34));
      this.licenceListJsonAdapter = DoubleCheck.provider(new SwitchingProvider<JsonAdapter<List<LicencesViewModel.Library>>>(singletonCImpl, 35));
    }

    @Override
    public void injectApplication(BaseApplication application) {
      // Fills the application's fields in place. The instance is neither replaced nor wrapped.
      injectBaseApplication(application);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set: no module contributes a value for this flag, so the library uses its default
      // behaviour for fragment contexts.
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder bound to this component, so every retained-activity scope
      // built from it is separate while sharing the same singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @CanIgnoreReturnValue
    private BaseApplication injectBaseApplication(BaseApplication instance) {
      // The File from provider 0, cached, and the same object AboutFragment later receives.
      BaseApplicationMembersInjector.injectLogsFolder(instance, logsFolder.get());
      // appServices() builds a new RefreshCoordinator on this call. Injecting the same application
      // twice would give it a second coordinator with its own repositories but the same File and
      // preferences.
      BaseApplicationMembersInjector.injectRefreshCoordinator(instance, appServices());
      return instance;
    }

    /**
     * Builds a new coordinator from four newly built repositories plus the shared AppPreferences.
     * Only injectBaseApplication calls it.
     */
    private app.sync.RefreshCoordinator appServices() {
      return new app.sync.RefreshCoordinator(authRepositoryFactory(), warrantyRepositoryFactory(), dongleSoftwareRepositoryFactory(), localRepositoryFactory(), appPreferences.get());
    }

    /**
     * Builds a new AlarmRepository on each call around the cached AlarmApi, AlarmDao, ImagesLoader
     * and AppPreferences. Its callers are appServices, AlarmViewModel, TroubleShootingViewModel
     * and provider 16. No two of them share a repository object, but all share the objects inside
     * it.
     */
    private com.bradavex.starcool.data.AlarmRepository authRepositoryFactory() {
      return new com.bradavex.starcool.data.AlarmRepository(alarmApi.get(), alarmDao.get(), imagesLoader.get(), appPreferences.get());
    }

    /**
     * Builds a new InboxRepository on each call. appServices and NotificationsViewModel each get
     * their own object over the same cached InboxApi, InboxMessageDao and preferences.
     */
    private com.bradavex.starcool.data.InboxRepository warrantyRepositoryFactory() {
      return new com.bradavex.starcool.data.InboxRepository(inboxApi.get(), inboxMessageDao.get(), appPreferences.get());
    }

    /**
     * Builds a new DongleSoftwareRepository on each call with the shared cache directory (id 13).
     * Its callers are appServices and provider 19.
     */
    private com.bradavex.starcool.data.DongleSoftwareRepository dongleSoftwareRepositoryFactory() {
      return new com.bradavex.starcool.data.DongleSoftwareRepository(dongleSoftwareApi.get(), appPreferences.get(), cacheDir.get());
    }

    /**
     * Builds a new ContainerPartRepository on each call. Its callers are appServices and the
     * DeviceInfo, PartsDetails, SearchPartDetail, SearchPart and Warranty ViewModels, each getting
     * a distinct object over the same WarrantyApi, preferences and DAO.
     */
    private com.bradavex.starcool.data.ContainerPartRepository localRepositoryFactory() {
      return new com.bradavex.starcool.data.ContainerPartRepository(warrantyApi.get(), appPreferences.get(), containerPartDao.get());
    }

    /**
     * Returns a new ConnectionSessionRepository per call, used by ModemConnectionViewModel and
     * DeviceInfoViewModel.
     */
    private com.bradavex.starcool.data.ConnectionSessionRepository dataSourceFactory() {
      // Because the object is unscoped, the copy held by the singleton ModemConnectionViewModel
      // lives as long as this component, while DeviceInfoViewModel's copy lives only as long as
      // that ViewModel.
      return new com.bradavex.starcool.data.ConnectionSessionRepository(connectionHistoryDao.get(), repairHistoryDao.get(), warrantyApi.get(), appPreferences.get());
    }

    private com.bradavex.starcool.data.MediaFileStorage mediaFileStorage() {
      // Builds a new MediaFileStorage on each call from the Application object and the cached
      // dateFormat (id 23). Its callers are provider 16 and ImageActivityViewModel.
      return new com.bradavex.starcool.data.MediaFileStorage(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), dateFormat.get());
    }

    private com.bradavex.starcool.data.FirmwareRepository deviceRepositoryFactory() {
      // Builds a new FirmwareRepository on each call with the same cache directory the dongle
      // software repository uses. Its callers are provider 16 and DeviceInfoViewModel.
      return new com.bradavex.starcool.data.FirmwareRepository(firmwareApi.get(), appPreferences.get(), cacheDir.get());
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Builds a new builder on each call. The resulting ServiceCImpl declares no injection
      // methods, so a service gets only its parent link from it.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Collects the two values that every ViewModel component needs before build(). It also keeps
     * the retained-activity component so the new ViewModel component sits beneath it.
     */
    private static final class ViewModelCBuilder implements HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public HiltComponents.ViewModelC build() {
        // Both checks throw IllegalStateException when the matching setter was not called, so a
        // ViewModel component is never created half-configured.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycleParam) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycleParam);
        return this;
      }
    }

    /**
     * Builder for the retained-activity scope. Its only parent is the application component.
     */
    private static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedC.Builder {
      private final SingletonCImpl singletonCImpl;

      private SavedStateHandleHolder savedStateHandleHolder;

      private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
      }

      @Override
      public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
      }

      @Override
      public HiltComponents.ActivityRetainedC build() {
        // build() checks no requirement, so it succeeds whether or not savedStateHandleHolder(...)
        // was called.
        return new ActivityRetainedCImpl(singletonCImpl);
      }
    }

    private static final class ServiceCBuilder implements HiltComponents.ServiceC.Builder {
      private final SingletonCImpl singletonCImpl;

      private Service service;

      private ServiceCBuilder(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
      }

      @Override
      public HiltComponents.ServiceC build() {
        // Throws IllegalStateException when service(...) was not called first.
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceCImpl(singletonCImpl, service);
      }

      @Override
      public ServiceCBuilder service(Service serviceParam) {
        this.service = Preconditions.checkNotNull(serviceParam);
        return this;
      }
    }

    /**
     * Builds a view component under an activity. A View must be supplied before build().
     */
    private static final class ViewCBuilder implements HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public HiltComponents.ViewC build() {
        // Throws IllegalStateException when view(...) was not called first.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }

      @Override
      public ViewCBuilder view(View viewParam) {
        this.view = Preconditions.checkNotNull(viewParam);
        return this;
      }
    }

    /**
     * Like ViewCBuilder, but it also carries the fragment component, so views inside a fragment
     * sit beneath that fragment.
     */
    private static final class ViewCWithFragmentCBuilder implements HiltComponents.ViewWithFragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private View view;

      private ViewCWithFragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }

      @Override
      public HiltComponents.ViewWithFragmentC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
      }

      @Override
      public ViewCWithFragmentCBuilder view(View viewParam) {
        this.view = Preconditions.checkNotNull(viewParam);
        return this;
      }
    }

    /**
     * Each fragment gets a new builder from ActivityCImpl.fragmentComponentBuilder(). The fragment
     * must be set before build().
     */
    private static final class FragmentCBuilder implements HiltComponents.FragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public HiltComponents.FragmentC build() {
        // Throws IllegalStateException when fragment(...) was not called first.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragmentParam) {
        this.fragment = Preconditions.checkNotNull(fragmentParam);
        return this;
      }
    }

    /**
     * Builds an activity component under a retained-activity component. The activity must be set
     * before build().
     */
    private static final class ActivityCBuilder implements HiltComponents.ActivityC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private Activity activity;

      private ActivityCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      @Override
      public HiltComponents.ActivityC build() {
        // Throws IllegalStateException when activity(...) was not called first.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
      }
    }

    /**
     * Declares no injection or accessor methods. It only carries references to its three parent
     * components.
     */
    private static final class ViewCImpl extends HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }
    }

    /**
     * One instance per fragment. Each inject method either sets nothing or forwards to a private
     * helper that fills fields from the application component's cached providers. No fragment here
     * receives an object scoped to a fragment or an activity.
     */
    private static final class FragmentCImpl extends HiltComponents.FragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public void injectToolkitCalculatorFragment(ToolkitCalculatorFragment fragment) {
        // The public inject methods forward to private helpers with a 2 suffix. Each helper
        // returns the instance, and these callers drop that return value.
        injectToolkitCalculatorFragment2(fragment);
      }

      @Override
      public void injectDebugFragment(DebugFragment fragment) {
        injectDebugFragment2(fragment);
      }

      @Override
      public void injectITIFinalizeFragment(ITIFinalizeFragment fragment) {
        injectITIFinalizeFragment2(fragment);
      }

      /**
       * Empty body, like those for AlarmFragment, ServiceGuidesFilterFragment and the other empty
       * methods below. They set nothing on the fragment but must exist because the parent type
       * declares them.
       */
      @Override
      public void injectLicencesFragment(LicencesFragment fragment) {
      }

      @Override
      public void injectTroubleShootingFragment(TroubleShootingFragment fragment) {
        injectTroubleShootingFragment2(fragment);
      }

      @Override
      public void injectAlarmFragment(AlarmFragment fragment) {
      }

      @Override
      public void injectEditSetPointsFragment(EditSetPointsFragment fragment) {
        injectEditSetPointsFragment2(fragment);
      }

      @Override
      public void injectSearchPartFragment(SearchPartFragment fragment) {
        injectSearchPartFragment2(fragment);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments reuse the activity's factory logic. ActivityCImpl builds a new factory on each
        // call, pairing the full ViewModel key set with a fresh ViewModelCBuilder.
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      @Override
      public void injectDeviceInfoFragment(DeviceInfoFragment fragment) {
        injectDeviceInfoFragment2(fragment);
      }

      @Override
      public void injectServiceGuidesFilterFragment(ServiceGuidesFilterFragment fragment) {
      }

      @Override
      public void injectServiceGuideDetailsFragment(ServiceGuideDetailsFragment fragment) {
      }

      @Override
      public void injectNotificationDetailsFragment(NotificationDetailsFragment fragment) {
      }

      @Override
      public void injectConnectionProgressFragment(ConnectionProgressFragment fragment) {
        injectConnectionProgressFragment2(fragment);
      }

      @Override
      public void injectITIStatusFragment(ITIStatusFragment fragment) {
        injectITIStatusFragment2(fragment);
      }

      @Override
      public void injectWarrantyCheckResultFragment(WarrantyCheckResultFragment fragment) {
      }

      @Override
      public void injectDashboardFragment(DashboardFragment fragment) {
        injectDashboardFragment2(fragment);
      }

      @Override
      public void injectPartsDetailsFragment(PartsDetailsFragment fragment) {
        injectPartsDetailsFragment2(fragment);
      }

      @Override
      public void injectNotificationFragment(NotificationFragment fragment) {
        injectNotificationFragment2(fragment);
      }

      @Override
      public void injectWarrantyCheckFragment(WarrantyCheckFragment fragment) {
      }

      @Override
      public void injectAdvisoryFragment(AdvisoryFragment fragment) {
        injectAdvisoryFragment2(fragment);
      }

      @Override
      public void injectWarrantyFragment(WarrantyFragment fragment) {
        injectWarrantyFragment2(fragment);
      }

      @Override
      public void injectDatalogConfigurationFragment(DatalogConfigurationFragment fragment) {
        injectDatalogConfigurationFragment2(fragment);
      }

      @Override
      public void injectAboutFragment(AboutFragment fragment) {
        injectAboutFragment2(fragment);
      }

      @Override
      public void injectConfirmListFragment(ConfirmListFragment fragment) {
        injectConfirmListFragment2(fragment);
      }

      @Override
      public void injectSensorCalibrationProgressFragment(SensorCalibrationProgressFragment fragment) {
        injectSensorCalibrationProgressFragment2(fragment);
      }

      @Override
      public void injectServiceGuidesFragment(ServiceGuidesFragment fragment) {
        injectServiceGuidesFragment2(fragment);
      }

      @Override
      public void injectSearchPartDetailFragment(SearchPartDetailFragment fragment) {
        injectSearchPartDetailFragment2(fragment);
      }

      @Override
      public void injectAboutRepairFragment(AboutRepairFragment fragment) {
      }

      @Override
      public void injectAlarmDetailsFragment(AlarmDetailsFragment fragment) {
        injectAlarmDetailsFragment2(fragment);
      }

      @Override
      public void injectUserLocationFragment(UserLocationFragment fragment) {
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // The new builder carries this fragment component as well, so a view created inside a
        // fragment can reach both the fragment and its activity.
        return new ViewCWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }

      @Override
      public void injectSensorCalibrationFragment(SensorCalibrationFragment fragment) {
        injectSensorCalibrationFragment2(fragment);
      }

      @Override
      public void injectScannerDialogFragment(ScannerDialogFragment fragment) {
        injectScannerDialogFragment2(fragment);
      }

      @CanIgnoreReturnValue
      private AboutFragment injectAboutFragment2(AboutFragment instance) {
        // logsFolder holds the File from singleton provider 0, the same object the application
        // received.
        AboutFragmentMembersInjector.injectLogsFolder(instance, singletonCImpl.logsFolder.get());
        // Analytics is cached (id 20), so every fragment and ViewModel that takes it shares one
        // instance.
        AboutFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private AdvisoryFragment injectAdvisoryFragment2(AdvisoryFragment instance) {
        // Receives the single application-wide ModemConnectionViewModel. State changed through it
        // in one screen is visible to every other activity and fragment holding the same
        // reference.
        AdvisoryFragmentMembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private AlarmDetailsFragment injectAlarmDetailsFragment2(AlarmDetailsFragment instance) {
        // ContentRenderingEngine is cached (id 25). This fragment, DeviceInfoFragment and provider
        // 16 share one engine.
        AlarmDetailsFragmentMembersInjector.injectRenderingEngine(instance, singletonCImpl.contentRenderingEngine.get());
        AlarmDetailsFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ConfirmListFragment injectConfirmListFragment2(ConfirmListFragment instance) {
        // ImagesLoader is cached (id 8), so this fragment shares it with the search-part
        // fragments, several ViewModels and the rendering engine.
        ConfirmListFragmentMembersInjector.injectImagesLoader(instance, singletonCImpl.imagesLoader.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ConnectionProgressFragment injectConnectionProgressFragment2(
          ConnectionProgressFragment instance) {
        // Receives the same shared ModemConnectionViewModel as the other screens.
        ConnectionProgressFragmentMembersInjector.injectViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
        // Receives the same shared ModemConnectionViewModel; the analytics field below gets the
        // cached instance from id 20.
        DashboardFragmentMembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        DashboardFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private DatalogConfigurationFragment injectDatalogConfigurationFragment2(
          DatalogConfigurationFragment instance) {
        // Receives the same shared ModemConnectionViewModel as the other screens.
        DatalogConfigurationFragmentMembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private DebugFragment injectDebugFragment2(DebugFragment instance) {
        // Receives the same shared ModemConnectionViewModel as the other screens.
        DebugFragmentMembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private DeviceInfoFragment injectDeviceInfoFragment2(DeviceInfoFragment instance) {
        // Receives five values, all of them cached singletons, so nothing here is created for this
        // fragment alone.
        DeviceInfoFragmentMembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        // The dateFormat member is filled from timeFormat (id 30), not from dateFormat (id 23).
        DeviceInfoFragmentMembersInjector.injectDateFormat(instance, singletonCImpl.timeFormat.get());
        DeviceInfoFragmentMembersInjector.injectRenderingEngine(instance, singletonCImpl.contentRenderingEngine.get());
        DeviceInfoFragmentMembersInjector.injectImagesLoader(instance, singletonCImpl.imagesLoader.get());
        DeviceInfoFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private EditSetPointsFragment injectEditSetPointsFragment2(EditSetPointsFragment instance) {
        // Receives the same shared ModemConnectionViewModel as the other screens.
        EditSetPointsFragmentMembersInjector.injectViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ITIFinalizeFragment injectITIFinalizeFragment2(ITIFinalizeFragment instance) {
        // Receives the same shared ModemConnectionViewModel as the other screens.
        ITIFinalizeFragmentMembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ITIStatusFragment injectITIStatusFragment2(ITIStatusFragment instance) {
        ITIStatusFragmentMembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        // Receives the same timeFormat instance as DeviceInfoFragment.
        ITIStatusFragmentMembersInjector.injectTimeStampFormatter(instance, singletonCImpl.timeFormat.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private NotificationFragment injectNotificationFragment2(NotificationFragment instance) {
        // Analytics comes from the cached provider, id 20.
        NotificationFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private PartsDetailsFragment injectPartsDetailsFragment2(PartsDetailsFragment instance) {
        // Analytics comes from the cached provider, id 20.
        PartsDetailsFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ScannerDialogFragment injectScannerDialogFragment2(ScannerDialogFragment instance) {
        // Receives the same shared ModemConnectionViewModel as the other screens.
        ScannerDialogFragment_MembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private SearchPartDetailFragment injectSearchPartDetailFragment2(
          SearchPartDetailFragment instance) {
        // Receives the cached ImagesLoader (id 8).
        SearchPartDetailFragment_MembersInjector.injectImagesLoader(instance, singletonCImpl.imagesLoader.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private SearchPartFragment injectSearchPartFragment2(SearchPartFragment instance) {
        // Receives the cached ImagesLoader (id 8), the same one SearchPartDetailFragment gets.
        SearchPartFragment_MembersInjector.injectImagesLoader(instance, singletonCImpl.imagesLoader.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private SensorCalibrationFragment injectSensorCalibrationFragment2(
          SensorCalibrationFragment instance) {
        // Receives the same shared ModemConnectionViewModel as the other screens.
        SensorCalibrationFragment_MembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private SensorCalibrationProgressFragment injectSensorCalibrationProgressFragment2(
          SensorCalibrationProgressFragment instance) {
        // Receives the same shared ModemConnectionViewModel as the calibration fragment, so both
        // see one connection state.
        SensorCalibrationProgressFragment_MembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ServiceGuidesFragment injectServiceGuidesFragment2(ServiceGuidesFragment instance) {
        // Analytics comes from the cached provider, id 20.
        ServiceGuidesFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private ToolkitCalculatorFragment injectToolkitCalculatorFragment2(
          ToolkitCalculatorFragment instance) {
        // Analytics comes from the cached provider, id 20.
        ToolkitCalculatorFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private TroubleShootingFragment injectTroubleShootingFragment2(TroubleShootingFragment instance) {
        // Analytics comes from the cached provider, id 20.
        TroubleShootingFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private WarrantyFragment injectWarrantyFragment2(WarrantyFragment instance) {
        // Analytics comes from the cached provider, id 20.
        WarrantyFragmentMembersInjector.injectAnalytics(instance, singletonCImpl.analytics.get());
        return instance;
      }
    }

    /**
     * Carries references to all four ancestor components and declares no injection methods.
     */
    private static final class ViewWithFragmentCImpl extends HiltComponents.ViewWithFragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

      private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }
    }

    /**
     * One instance per activity. Only MainActivity and DialogActivity get fields set; the other
     * activity inject methods are empty. It also owns the ViewModel factory path:
     * getHiltInternalFactoryFactory pairs the key set below with a new ViewModelCBuilder.
     */
    private static final class ActivityCImpl extends HiltComponents.ActivityC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl = this;

      private ActivityCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public void injectImageCaptureActivity(ImageCaptureActivity activity) {
      }

      @Override
      public void injectServiceGuideDialogActivity(ServiceGuideDialogActivity activity) {
      }

      @Override
      public void injectAboutActivity(AboutActivity activity) {
      }

      @Override
      public void injectDialogActivity(DialogActivity activity) {
        injectDialogActivity2(activity);
      }

      @Override
      public void injectMainActivity(MainActivity activity) {
        injectMainActivity2(activity);
      }

      @Override
      public Set<String> getViewModelKeys() {
        // Gathers one key from each of twenty key providers; the set is rebuilt on every call. It
        // names the ViewModels that the library's factory may create and must agree with the names
        // in ViewModelCImpl.getHiltViewModelMap. ImmutableSet.of drops duplicates, so two
        // providers returning the same string would shrink the set rather than fail.
        return ImmutableSet.of(AboutRepairViewModelKeySet.provideKeySet(),
            AlarmViewModelKeySetProvider.provideKeySet(), ViewModelKeySetProvider.provideKeys(),
            CameraViewModelKeySetFactory.provideKeySet(),
            ConfirmListViewModelKeySetFactory.keySetValue(),
            DebugViewModelKeySetProvider.provideKeySet(),
            DeviceInfoViewModelKeySetProvider.provideKeySet(),
            com.bradavex.starcool.ui.imagepicker.viewmodel.HiltViewModelKeySetFactory.provideKeySet(),
            LicencesViewModelKeySetFactory.provideKeyName(), NotificationsViewModelKeySetFactory.provideKeyName(),
            PartsDetailsViewModelKeySetFactory.keySetValue(),
            SearchPartDetailViewModel_ProvideKeySetFactory.provideKeySet(),
            SearchPartViewModel_ProvideKeySetFactory.provideKeySet(),
            com.bradavex.starcool.ui.serviceGuides.HiltViewModelKeySetFactory.keySet(), ToolkitViewModelKeySetFactory.newInstance(),
            TroubleShootingViewModelKeySetFactory.newInstance(),
            UserLocationViewModelKeys.provideKey(),
            WarrantyCheckViewModelKeys.provideKey(),
            WarrantyFlowViewModelKeySet.provideKeySet(), WarrantyViewModelKeySet.provideKeySet());
      }

      @Override
      public void injectGuidedTroubleShootingDialogActivity(GuidedTroubleShootingDialogActivity activity) {
      }

      @Override
      public void injectDebugActivity(DebugActivity activity) {
      }

      @Override
      public void injectCameraActivity(CameraActivity activity) {
      }

      @Override
      public void injectImageGalleryActivity(ImageGalleryActivity activity) {
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        // Returns a new view builder on each call, carrying this activity component and its
        // retained parent.
        return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Not cached: each ViewModel component built from this builder gets its own
        // SavedStateHandle and lifecycle.
        return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns a new builder on each call, so each fragment gets its own FragmentCImpl under
        // this activity.
        return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory on every call. getViewModelKeys() is recomputed, and a new
        // ViewModelCBuilder is supplied, from which the factory builds a ViewModel component for
        // each ViewModel it creates.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
      }

      @CanIgnoreReturnValue
      private DialogActivity injectDialogActivity2(DialogActivity instance) {
        // Receives the same shared ModemConnectionViewModel as the fragments it hosts.
        DialogActivity_MembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private MainActivity injectMainActivity2(MainActivity instance) {
        // MainActivity gets three values: the shared ModemConnectionViewModel, a
        // ServiceGuideRepository built just for it, and the cached AppPreferences.
        MainActivity_MembersInjector.injectModemConnectionViewModel(instance, singletonCImpl.modemConnectionViewModel.get());
        MainActivity_MembersInjector.injectServiceGuideRepository(instance, buildMainSettingsRepository());
        MainActivity_MembersInjector.injectSharedPref(instance, singletonCImpl.appPreferences.get());
        return instance;
      }

      /**
       * Builds a new ServiceGuideRepository on each call from six cached singletons. Its arguments
       * match ViewModelCImpl.buildDataRepository, but the two methods create separate objects, so
       * MainActivity and ServiceGuideViewModel never hold the same repository.
       */
      private ServiceGuideRepository buildMainSettingsRepository() {
        return new ServiceGuideRepository(singletonCImpl.serviceGuideApi.get(), singletonCImpl.serviceGuideDao.get(), singletonCImpl.filesDir.get(), singletonCImpl.vimeoApi.get(), singletonCImpl.okHttpClient.get(), singletonCImpl.appPreferences.get());
      }
    }

    /**
     * A new instance is made for each ViewModel request through ViewModelCBuilder. Unlike the
     * application component, its providers are not wrapped in DoubleCheck, so every get() builds a
     * new ViewModel. Keeping one instance per screen is left to the caller's ViewModelStore.
     */
    private static final class ViewModelCImpl extends HiltComponents.ViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      private Provider<AboutRepairViewModel> aboutRepairViewModel;

      private Provider<AlarmViewModel> alarmViewModel;

      private Provider<BluetoothScanningViewModel> bluetoothScanningViewModel;

      private Provider<CameraViewModel> cameraViewModel;

      private Provider<ConfirmListViewModel> confirmListViewModel;

      private Provider<DebugViewModel> debugViewModel;

      private Provider<DeviceInfoViewModel> deviceInfoViewModel;

      private Provider<ImageActivityViewModel> imageActivityViewModel;

      private Provider<LicencesViewModel> licencesViewModel;

      private Provider<NotificationsViewModel> notificationsViewModel;

      private Provider<PartsDetailsViewModel> partsDetailsViewModel;

      private Provider<SearchPartDetailViewModel> searchPartDetailViewModel;

      private Provider<SearchPartViewModel> searchPartViewModel;

      private Provider<ServiceGuideViewModel> serviceGuideViewModel;

      private Provider<ToolkitViewModel> toolkitViewModel;

      private Provider<TroubleShootingViewModel> troubleShootingViewModel;

      private Provider<UserLocationViewModel> userLocationViewModel;

      private Provider<WarrantyCheckViewModel> warrantyCheckViewModel;

      private Provider<WarrantyFlowViewModel> warrantyFlowViewModel;

      private Provider<WarrantyViewModel> warrantyViewModel;

      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
          ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        // The providers are created eagerly here, but none of them builds a ViewModel until get()
        // is called.
        initialize(savedStateHandleParam, viewModelLifecycleParam);
      }

      /**
       * Ids 0 to 19 follow the alphabetical order of the key names. Each must match the case label
       * in SwitchingProvider.get() that builds the same type.
       */
      private void initialize(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        this.aboutRepairViewModel = new SwitchingProvider<AboutRepairViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
        this.alarmViewModel = new SwitchingProvider<AlarmViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
        this.bluetoothScanningViewModel = new SwitchingProvider<BluetoothScanningViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
        this.cameraViewModel = new SwitchingProvider<CameraViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
        this.confirmListViewModel = new SwitchingProvider<ConfirmListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
        this.debugViewModel = new SwitchingProvider<DebugViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
        this.deviceInfoViewModel = new SwitchingProvider<DeviceInfoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
        this.imageActivityViewModel = new SwitchingProvider<ImageActivityViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
        this.licencesViewModel = new SwitchingProvider<LicencesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
        this.notificationsViewModel = new SwitchingProvider<NotificationsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
        this.partsDetailsViewModel = new SwitchingProvider<PartsDetailsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
        this.searchPartDetailViewModel = new SwitchingProvider<SearchPartDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
        this.searchPartViewModel = new SwitchingProvider<SearchPartViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
        this.serviceGuideViewModel = new SwitchingProvider<ServiceGuideViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
        this.toolkitViewModel = new SwitchingProvider<ToolkitViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
        this.troubleShootingViewModel = new SwitchingProvider<TroubleShootingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
        this.userLocationViewModel = new SwitchingProvider<UserLocationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
        this.warrantyCheckViewModel = new SwitchingProvider<WarrantyCheckViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
        this.warrantyFlowViewModel = new SwitchingProvider<WarrantyFlowViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
        this.warrantyViewModel = new SwitchingProvider<WarrantyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Maps each fully qualified class name to its provider. The raw Provider casts are needed
        // because a Provider of AlarmViewModel is not a Provider of ViewModel under Java generics.
        // The expected size of 20 equals the entry count, and ImmutableMap's build() throws
        // IllegalArgumentException on a repeated key, so a duplicate name fails on the first call.
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(20).put("com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel", ((Provider) aboutRepairViewModel)).put("com.bradavex.starcool.ui.alarm.AlarmViewModel", ((Provider) alarmViewModel)).put("com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel", ((Provider) bluetoothScanningViewModel)).put("com.bradavex.starcool.ui.camera.CameraViewModel", ((Provider) cameraViewModel)).put("com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModel", ((Provider) confirmListViewModel)).put("com.bradavex.starcool.ui.debug.DebugViewModel", ((Provider) debugViewModel)).put("com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel", ((Provider) deviceInfoViewModel)).put("com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel", ((Provider) imageActivityViewModel)).put("com.bradavex.starcool.ui.licences.LicencesViewModel", ((Provider) licencesViewModel)).put("com.bradavex.starcool.ui.notification.NotificationsViewModel", ((Provider) notificationsViewModel)).put("com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel", ((Provider) partsDetailsViewModel)).put("com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel", ((Provider) searchPartDetailViewModel)).put("com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel", ((Provider) searchPartViewModel)).put("com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel", ((Provider) serviceGuideViewModel)).put("com.bradavex.starcool.ui.toolkit.ToolkitViewModel", ((Provider) toolkitViewModel)).put("com.bradavex.starcool.ui.troubleShooting.TroubleShootingViewModel", ((Provider) troubleShootingViewModel)).put("com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModel", ((Provider) userLocationViewModel)).put("com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModel", ((Provider) warrantyCheckViewModel)).put("com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel", ((Provider) warrantyFlowViewModel)).put("com.bradavex.starcool.ui.warranty.WarrantyViewModel", ((Provider) warrantyViewModel)).build();
      }

      @Override
      public Map<String, Object> getHiltViewModelAssistedMap() {
        // Empty: no ViewModel here uses assisted injection, so every one is created through the
        // plain provider map.
        return ImmutableMap.<String, Object>of();
      }

      /**
       * Builds a new MediaRepository on each call over the cached ErrorDao. Only
       * ImageActivityViewModel uses it.
       */
      private MediaRepository buildPartsRepository() {
        return new MediaRepository(singletonCImpl.errorDao.get());
      }

      /**
       * Builds a new ServiceGuideRepository on each call. Only ServiceGuideViewModel uses it.
       */
      private ServiceGuideRepository buildDataRepository() {
        return new ServiceGuideRepository(singletonCImpl.serviceGuideApi.get(), singletonCImpl.serviceGuideDao.get(), singletonCImpl.filesDir.get(), singletonCImpl.vimeoApi.get(), singletonCImpl.okHttpClient.get(), singletonCImpl.appPreferences.get());
      }

      /**
       * Builds a new WarrantyRepository on each call from the WarrantyApi, two DAOs and the
       * ErrorResult adapter. The AboutRepair, ConfirmList, PartsDetails, UserLocation,
       * WarrantyFlow and Warranty ViewModels each receive their own copy.
       */
      private WarrantyRepository buildSettingsRepository() {
        return new WarrantyRepository(singletonCImpl.warrantyApi.get(), singletonCImpl.userLocationInfoDao.get(), singletonCImpl.claimRequestDao.get(), singletonCImpl.errorResultJsonAdapter.get());
      }

      /**
       * Builds the ViewModel selected by id each time get() runs, and caches nothing. It holds all
       * three component references so a case can reach both application-wide singletons and this
       * component's repository helpers.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
            ViewModelCImpl viewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @Override
        public T get() {
          // The unchecked (T) casts rely on each id being paired with the matching type parameter
          // in initialize(). A mismatch would surface as a ClassCastException in the caller, not
          // here.
          switch (id) {
            case 0: // com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel
            // Combines the shared ImagesLoader with a new WarrantyRepository, so two
            // AboutRepairViewModel instances share images but not the repository.
            return (T) new AboutRepairViewModel(singletonCImpl.imagesLoader.get(), viewModelCImpl.buildSettingsRepository());

            case 1: // com.bradavex.starcool.ui.alarm.AlarmViewModel
            return (T) new AlarmViewModel(singletonCImpl.authRepositoryFactory(), singletonCImpl.analytics.get());

            case 2: // com.bradavex.starcool.ui.scanner.BluetoothScanningViewModel
            // The Bluetooth manager is the cached one from id 17, the same object DebugViewModel
            // and ModemConnectionViewModel use.
            return (T) new BluetoothScanningViewModel(singletonCImpl.bluetoothManager.get());

            case 3: // com.bradavex.starcool.ui.camera.CameraViewModel
            // Takes no constructor arguments. CameraViewModel and ToolkitViewModel (id 14) depend
            // on nothing from the graph.
            return (T) new CameraViewModel();

            case 4: // com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModel
            return (T) new ConfirmListViewModel(viewModelCImpl.buildSettingsRepository(), singletonCImpl.analytics.get());

            case 5: // com.bradavex.starcool.ui.debug.DebugViewModel
            return (T) new DebugViewModel(singletonCImpl.bluetoothManager.get());

            case 6: // com.bradavex.starcool.ui.deviceinfo.DeviceInfoViewModel
            // DeviceInfoViewModel gets three new repositories, while ModemConnectionViewModel
            // keeps the ones built for it by provider 16.
            return (T) new DeviceInfoViewModel(singletonCImpl.dataSourceFactory(), singletonCImpl.deviceRepositoryFactory(), singletonCImpl.localRepositoryFactory());

            case 7: // com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel
            // Pairs a new MediaFileStorage, built on the cached dateFormat, with a new
            // MediaRepository.
            return (T) new ImageActivityViewModel(singletonCImpl.mediaFileStorage(), viewModelCImpl.buildPartsRepository());

            case 8: // com.bradavex.starcool.ui.licences.LicencesViewModel
            // Takes the Application object, obtained through the same helper the singleton
            // providers use, plus the cached licence list adapter (id 35).
            return (T) new LicencesViewModel(singletonCImpl.licenceListJsonAdapter.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

            case 9: // com.bradavex.starcool.ui.notification.NotificationsViewModel
            return (T) new NotificationsViewModel(singletonCImpl.warrantyRepositoryFactory());

            case 10: // com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel
            // Gets one new WarrantyRepository, one new ContainerPartRepository and the cached
            // ImagesLoader.
            return (T) new PartsDetailsViewModel(viewModelCImpl.buildSettingsRepository(), singletonCImpl.localRepositoryFactory(), singletonCImpl.imagesLoader.get());

            case 11: // com.bradavex.starcool.ui.warranty.searchpart.SearchPartDetailViewModel
            return (T) new SearchPartDetailViewModel(singletonCImpl.localRepositoryFactory());

            case 12: // com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel
            return (T) new SearchPartViewModel(singletonCImpl.localRepositoryFactory());

            case 13: // com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel
            return (T) new ServiceGuideViewModel(viewModelCImpl.buildDataRepository());

            case 14: // com.bradavex.starcool.ui.toolkit.ToolkitViewModel
            return (T) new ToolkitViewModel();

            case 15: // com.bradavex.starcool.ui.troubleShooting.TroubleShootingViewModel
            return (T) new TroubleShootingViewModel(singletonCImpl.authRepositoryFactory());

            case 16: // com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModel
            return (T) new UserLocationViewModel(viewModelCImpl.buildSettingsRepository());

            case 17: // com.bradavex.starcool.ui.warranty.warrantycheck.WarrantyCheckViewModel
            return (T) new WarrantyCheckViewModel(singletonCImpl.imagesLoader.get());

            case 18: // com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel
            return (T) new WarrantyFlowViewModel(viewModelCImpl.buildSettingsRepository(), singletonCImpl.analytics.get());

            case 19: // com.bradavex.starcool.ui.warranty.WarrantyViewModel
            return (T) new WarrantyViewModel(singletonCImpl.localRepositoryFactory(), viewModelCImpl.buildSettingsRepository(), singletonCImpl.analytics.get());

            // Any id outside 0 to 19 ends up here. The AssertionError carries the id to show which
            // provider was created with an unknown number.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * One instance per retained activity scope, which in this library outlives activity
     * recreation. It caches an ActivityRetainedLifecycle and hands out activity builders.
     */
    private static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl = this;

      private Provider<ActivityRetainedLifecycle> activityRetained;

      private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        initialize();
      }

      private void initialize() {
        // DoubleCheck keeps the lifecycle object single per retained component, so every caller of
        // getActivityRetainedLifecycle() in this scope sees the same instance.
        this.activityRetained = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      }

      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityRetained.get();
      }

      @Override
      public ActivityComponentBuilder activityComponentBuilder() {
        // Each activity, including a recreated one, gets a new ActivityCImpl under this same
        // retained component.
        return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
      }

      /**
       * Same switching pattern as the other providers, with a single binding at id 0.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
            int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.id = id;
        }

        @Override
        public T get() {
          switch (id) {
            case 0: // dagger.hilt.android.ActivityRetainedLifecycle
            // The library's provideActivityRetainedLifecycle creates the lifecycle object; the
            // DoubleCheck wrapper above keeps it to one per component.
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

            // Reached only for an id other than 0.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Keeps only the application component reference and declares no service injection methods.
     */
    private static final class ServiceCImpl extends HiltComponents.ServiceC {
      private final SingletonCImpl singletonCImpl;

      private final ServiceCImpl serviceCImpl = this;

      private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
        this.singletonCImpl = singletonCImpl;
      }
    }

    // Builds the singleton binding selected by id when its provider is first asked for a value.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each case reads its dependencies through singletonCImpl's DoubleCheck fields, so one
        // request can build a chain. For example, id 1 calls retrofit.get() (id 2), which calls
        // okHttpClient.get() (id 3) and moshi.get() (id 4), which calls jsonAdapterFactory.get()
        // (id 5). Because DoubleCheck caches each result, this get() runs once per id for the
        // component's life.
        switch (id) {
          case 0: // java.io.File
          // Uses the FileModule from the Builder and the Application. The result is the File
          // injected as the logs folder.
          return (T) DatabaseFileFactory.provideDatabaseFile(singletonCImpl.fileModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // app.sync.AlarmApi
          return (T) ApiServiceFactory.provideApiService(singletonCImpl.retrofit.get());

          case 2: // retrofit2.Retrofit
          return (T) RetrofitFactory.provideRetrofit(singletonCImpl.okHttpClient.get(), singletonCImpl.moshi.get());

          case 3: // okhttp3.OkHttpClient
          // Takes no inputs. The same client is used by Retrofit and passed directly to
          // ServiceGuideRepository.
          return (T) OkHttpClientFactory.provideOkHttpClient();

          case 4: // com.squareup.moshi.Moshi
          return (T) MoshiFactory.provideMoshi(singletonCImpl.jsonAdapterFactory.get());

          case 5: // com.squareup.moshi.JsonAdapter.Factory
          // The factory returned here is what id 4 passes into MoshiFactory.provideMoshi.
          return (T) MoshiFactory2.provideMoshi();

          case 6: // com.bradavex.starcool.db.AlarmDao
          // Every DAO case takes the cached database from id 7, so the database is built by
          // whichever DAO is requested first.
          return (T) StarCoolDaoOneFactory.provideDaoOne(singletonCImpl.starCoolDb.get());

          case 7: // com.bradavex.starcool.db.StarCoolDB
          // Built from the Application object, so its lifetime is tied to the application rather
          // than any activity.
          return (T) StarCoolDatabaseFactory.provideStarCoolDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 8: // com.bradavex.starcool.data.ImagesLoader
          // Uses the Context helper, not the Application helper most other cases use. The
          // resulting ImagesLoader is shared by fragments, ViewModels and ContentRenderingEngine
          // (id 25).
          return (T) ContextLocalStoreFactory.provideLocalStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.bradavex.starcool.data.AppPreferences
          return (T) ApplicationDataFactory.provideApplicationData(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 10: // app.sync.InboxApi
          // Ids 1, 10, 12, 14, 24, 26 and 29 all derive their service from the one cached
          // Retrofit, so they share its HTTP client and JSON converter.
          return (T) RetrofitServiceTwoFactory.provideRetrofitServiceTwo(singletonCImpl.retrofit.get());

          case 11: // com.bradavex.starcool.db.InboxMessageDao
          return (T) StarCoolDaoFiveFactory.provideDaoFive(singletonCImpl.starCoolDb.get());

          case 12: // app.sync.DongleSoftwareApi
          return (T) AuthServiceFactory.provideAuthService(singletonCImpl.retrofit.get());

          case 13: // java.io.File
          // Uses the same FileModule and Application as ids 0 and 28, with a different factory.
          return (T) CacheDirFactory.provideCacheDir(singletonCImpl.fileModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 14: // app.sync.WarrantyApi
          return (T) RetrofitServiceFiveFactory.provideRetrofitServiceFive(singletonCImpl.retrofit.get());

          case 15: // com.bradavex.starcool.db.ContainerPartDao
          return (T) StarCoolDaoFourFactory.provideDaoFour(singletonCImpl.starCoolDb.get());

          case 16: // com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
          // The shared ModemConnectionViewModel. It receives new connection session, firmware and
          // alarm repositories and a new MediaFileStorage, plus the cached Bluetooth manager,
          // rendering engine and analytics. Because the result is cached, those new objects also
          // live for the whole component.
          return (T) DashboardViewModelFactory.provideDashboardViewModel(singletonCImpl.bluetoothManager.get(), singletonCImpl.dataSourceFactory(), singletonCImpl.mediaFileStorage(), singletonCImpl.deviceRepositoryFactory(), singletonCImpl.authRepositoryFactory(), singletonCImpl.contentRenderingEngine.get(), singletonCImpl.analytics.get());

          case 17: // com.bradavex.starcool.bluetooth.BluetoothManager
          // Builds the application-level BluetoothManager from the library-level one (id 18), the
          // DfuManager (id 19) and analytics. The two BluetoothManager types differ only by
          // package, hence the full names in the case comments.
          return (T) BluetoothRepositoryFactory.provideBluetoothRepository(singletonCImpl.bluetoothLe.get(), singletonCImpl.bluetoothLeService.get(), singletonCImpl.analytics.get());

          case 18: // com.obnefen.bluetooth.le.BluetoothManager
          return (T) BluetoothLeFactory.provideBluetoothLe(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 19: // com.bradavex.starcool.bluetooth.le.DfuManager
          // Builds a DongleSoftwareRepository of its own, separate from the one inside
          // RefreshCoordinator but over the same cached API, preferences and cache directory.
          return (T) BluetoothLeServiceFactory.provideBluetoothLeService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.dongleSoftwareRepositoryFactory());

          case 20: // com.bradavex.starcool.util.Analytics
          // Analytics is built from the Application alone and then shared by every fragment and
          // ViewModel that takes it.
          return (T) UtilFactory.provideUtil(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 21: // com.bradavex.starcool.db.ConnectionHistoryDao
          return (T) StarCoolDaoThreeFactory.provideDaoThree(singletonCImpl.starCoolDb.get());

          case 22: // com.bradavex.starcool.db.RepairHistoryDao
          return (T) StarCoolDaoSevenFactory.provideDaoSeven(singletonCImpl.starCoolDb.get());

          case 23: // java.text.SimpleDateFormat
          // Reads the UiModule held by the component, which is the instance given to
          // Builder.viewModelModule or the default that build() made.
          return (T) DateFormatFactory.provideDateFormat(singletonCImpl.uiModule);

          case 24: // app.sync.FirmwareApi
          return (T) RetrofitServiceOneFactory.provideRetrofitServiceOne(singletonCImpl.retrofit.get());

          case 25: // com.bradavex.starcool.ui.ContentRenderingEngine
          // Combines UiModule, the Context and the cached ImagesLoader (id 8) to produce the
          // ContentRenderingEngine.
          return (T) UiMainViewModelFactory.provideUiMainViewModel(singletonCImpl.uiModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.imagesLoader.get());

          case 26: // app.sync.ServiceGuideApi
          return (T) RetrofitServiceThreeFactory.provideRetrofitServiceThree(singletonCImpl.retrofit.get());

          case 27: // com.bradavex.starcool.db.ServiceGuideDao
          return (T) StarCoolDaoEightFactory.provideDaoEight(singletonCImpl.starCoolDb.get());

          case 28: // java.io.File
          // The files directory, used only by the two ServiceGuideRepository builders.
          return (T) FilesDirFactory.provideFilesDir(singletonCImpl.fileModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 29: // app.sync.VimeoApi
          return (T) RetrofitServiceFourFactory.provideRetrofitServiceFour(singletonCImpl.retrofit.get());

          case 30: // java.text.SimpleDateFormat
          return (T) TimeFormatFactory.provideTimeFormat(singletonCImpl.uiModule);

          case 31: // com.bradavex.starcool.db.UserLocationInfoDao
          // UserLocationInfoDao comes from DatabaseFactory rather than one of the numbered DAO
          // factories, but from the same cached database.
          return (T) DatabaseFactory.provideDao(singletonCImpl.starCoolDb.get());

          case 32: // com.bradavex.starcool.db.ClaimRequestDao
          return (T) StarCoolDaoTwoFactory.provideDaoTwo(singletonCImpl.starCoolDb.get());

          case 33: // com.squareup.moshi.JsonAdapter<com.bradavex.starcool.model.ErrorResult>
          // Both adapters (ids 33 and 35) are created from the shared Moshi, so they see the same
          // JsonAdapter.Factory from id 5.
          return (T) ErrorResultJsonAdapterFactory.provideErrorResultJsonAdapter(singletonCImpl.moshi.get());

          case 34: // com.bradavex.starcool.db.ErrorDao
          return (T) StarCoolDaoSixFactory.provideDaoSix(singletonCImpl.starCoolDb.get());

          case 35: // com.squareup.moshi.JsonAdapter<java.util.List<com.bradavex.starcool.ui.licences.LicencesViewModel.Library>>
          return (T) LicenceListJsonAdapterFactory.provideLicenceListJsonAdapter(singletonCImpl.moshi.get());

          // Reached only for an id with no case above, meaning a number in initialize() that has
          // no matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
