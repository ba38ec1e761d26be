/*
 * Read-only state for the parts details screen: observable LiveData for paging, part names and
 * loading, plus one synchronous emptiness check.
 */
package com.bradavex.starcool.ui.warranty.partsdetails.viewmodels;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PartsDetailsViewModelState {
  boolean isEmpty();

  @NotNull
  LiveData<Integer> getCurrentPage();

  @NotNull
  LiveData<Integer> getTotalPages();

  @NotNull
  LiveData<List<String>> getPartNames();

  @NotNull
  LiveData<Boolean> getLoading();
}
