/*
 * Produces a new WarrantyRepository on each get() call from a WarrantyApi, a UserLocationInfoDao,
 * a ClaimRequestDao and a Moshi JsonAdapter for ErrorResult. The constructor leaves the providers
 * untouched and get() resolves each once; newInstance skips them for callers with the objects in
 * hand.
 */
package com.bradavex.starcool.data;

import app.sync.WarrantyApi;

import com.bradavex.starcool.db.ClaimRequestDao;
import com.bradavex.starcool.db.UserLocationInfoDao;
import com.bradavex.starcool.model.ErrorResult;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorHandlerFactory implements Factory<WarrantyRepository> {
  /**
   * Supplies the WarrantyApi; daoProvider, cacheProvider and adapterProvider follow with the
   * location DAO, the claim DAO and the ErrorResult adapter.
   */
  private final Provider<WarrantyApi> clockProvider;

  private final Provider<UserLocationInfoDao> daoProvider;

  private final Provider<ClaimRequestDao> cacheProvider;

  /**
   * The generic type binds the adapter to ErrorResult, so the repository receives an adapter for
   * that type only.
   */
  private final Provider<JsonAdapter<ErrorResult>> adapterProvider;

  public ErrorHandlerFactory(Provider<WarrantyApi> clockProvider,
      Provider<UserLocationInfoDao> daoProvider, Provider<ClaimRequestDao> cacheProvider,
      Provider<JsonAdapter<ErrorResult>> adapterProvider) {
    this.clockProvider = clockProvider;
    this.daoProvider = daoProvider;
    this.cacheProvider = cacheProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public WarrantyRepository get() {
    return newInstance(clockProvider.get(), daoProvider.get(), cacheProvider.get(), adapterProvider.get());
  }

  public static ErrorHandlerFactory create(Provider<WarrantyApi> clockProvider,
      Provider<UserLocationInfoDao> daoProvider, Provider<ClaimRequestDao> cacheProvider,
      Provider<JsonAdapter<ErrorResult>> adapterProvider) {
    return new ErrorHandlerFactory(clockProvider, daoProvider, cacheProvider, adapterProvider);
  }

  public static WarrantyRepository newInstance(WarrantyApi warrantyApi, UserLocationInfoDao userLocationInfoDao,
      ClaimRequestDao claimRequestDao, JsonAdapter<ErrorResult> errorAdapter) {
    return new WarrantyRepository(warrantyApi, userLocationInfoDao, claimRequestDao, errorAdapter);
  }
}
