package com.bradavex.starcool.ui.notification;

import dagger.internal.h_2;

import com.bradavex.starcool.data.InboxRepository;

@dagger.internal.e_2
@dagger.internal.r_2
@dagger.internal.s_2
public final class NotificationsViewModelFactory implements h_2<NotificationsViewModel> {
  private final i6.c_2<InboxRepository> repositoryProvider;

  public NotificationsViewModelFactory(i6.c_2<InboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static NotificationsViewModelFactory create(
      i6.c_2<InboxRepository> repositoryProvider) {
    return new NotificationsViewModelFactory(repositoryProvider);
  }

  /**
   * Callable directly with a repository, bypassing the provider.
   */
  public static NotificationsViewModel newInstance(InboxRepository repository) {
    return new NotificationsViewModel(repository);
  }
}
