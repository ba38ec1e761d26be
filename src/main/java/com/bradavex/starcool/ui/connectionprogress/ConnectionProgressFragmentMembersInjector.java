package com.bradavex.starcool.ui.connectionprogress;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.callbacks.g_2;

import i6.c_2;

@DaggerGenerated
@QualifierMetadata
public final class ConnectionProgressFragmentMembersInjector implements g_2<ConnectionProgressFragment> {
   private final c_2<ModemConnectionViewModel> viewModelProvider;

   public ConnectionProgressFragmentMembersInjector(c_2<ModemConnectionViewModel> viewModelProvider) {
      this.viewModelProvider = viewModelProvider;
   }

   public static g_2<ConnectionProgressFragment> create(
       c_2<ModemConnectionViewModel> viewModelProvider) {
      return new ConnectionProgressFragmentMembersInjector(viewModelProvider);
   }

   @Override
   public void b(ConnectionProgressFragment instance) {
      // Asks the provider for a value on every call. Whether it is shared depends on the
      // provider's binding.
      injectViewModel(instance, viewModelProvider.get());
   }

   /**
    * Writes the field directly, so viewModel must stay non-private and keep the name given in this
    * signature string.
    */
   @InjectedFieldSignature("com.bradavex.starcool.ui.connectionprogress.ConnectionProgressFragment.viewModel")
   public static void injectViewModel(ConnectionProgressFragment instance,
                                      ModemConnectionViewModel viewModel) {
      instance.viewModel = viewModel;
   }
}
