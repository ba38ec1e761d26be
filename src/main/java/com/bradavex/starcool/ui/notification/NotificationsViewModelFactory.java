/*
 * Builds NotificationsViewModel for Dagger from an InboxRepository provider; get() asks the
 * provider on every call, and newInstance builds the ViewModel from a repository already in hand.
 */
package com.bradavex.starcool.ui.notification;

import dagger.internal.Factory;

import com.bradavex.starcool.data.InboxRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationsViewModelFactory implements Factory<NotificationsViewModel> {
  private final Provider<InboxRepository> repositoryProvider;

  public NotificationsViewModelFactory(Provider<InboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Each call resolves the repository anew and returns a new ViewModel.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Stores the provider without calling it; nothing is resolved until get().
   */
  public static NotificationsViewModelFactory create(
      Provider<InboxRepository> repositoryProvider) {
    return new NotificationsViewModelFactory(repositoryProvider);
  }

  public static NotificationsViewModel newInstance(InboxRepository repository) {
    return new NotificationsViewModel(repository);
  }
}
