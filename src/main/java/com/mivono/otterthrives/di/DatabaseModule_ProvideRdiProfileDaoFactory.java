/*
 * Provides an RdiProfileDao for Dagger by taking an AppDatabase from its provider and asking
 * DatabaseModule for the DAO. provideRdiProfileDao wraps that result in a null check, so a null
 * from the module fails at provision time instead of being injected.
 */
package com.mivono.otterthrives.di;

import com.mivono.otterthrives.data.local.AppDatabase;
import com.mivono.otterthrives.data.local.RdiProfileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideRdiProfileDaoFactory implements Factory<RdiProfileDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideRdiProfileDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RdiProfileDao get() {
    return provideRdiProfileDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideRdiProfileDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideRdiProfileDaoFactory(databaseProvider);
  }

  public static RdiProfileDao provideRdiProfileDao(AppDatabase database) {
    // The module is reached through its shared INSTANCE, so create needs no module object.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRdiProfileDao(database));
  }
}
