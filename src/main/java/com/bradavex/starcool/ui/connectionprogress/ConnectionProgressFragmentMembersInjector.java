/*
 * Dagger members injector that fills ConnectionProgressFragment's viewModel field with a
 * ModemConnectionViewModel taken from the stored provider; create() only wraps the constructor.
 */
package com.bradavex.starcool.ui.connectionprogress;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ConnectionProgressFragmentMembersInjector implements MembersInjector<ConnectionProgressFragment> {
   private final Provider<ModemConnectionViewModel> viewModelProvider;

   public ConnectionProgressFragmentMembersInjector(Provider<ModemConnectionViewModel> viewModelProvider) {
      this.viewModelProvider = viewModelProvider;
   }

   public static MembersInjector<ConnectionProgressFragment> create(
       Provider<ModemConnectionViewModel> viewModelProvider) {
      return new ConnectionProgressFragmentMembersInjector(viewModelProvider);
   }

   @Override
   public void injectMembers(ConnectionProgressFragment instance) {
      // Asks the provider on every injection, so whether the fragment gets a new or a shared view
      // model depends on how ModemConnectionViewModel is bound.
      injectViewModel(instance, viewModelProvider.get());
   }

   @InjectedFieldSignature("com.bradavex.starcool.ui.connectionprogress.ConnectionProgressFragment.viewModel")
   public static void injectViewModel(ConnectionProgressFragment instance,
                                      ModemConnectionViewModel viewModel) {
      // Assigns the field directly, so viewModel must stay non-private and visible from this
      // package.
      instance.viewModel = viewModel;
   }
}
