package com.mivono.otterthrives.di;

import com.mivono.otterthrives.data.local.AppDatabase;
import com.mivono.otterthrives.data.local.PlanDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Takes the PlanDao from the AppDatabase the provider returns on each get(); no DAO is cached here.
 */
public final class DatabaseModule_ProvidePlanDaoFactory implements Factory<PlanDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvidePlanDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlanDao get() {
    return providePlanDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePlanDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePlanDaoFactory(databaseProvider);
  }

  public static PlanDao providePlanDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePlanDao(database));
  }
}
