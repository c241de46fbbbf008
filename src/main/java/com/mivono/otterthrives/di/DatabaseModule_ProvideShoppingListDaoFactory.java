/*
 * Provides a ShoppingListDao for Dagger by taking an AppDatabase from its provider and asking
 * DatabaseModule for the DAO. provideShoppingListDao wraps the result in a null check, so a null
 * from the module fails at provision time instead of reaching an injection site.
 */
package com.mivono.otterthrives.di;

import com.mivono.otterthrives.data.local.AppDatabase;
import com.mivono.otterthrives.data.local.ShoppingListDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideShoppingListDaoFactory implements Factory<ShoppingListDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideShoppingListDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShoppingListDao get() {
    return provideShoppingListDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideShoppingListDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideShoppingListDaoFactory(databaseProvider);
  }

  public static ShoppingListDao provideShoppingListDao(AppDatabase database) {
    // The module is reached through its shared INSTANCE, so create takes only the database
    // provider.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideShoppingListDao(database));
  }
}
