package com.mivono.otterthrives.di;

import com.mivono.otterthrives.data.local.AppDatabase;
import com.mivono.otterthrives.data.local.FoodDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Takes the FoodDao from the AppDatabase the provider returns on each get(); no DAO is cached here.
 */
public final class DatabaseModule_ProvideFoodDaoFactory implements Factory<FoodDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideFoodDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FoodDao get() {
    return provideFoodDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideFoodDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFoodDaoFactory(databaseProvider);
  }

  public static FoodDao provideFoodDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFoodDao(database));
  }
}
