/*
 * Dagger factory that builds a new ServiceGuideViewModel on each get, taking the repository from
 * the held provider at that moment. newInstance is the static path for when a repository is
 * already at hand, and create only wraps a provider.
 */
package com.bradavex.starcool.ui.serviceGuides;

import com.bradavex.starcool.data.ServiceGuideRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceGuideViewModelFactory implements Factory<ServiceGuideViewModel> {
  private final Provider<ServiceGuideRepository> repositoryProvider;

  public ServiceGuideViewModelFactory(Provider<ServiceGuideRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceGuideViewModel get() {
    // The provider is asked on every call, so each view model gets whatever repository the
    // provider yields then.
    return newInstance(repositoryProvider.get());
  }

  public static ServiceGuideViewModelFactory create(
      Provider<ServiceGuideRepository> repositoryProvider) {
    return new ServiceGuideViewModelFactory(repositoryProvider);
  }

  public static ServiceGuideViewModel newInstance(ServiceGuideRepository repository) {
    return new ServiceGuideViewModel(repository);
  }
}
