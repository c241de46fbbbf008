/*
 * Supplies RoomRdiProfileRepository instances to Dagger, pairing an RdiProfileDao with
 * AppPreferences. create stores the two providers, and get pulls one value from each on every call
 * and hands them to newInstance. newInstance calls the constructor directly, so nothing here
 * caches the repository.
 */
package com.mivono.otterthrives.data.repository;

import com.mivono.otterthrives.data.local.AppPreferences;
import com.mivono.otterthrives.data.local.RdiProfileDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomRdiProfileRepository_Factory implements Factory<RoomRdiProfileRepository> {
  private final Provider<RdiProfileDao> daoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private RoomRdiProfileRepository_Factory(Provider<RdiProfileDao> daoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.daoProvider = daoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public RoomRdiProfileRepository get() {
    // Argument order must match newInstance, with the DAO first and the preferences second.
    return newInstance(daoProvider.get(), appPreferencesProvider.get());
  }

  public static RoomRdiProfileRepository_Factory create(Provider<RdiProfileDao> daoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new RoomRdiProfileRepository_Factory(daoProvider, appPreferencesProvider);
  }

  public static RoomRdiProfileRepository newInstance(RdiProfileDao dao,
      AppPreferences appPreferences) {
    return new RoomRdiProfileRepository(dao, appPreferences);
  }
}
