/*
 * Wires the app's object graph as four nested component levels. The singleton component, built
 * once from the application context, owns the database, preferences, DAO and repository providers.
 * The activity-retained component owns a lifecycle and starts activity components. The activity
 * component hands out the ViewModel key set and builders, and a fresh ViewModel component is built
 * for each ViewModel request. Data flows one way: ViewModel factories read the singleton's
 * provider fields, which chain through DAO providers to the one cached database. Each child
 * builder receives its parent impls in its constructor, so a parent must exist before its child.
 */
package com.mivono.otterthrives;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.mivono.otterthrives.data.local.AppDatabase;
import com.mivono.otterthrives.data.local.AppPreferences;
import com.mivono.otterthrives.data.local.AppPreferences_Factory;
import com.mivono.otterthrives.data.local.FoodDao;
import com.mivono.otterthrives.data.local.PlanDao;
import com.mivono.otterthrives.data.local.RdiProfileDao;
import com.mivono.otterthrives.data.local.ShoppingListDao;
import com.mivono.otterthrives.data.repository.FoodRepository;
import com.mivono.otterthrives.data.repository.PlanRepository;
import com.mivono.otterthrives.data.repository.RoomFoodRepository;
import com.mivono.otterthrives.data.repository.RoomFoodRepository_Factory;
import com.mivono.otterthrives.data.repository.RoomPlanRepository;
import com.mivono.otterthrives.data.repository.RoomPlanRepository_Factory;
import com.mivono.otterthrives.data.repository.RoomRdiProfileRepository;
import com.mivono.otterthrives.data.repository.RoomRdiProfileRepository_Factory;
import com.mivono.otterthrives.data.repository.RoomShoppingListRepository;
import com.mivono.otterthrives.data.repository.RoomShoppingListRepository_Factory;
import com.mivono.otterthrives.di.DatabaseModule_ProvideDatabaseFactory;
import com.mivono.otterthrives.di.DatabaseModule_ProvideFoodDaoFactory;
import com.mivono.otterthrives.di.DatabaseModule_ProvidePlanDaoFactory;
import com.mivono.otterthrives.di.DatabaseModule_ProvideRdiProfileDaoFactory;
import com.mivono.otterthrives.di.DatabaseModule_ProvideShoppingListDaoFactory;
import com.mivono.otterthrives.ui.food.FoodDetailViewModel;
import com.mivono.otterthrives.ui.food.FoodDetailViewModel_Factory;
import com.mivono.otterthrives.ui.food.FoodDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.food.FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.food.FoodDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.food.FoodEditorViewModel;
import com.mivono.otterthrives.ui.food.FoodEditorViewModel_Factory;
import com.mivono.otterthrives.ui.food.FoodEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.food.FoodEditorViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.food.FoodEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.food.FoodListViewModel;
import com.mivono.otterthrives.ui.food.FoodListViewModel_Factory;
import com.mivono.otterthrives.ui.food.FoodListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.food.FoodListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.food.FoodListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.plan.PlanBuilderViewModel;
import com.mivono.otterthrives.ui.plan.PlanBuilderViewModel_Factory;
import com.mivono.otterthrives.ui.plan.PlanBuilderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.plan.PlanBuilderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.plan.PlanBuilderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.plan.PlanListViewModel;
import com.mivono.otterthrives.ui.plan.PlanListViewModel_Factory;
import com.mivono.otterthrives.ui.plan.PlanListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.plan.PlanListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.plan.PlanListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.rdi.RdiProfileEditorViewModel;
import com.mivono.otterthrives.ui.rdi.RdiProfileEditorViewModel_Factory;
import com.mivono.otterthrives.ui.rdi.RdiProfileEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.rdi.RdiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.rdi.RdiProfileEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.rdi.RdiProfileListViewModel;
import com.mivono.otterthrives.ui.rdi.RdiProfileListViewModel_Factory;
import com.mivono.otterthrives.ui.rdi.RdiProfileListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.rdi.RdiProfileListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.rdi.RdiProfileListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.search.PlanSearchResultDetailViewModel;
import com.mivono.otterthrives.ui.search.PlanSearchResultDetailViewModel_Factory;
import com.mivono.otterthrives.ui.search.PlanSearchResultDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.search.PlanSearchResultDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.search.PlanSearchResultDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.search.PlanSearchViewModel;
import com.mivono.otterthrives.ui.search.PlanSearchViewModel_Factory;
import com.mivono.otterthrives.ui.search.PlanSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.search.PlanSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.search.PlanSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.shopping.ShoppingHistoryViewModel;
import com.mivono.otterthrives.ui.shopping.ShoppingHistoryViewModel_Factory;
import com.mivono.otterthrives.ui.shopping.ShoppingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.shopping.ShoppingHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.shopping.ShoppingHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.shopping.ShoppingListBuilderViewModel;
import com.mivono.otterthrives.ui.shopping.ShoppingListBuilderViewModel_Factory;
import com.mivono.otterthrives.ui.shopping.ShoppingListBuilderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.shopping.ShoppingListBuilderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.shopping.ShoppingListBuilderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.shopping.ShoppingListDetailViewModel;
import com.mivono.otterthrives.ui.shopping.ShoppingListDetailViewModel_Factory;
import com.mivono.otterthrives.ui.shopping.ShoppingListDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.shopping.ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.shopping.ShoppingListDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.mivono.otterthrives.ui.shopping.ShoppingViewViewModel;
import com.mivono.otterthrives.ui.shopping.ShoppingViewViewModel_Factory;
import com.mivono.otterthrives.ui.shopping.ShoppingViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.mivono.otterthrives.ui.shopping.ShoppingViewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.mivono.otterthrives.ui.shopping.ShoppingViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * The Dagger output for OtterThrivesApp_HiltComponents.SingletonC and its subcomponents, written by
 * hand: SingletonC holds DatabaseModule, RepositoryModule and AppPreferences; ViewModelC builds the
 * 13 ViewModels of the *_HiltModules.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerOtterThrivesApp_HiltComponents_SingletonC {
  // Private, so the only way to get a singleton component is through builder(), which insists on
  // an ApplicationContextModule.
  private DaggerOtterThrivesApp_HiltComponents_SingletonC() {
  }

  // Each call returns a new, empty Builder; Hilt_OtterThrivesApp calls it from its
  // ComponentSupplier, and ApplicationComponentManager keeps the component it yields.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the single module the singleton component needs; calling the setter twice keeps only
  // the later module.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module fails here with NullPointerException rather than later, when a provider
      // first asks for the context.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public OtterThrivesApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when the module was never set, so no component can exist
      // without an application context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Creates retained components; it carries the singleton impl so the child can reach the
  // application-wide providers.
  private static final class ActivityRetainedCBuilder implements OtterThrivesApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected immediately with NullPointerException, as in every setter of these
      // builders.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public OtterThrivesApp_HiltComponents.ActivityRetainedC build() {
      // A missing holder throws IllegalStateException before any retained component is made.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Creates the per-activity component, passing on both ancestors so the activity component can
  // later start ViewModel builders.
  private static final class ActivityCBuilder implements OtterThrivesApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public OtterThrivesApp_HiltComponents.ActivityC build() {
      // build() refuses to run until activity(...) has supplied a non-null Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /** One per HiltViewModelFactory; build() is called once per ViewModel. */
  private static final class ViewModelCBuilder implements OtterThrivesApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Receives both parent impls from ActivityCImpl; the handle and lifecycle arrive afterwards
     * through the two setters, called by the ViewModel factory.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public OtterThrivesApp_HiltComponents.ViewModelC build() {
      // Both setters must have run before build(); either missing value throws
      // IllegalStateException. The fields are not cleared afterwards, so a later build() without
      // fresh setter calls reuses the earlier handle and lifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Short-lived component made for one ViewModel request: its providers join the request's
  // SavedStateHandle with the shared singleton providers.
  private static final class ViewModelCImpl extends OtterThrivesApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * One provider field per ViewModel type; initialize() fills all 13, and getHiltViewModelMap()
     * exposes them by class-name key.
     */
    private Provider<FoodDetailViewModel> foodDetailViewModelProvider;

    private Provider<FoodEditorViewModel> foodEditorViewModelProvider;

    private Provider<FoodListViewModel> foodListViewModelProvider;

    private Provider<PlanBuilderViewModel> planBuilderViewModelProvider;

    private Provider<PlanListViewModel> planListViewModelProvider;

    private Provider<RdiProfileEditorViewModel> rdiProfileEditorViewModelProvider;

    private Provider<RdiProfileListViewModel> rdiProfileListViewModelProvider;

    private Provider<PlanSearchResultDetailViewModel> planSearchResultDetailViewModelProvider;

    private Provider<PlanSearchViewModel> planSearchViewModelProvider;

    private Provider<ShoppingHistoryViewModel> shoppingHistoryViewModelProvider;

    private Provider<ShoppingListBuilderViewModel> shoppingListBuilderViewModelProvider;

    private Provider<ShoppingListDetailViewModel> shoppingListDetailViewModelProvider;

    private Provider<ShoppingViewViewModel> shoppingViewViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // The parent fields must be assigned before initialize(), which reads singletonCImpl's
      // provider fields.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The SavedStateHandle of the destination that asked for the ViewModel.
      Provider<SavedStateHandle> savedStateHandleProvider = InstanceFactory.create(savedStateHandleParam);
      // One InstanceFactory wraps the handle, and every provider that takes a handle shares it, so
      // all of them see the same SavedStateHandle instance. The (Provider) casts let the concrete
      // Room repository providers stand where the factory's parameter is typed for the repository
      // interface.
      this.foodDetailViewModelProvider = FoodDetailViewModel_Factory.create(savedStateHandleProvider,
          (Provider) singletonCImpl.roomFoodRepositoryProvider,
          (Provider) singletonCImpl.roomRdiProfileRepositoryProvider);
      this.foodEditorViewModelProvider = FoodEditorViewModel_Factory.create(savedStateHandleProvider,
          (Provider) singletonCImpl.roomFoodRepositoryProvider);
      // FoodListViewModel, PlanListViewModel, RdiProfileListViewModel, ShoppingHistoryViewModel
      // and ShoppingViewViewModel take no handle and exactly one repository provider each.
      this.foodListViewModelProvider = FoodListViewModel_Factory.create((Provider) singletonCImpl.roomFoodRepositoryProvider);
      // Widest set of inputs: handle, three repositories and AppPreferences. A trace of one get():
      // roomPlanRepositoryProvider.get() builds a new RoomPlanRepository from fresh calls to the
      // plan and food DAO providers. Both of those ask the DoubleCheck database provider, and only
      // the first such call in the process creates the AppDatabase.
      this.planBuilderViewModelProvider = PlanBuilderViewModel_Factory.create(savedStateHandleProvider,
          (Provider) singletonCImpl.roomPlanRepositoryProvider,
          (Provider) singletonCImpl.roomFoodRepositoryProvider,
          (Provider) singletonCImpl.roomRdiProfileRepositoryProvider,
          singletonCImpl.appPreferencesProvider);
      this.planListViewModelProvider = PlanListViewModel_Factory.create((Provider) singletonCImpl.roomPlanRepositoryProvider);
      this.rdiProfileEditorViewModelProvider = RdiProfileEditorViewModel_Factory.create(savedStateHandleProvider,
          (Provider) singletonCImpl.roomRdiProfileRepositoryProvider);
      this.rdiProfileListViewModelProvider = RdiProfileListViewModel_Factory.create((Provider) singletonCImpl.roomRdiProfileRepositoryProvider);
      // Takes the context from ApplicationContextModule instead of a handle, so this ViewModel is
      // given the application, not the activity that requested it.
      this.planSearchResultDetailViewModelProvider = PlanSearchResultDetailViewModel_Factory.create(singletonCImpl.provideContextProvider,
          (Provider) singletonCImpl.roomPlanRepositoryProvider);
      this.planSearchViewModelProvider = PlanSearchViewModel_Factory.create((Provider) singletonCImpl.roomFoodRepositoryProvider,
          (Provider) singletonCImpl.roomRdiProfileRepositoryProvider,
          singletonCImpl.appPreferencesProvider);
      // All four shopping ViewModels share roomShoppingListRepositoryProvider. The list builder
      // also reads plans, and the list detail also reads RDI profiles and preferences.
      this.shoppingHistoryViewModelProvider = ShoppingHistoryViewModel_Factory.create((Provider) singletonCImpl.roomShoppingListRepositoryProvider);
      this.shoppingListBuilderViewModelProvider = ShoppingListBuilderViewModel_Factory.create((Provider) singletonCImpl.roomPlanRepositoryProvider,
          (Provider) singletonCImpl.roomShoppingListRepositoryProvider);
      this.shoppingListDetailViewModelProvider = ShoppingListDetailViewModel_Factory.create(savedStateHandleProvider,
          (Provider) singletonCImpl.roomShoppingListRepositoryProvider,
          (Provider) singletonCImpl.roomRdiProfileRepositoryProvider,
          singletonCImpl.appPreferencesProvider);
      this.shoppingViewViewModelProvider = ShoppingViewViewModel_Factory.create((Provider) singletonCImpl.roomShoppingListRepositoryProvider);
    }

    /**
     * Called on the freshly built component; only the requested class's provider has get() called
     * on it. Building all 13 providers in initialize() therefore does no repository or database
     * work.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are class-name strings from each LazyMapKey holder, and LazyClassKeyMap matches a
      // Class lookup by its name. MapBuilder is presized to 13, matching the puts, and a new map
      // is built on every call.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(
          MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(13)
              .put(FoodDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) foodDetailViewModelProvider)
              .put(FoodEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) foodEditorViewModelProvider)
              .put(FoodListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) foodListViewModelProvider)
              .put(PlanBuilderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) planBuilderViewModelProvider)
              .put(PlanListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) planListViewModelProvider)
              .put(RdiProfileEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) rdiProfileEditorViewModelProvider)
              .put(RdiProfileListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) rdiProfileListViewModelProvider)
              .put(PlanSearchResultDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) planSearchResultDetailViewModelProvider)
              .put(PlanSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) planSearchViewModelProvider)
              .put(ShoppingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) shoppingHistoryViewModelProvider)
              .put(ShoppingListBuilderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) shoppingListBuilderViewModelProvider)
              .put(ShoppingListDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) shoppingListDetailViewModelProvider)
              .put(ShoppingViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) shoppingViewViewModelProvider)
              .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so no class is offered for assisted creation, and every request is
      // served from getHiltViewModelMap().
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  // Per-activity component; it keeps only the two parent impls, which it hands to each
  // ViewModelCBuilder it creates.
  private static final class ActivityCImpl extends OtterThrivesApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Empty body: nothing is set on MainActivity here, though Hilt_MainActivity still calls this
     * once, guarded by its injected flag.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Reached through DefaultViewModelFactories.getActivityFactory in Hilt_MainActivity. It
      // pairs the key set with a new ViewModelCBuilder, so classes in the key set are built
      // through ViewModelC, and other classes fall through to the activity's own default factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The factory reads this map's keys to tell these ViewModels from others. Adding a ViewModel
      // means adding a matching entry here and in ViewModelCImpl.getHiltViewModelMap(), because
      // both maps are keyed by the same class names.
      return LazyClassKeyMap.<Boolean>of(
          MapBuilder.<String, Boolean>newMapBuilder(13)
              .put(FoodDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(FoodEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FoodEditorViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(FoodListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FoodListViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(PlanBuilderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlanBuilderViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(PlanListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlanListViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(RdiProfileEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RdiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(RdiProfileListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RdiProfileListViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(PlanSearchResultDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlanSearchResultDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(PlanSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlanSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(ShoppingHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShoppingHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(ShoppingListBuilderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShoppingListBuilderViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(ShoppingListDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .put(ShoppingViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShoppingViewViewModel_HiltModules_KeyModule_ProvideFactory.provide())
              .build());
    }

    /**
     * Each call returns a new builder bound to the same singleton and retained parents as the one
     * in getHiltInternalFactoryFactory().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  // Sits between singleton and activity: it creates ActivityCBuilders and owns one
  // ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends OtterThrivesApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * A self reference, so the builders receive this impl through one named field, matching
     * singletonCImpl in SingletonCImpl.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck gives one lifecycle per retained component: the first
      // getActivityRetainedLifecycle() creates it, and later calls return the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public OtterThrivesApp_HiltComponents.ActivityC.Builder activityComponentBuilder() {
      // Each activity instance gets a new ActivityCBuilder, but all of them share this retained
      // component and its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  // Root component owning every application-wide provider; ViewModelCImpl.initialize reads these
  // package-level fields directly.
  private static final class SingletonCImpl extends OtterThrivesApp_HiltComponents.SingletonC {
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Yields the application context held by ApplicationContextModule and starts the chain to the
     * database and preferences.
     */
    Provider<Context> provideContextProvider;

    /** @Singleton: DoubleCheck keeps one database and one AppPreferences per app. */
    Provider<AppDatabase> provideDatabaseProvider;

    Provider<AppPreferences> appPreferencesProvider;

    /**
     * The DAO providers are unscoped: each get() asks the cached database for a DAO again, and
     * nothing caches a DAO here.
     */
    Provider<FoodDao> provideFoodDaoProvider;

    Provider<PlanDao> providePlanDaoProvider;

    Provider<RdiProfileDao> provideRdiProfileDaoProvider;

    Provider<ShoppingListDao> provideShoppingListDaoProvider;

    /** Unscoped: RepositoryModule's @Binds hand these on through a raw cast. */
    Provider<RoomFoodRepository> roomFoodRepositoryProvider;

    Provider<RoomPlanRepository> roomPlanRepositoryProvider;

    Provider<RoomRdiProfileRepository> roomRdiProfileRepositoryProvider;

    Provider<RoomShoppingListRepository> roomShoppingListRepositoryProvider;

    /**
     * Everything is wired in the constructor, so the component is complete before
     * builder().build() returns it.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      initialize(applicationContextModuleParam);
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Context comes first because the database and preferences factories on the next lines
      // capture this provider when they are created; with the order swapped they would hold null.
      this.provideContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
      // The first get() builds the database. DoubleCheck locks, so two threads racing on first use
      // still share one instance.
      this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(provideContextProvider));
      this.appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(provideContextProvider));
      // The DAO providers depend only on the database provider. The repositories below depend on
      // the DAO providers, so this block must come before them.
      this.provideFoodDaoProvider = DatabaseModule_ProvideFoodDaoFactory.create(provideDatabaseProvider);
      this.providePlanDaoProvider = DatabaseModule_ProvidePlanDaoFactory.create(provideDatabaseProvider);
      this.provideRdiProfileDaoProvider = DatabaseModule_ProvideRdiProfileDaoFactory.create(provideDatabaseProvider);
      this.provideShoppingListDaoProvider = DatabaseModule_ProvideShoppingListDaoFactory.create(provideDatabaseProvider);
      // Unscoped: two ViewModels that each ask for the food repository get two RoomFoodRepository
      // objects, each over a DAO from the same database.
      this.roomFoodRepositoryProvider = RoomFoodRepository_Factory.create(provideFoodDaoProvider);
      // The plan and shopping repositories also take the food DAO provider, and the RDI profile
      // repository takes AppPreferences, so those fields must already be set here.
      this.roomPlanRepositoryProvider = RoomPlanRepository_Factory.create(providePlanDaoProvider, provideFoodDaoProvider);
      this.roomRdiProfileRepositoryProvider = RoomRdiProfileRepository_Factory.create(provideRdiProfileDaoProvider, appPreferencesProvider);
      this.roomShoppingListRepositoryProvider = RoomShoppingListRepository_Factory.create(provideShoppingListDaoProvider, provideFoodDaoProvider);
    }

    /**
     * Empty body: Hilt_OtterThrivesApp.hiltInternalInject calls it once, and nothing is set on the
     * application.
     */
    @Override
    public void injectOtterThrivesApp(OtterThrivesApp otterThrivesApp) {
    }

    /**
     * Each call starts a new retained-component builder; the caller must supply
     * savedStateHandleHolder(...) before build().
     */
    @Override
    public OtterThrivesApp_HiltComponents.ActivityRetainedC.Builder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Direct accessor outside the ViewModel path, reached through EntryPointAccessors as
     * Hilt_OtterThrivesApp describes; it returns the single cached AppPreferences.
     */
    @Override
    public AppPreferences appPreferences() {
      return appPreferencesProvider.get();
    }

    /**
     * Unscoped, so every call yields a new RoomFoodRepository, returned as the FoodRepository
     * interface.
     */
    @Override
    public FoodRepository foodRepository() {
      return roomFoodRepositoryProvider.get();
    }

    /**
     * Like foodRepository(), each call builds a new RoomPlanRepository over fresh plan and food
     * DAOs from the one database.
     */
    @Override
    public PlanRepository planRepository() {
      return roomPlanRepositoryProvider.get();
    }
  }
}
