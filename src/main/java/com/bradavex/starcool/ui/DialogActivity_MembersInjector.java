/*
 * Sets DialogActivity's ModemConnectionViewModel field. injectMembers pulls one view model from
 * the stored provider and hands it to the static helper. That helper assigns the field directly,
 * so the field must not be private and must be visible from this package.
 */
package com.bradavex.starcool.ui;

import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DialogActivity_MembersInjector implements MembersInjector<DialogActivity> {
  private final Provider<ModemConnectionViewModel> modemConnectionViewModel;

  public DialogActivity_MembersInjector(
      Provider<ModemConnectionViewModel> modemConnectionViewModel) {
    this.modemConnectionViewModel = modemConnectionViewModel;
  }

  public static MembersInjector<DialogActivity> create(
      Provider<ModemConnectionViewModel> modemConnectionViewModel) {
    return new DialogActivity_MembersInjector(modemConnectionViewModel);
  }

  @Override
  public void injectMembers(DialogActivity instance) {
    // Each call resolves the provider again, so injecting twice may assign a different view model
    // instance.
    injectModemConnectionViewModel(instance, modemConnectionViewModel.get());
  }

  @InjectedFieldSignature("com.bradavex.starcool.ui.DialogActivity.modemConnectionViewModel")
  public static void injectModemConnectionViewModel(DialogActivity instance,
      ModemConnectionViewModel modemConnectionViewModel) {
    // Overwrites any value the field already holds, with no null check.
    instance.modemConnectionViewModel = modemConnectionViewModel;
  }
}
