/*
 * Implements AppDatabase by describing its six-table schema in SQL and checking a live database
 * against that description. When Room opens the file it calls createOpenDelegate: createAllTables
 * builds a fresh schema and stores the identity hash, onOpen turns on foreign-key enforcement, and
 * onValidateSchema compares each table's columns, foreign keys and indices with what SQLite
 * reports. The invalidation tracker and clearAllTables both repeat the same six table names, so a
 * new table must be added there as well as to the CREATE, DROP and validation code. DAOs are built
 * lazily from this instance and then reused.
 */
package com.mivono.otterthrives.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL")
internal class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first request and reused afterwards; lazy's default synchronized mode
   * stops two threads from building two copies on a first call at the same time.
   */
  private val _foodDao: Lazy<FoodDao> = lazy {
    FoodDao_Impl(this)
  }

  private val _planDao: Lazy<PlanDao> = lazy {
    PlanDao_Impl(this)
  }

  private val _rdiProfileDao: Lazy<RdiProfileDao> = lazy {
    RdiProfileDao_Impl(this)
  }

  private val _shoppingListDao: Lazy<ShoppingListDao> = lazy {
    ShoppingListDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 3 must equal the @Database version. The first hash string must stay identical to the
    // one createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "cd0acfb77f9467e23070f655066bc2e0", "d6d4f682eaeb95caa2087323cbc65de9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The nutrients for a food are kept in one TEXT column rather than one column per
        // nutrient; fdc_publication_date is the only nullable column in this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `food` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `nutrients` TEXT NOT NULL, `is_usda` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `fdc_id` INTEGER NOT NULL, `fdc_publication_date` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `plan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `days` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        // A plan_item is deleted along with its plan (CASCADE), but it survives deletion of its
        // food with food_id set to NULL. Both rules take effect only while foreign_keys is ON.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `plan_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plan_id` INTEGER NOT NULL, `food_id` INTEGER, `grams` REAL NOT NULL, `sort_order` INTEGER NOT NULL, FOREIGN KEY(`plan_id`) REFERENCES `plan`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`food_id`) REFERENCES `food`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // The indexes on both foreign-key columns spare cascades and lookups by plan or by food a
        // full scan of plan_item.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_item_plan_id` ON `plan_item` (`plan_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_item_food_id` ON `plan_item` (`food_id`)")
        // rdi_profile has no foreign keys; targets and upper_limits are each stored as a single
        // TEXT value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rdi_profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `targets` TEXT NOT NULL, `upper_limits` TEXT NOT NULL, `is_preset` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `multiplier` REAL NOT NULL, `days` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        // Unlike plan_item, food_id here is NOT NULL and deletes CASCADE. Deleting food 7 removes
        // every shopping_item with food_id 7, while the plan_items that point at food 7 only lose
        // their reference.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shopping_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shopping_list_id` INTEGER NOT NULL, `food_id` INTEGER NOT NULL, `grams` REAL NOT NULL, `is_checked` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, FOREIGN KEY(`shopping_list_id`) REFERENCES `shopping_list`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`food_id`) REFERENCES `food`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_item_shopping_list_id` ON `shopping_item` (`shopping_list_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_item_food_id` ON `shopping_item` (`food_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps room_master_table at a single row even if this runs again, and
        // that row holds the identity hash Room checks at open.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd0acfb77f9467e23070f655066bc2e0')")
      }

      // Drops the six entity tables only; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `food`")
        connection.execSQL("DROP TABLE IF EXISTS `plan`")
        connection.execSQL("DROP TABLE IF EXISTS `plan_item`")
        connection.execSQL("DROP TABLE IF EXISTS `rdi_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `shopping_list`")
        connection.execSQL("DROP TABLE IF EXISTS `shopping_item`")
      }

      // Nothing extra runs on first creation; all table setup happens in createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign-key enforcement off on each new connection, so it is switched on
        // at every open. Without it, the CASCADE and SET NULL rules on plan_item and shopping_item
        // would not fire and orphaned rows could remain. The invalidation tracker is started
        // afterwards, on the same connection.
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before a migration runs; this schema declares no FTS shadow
        // tables.
        dropFtsSyncTriggers(connection)
      }

      // No work is needed after a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and reads the actual one from SQLite. At the
      // first mismatch it returns a failing result that names the entity and shows both
      // descriptions, so tables after it are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFood: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (1 for
        // id, 0 for every other column) and default value (none for every column).
        _columnsFood.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFood.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsFood.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
        _columnsFood.put("nutrients", TableInfo.Column("nutrients", "TEXT", true, 0, null, 1))
        _columnsFood.put("is_usda", TableInfo.Column("is_usda", "INTEGER", true, 0, null, 1))
        _columnsFood.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null,
            1))
        _columnsFood.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null,
            1))
        _columnsFood.put("fdc_id", TableInfo.Column("fdc_id", "INTEGER", true, 0, null, 1))
        // false marks this as the one food column that may hold NULL, matching the CREATE
        // statement.
        _columnsFood.put("fdc_publication_date", TableInfo.Column("fdc_publication_date", "TEXT",
            false, 0, null, 1))
        // food declares no foreign keys or indices, so the live table must also have none to pass.
        val _foreignKeysFood: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFood: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFood: TableInfo = TableInfo("food", _columnsFood, _foreignKeysFood, _indicesFood)
        val _existingFood: TableInfo = TableInfo.read(connection, "food")
        // The comparison covers foreign keys and indices as well as columns, so a changed ON
        // DELETE rule or an extra index fails validation just as a missing column does.
        if (!_infoFood.equals(_existingFood)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |food(com.mivono.otterthrives.data.local.FoodEntity).
              | Expected:
              |""".trimMargin() + _infoFood + """
              |
              | Found:
              |""".trimMargin() + _existingFood)
        }
        // plan has five columns with no foreign keys or indices; every column is NOT NULL.
        val _columnsPlan: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlan.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPlan.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsPlan.put("days", TableInfo.Column("days", "INTEGER", true, 0, null, 1))
        _columnsPlan.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null,
            1))
        _columnsPlan.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null,
            1))
        val _foreignKeysPlan: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlan: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlan: TableInfo = TableInfo("plan", _columnsPlan, _foreignKeysPlan, _indicesPlan)
        val _existingPlan: TableInfo = TableInfo.read(connection, "plan")
        if (!_infoPlan.equals(_existingPlan)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |plan(com.mivono.otterthrives.data.local.PlanEntity).
              | Expected:
              |""".trimMargin() + _infoPlan + """
              |
              | Found:
              |""".trimMargin() + _existingPlan)
        }
        val _columnsPlanItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlanItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPlanItem.put("plan_id", TableInfo.Column("plan_id", "INTEGER", true, 0, null, 1))
        // food_id is nullable here, which the SET NULL delete rule needs in order to succeed.
        _columnsPlanItem.put("food_id", TableInfo.Column("food_id", "INTEGER", false, 0, null, 1))
        _columnsPlanItem.put("grams", TableInfo.Column("grams", "REAL", true, 0, null, 1))
        _columnsPlanItem.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null,
            1))
        val _foreignKeysPlanItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns.
        _foreignKeysPlanItem.add(TableInfo.ForeignKey("plan", "CASCADE", "NO ACTION",
            listOf("plan_id"), listOf("id")))
        _foreignKeysPlanItem.add(TableInfo.ForeignKey("food", "SET NULL", "NO ACTION",
            listOf("food_id"), listOf("id")))
        val _indicesPlanItem: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag (false for both), columns and per-column sort
        // order; the names must match the CREATE INDEX statements exactly.
        _indicesPlanItem.add(TableInfo.Index("index_plan_item_plan_id", false, listOf("plan_id"),
            listOf("ASC")))
        _indicesPlanItem.add(TableInfo.Index("index_plan_item_food_id", false, listOf("food_id"),
            listOf("ASC")))
        val _infoPlanItem: TableInfo = TableInfo("plan_item", _columnsPlanItem,
            _foreignKeysPlanItem, _indicesPlanItem)
        // Reads the live schema of plan_item, including its foreign keys and indexes, for the
        // comparison below.
        val _existingPlanItem: TableInfo = TableInfo.read(connection, "plan_item")
        if (!_infoPlanItem.equals(_existingPlanItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |plan_item(com.mivono.otterthrives.data.local.PlanItemEntity).
              | Expected:
              |""".trimMargin() + _infoPlanItem + """
              |
              | Found:
              |""".trimMargin() + _existingPlanItem)
        }
        // rdi_profile is checked as plain columns only, since it declares no foreign keys or
        // indices.
        val _columnsRdiProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRdiProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRdiProfile.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsRdiProfile.put("targets", TableInfo.Column("targets", "TEXT", true, 0, null, 1))
        _columnsRdiProfile.put("upper_limits", TableInfo.Column("upper_limits", "TEXT", true, 0,
            null, 1))
        _columnsRdiProfile.put("is_preset", TableInfo.Column("is_preset", "INTEGER", true, 0, null,
            1))
        _columnsRdiProfile.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysRdiProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRdiProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRdiProfile: TableInfo = TableInfo("rdi_profile", _columnsRdiProfile,
            _foreignKeysRdiProfile, _indicesRdiProfile)
        val _existingRdiProfile: TableInfo = TableInfo.read(connection, "rdi_profile")
        if (!_infoRdiProfile.equals(_existingRdiProfile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |rdi_profile(com.mivono.otterthrives.data.local.RdiProfileEntity).
              | Expected:
              |""".trimMargin() + _infoRdiProfile + """
              |
              | Found:
              |""".trimMargin() + _existingRdiProfile)
        }
        // multiplier is the only REAL column in shopping_list; like the other tables, none of its
        // columns are nullable.
        val _columnsShoppingList: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsShoppingList.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsShoppingList.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsShoppingList.put("multiplier", TableInfo.Column("multiplier", "REAL", true, 0, null,
            1))
        _columnsShoppingList.put("days", TableInfo.Column("days", "INTEGER", true, 0, null, 1))
        _columnsShoppingList.put("is_completed", TableInfo.Column("is_completed", "INTEGER", true,
            0, null, 1))
        _columnsShoppingList.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysShoppingList: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShoppingList: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShoppingList: TableInfo = TableInfo("shopping_list", _columnsShoppingList,
            _foreignKeysShoppingList, _indicesShoppingList)
        val _existingShoppingList: TableInfo = TableInfo.read(connection, "shopping_list")
        if (!_infoShoppingList.equals(_existingShoppingList)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |shopping_list(com.mivono.otterthrives.data.local.ShoppingListEntity).
              | Expected:
              |""".trimMargin() + _infoShoppingList + """
              |
              | Found:
              |""".trimMargin() + _existingShoppingList)
        }
        val _columnsShoppingItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsShoppingItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsShoppingItem.put("shopping_list_id", TableInfo.Column("shopping_list_id", "INTEGER",
            true, 0, null, 1))
        // food_id is NOT NULL here, consistent with the CASCADE delete rule declared below.
        _columnsShoppingItem.put("food_id", TableInfo.Column("food_id", "INTEGER", true, 0, null,
            1))
        _columnsShoppingItem.put("grams", TableInfo.Column("grams", "REAL", true, 0, null, 1))
        _columnsShoppingItem.put("is_checked", TableInfo.Column("is_checked", "INTEGER", true, 0,
            null, 1))
        _columnsShoppingItem.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysShoppingItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysShoppingItem.add(TableInfo.ForeignKey("shopping_list", "CASCADE", "NO ACTION",
            listOf("shopping_list_id"), listOf("id")))
        // Deleting a food deletes its shopping_items but only nulls its plan_items, so these two
        // rules must stay as they are for validation to pass.
        _foreignKeysShoppingItem.add(TableInfo.ForeignKey("food", "CASCADE", "NO ACTION",
            listOf("food_id"), listOf("id")))
        val _indicesShoppingItem: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesShoppingItem.add(TableInfo.Index("index_shopping_item_shopping_list_id", false,
            listOf("shopping_list_id"), listOf("ASC")))
        _indicesShoppingItem.add(TableInfo.Index("index_shopping_item_food_id", false,
            listOf("food_id"), listOf("ASC")))
        val _infoShoppingItem: TableInfo = TableInfo("shopping_item", _columnsShoppingItem,
            _foreignKeysShoppingItem, _indicesShoppingItem)
        // shopping_item is the last table checked; a mismatch here still reports only this table.
        val _existingShoppingItem: TableInfo = TableInfo.read(connection, "shopping_item")
        if (!_infoShoppingItem.equals(_existingShoppingItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |shopping_item(com.mivono.otterthrives.data.local.ShoppingItemEntity).
              | Expected:
              |""".trimMargin() + _infoShoppingItem + """
              |
              | Found:
              |""".trimMargin() + _existingShoppingItem)
        }
        // Reached only when all six tables match their expected description.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * With no FTS shadow tables or views, the tracker watches the six base tables directly, and a
   * write to any of them notifies that table's observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "food", "plan", "plan_item",
        "rdi_profile", "shopping_list", "shopping_item")
  }

  public override fun clearAllTables() {
    // true tells Room that the schema has foreign keys. This matters because shopping_item and
    // plan_item reference food, plan and shopping_list while the tables are emptied.
    super.performClear(true, "food", "plan", "plan_item", "rdi_profile", "shopping_list",
        "shopping_item")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can check that those converters were supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FoodDao::class, FoodDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlanDao::class, PlanDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RdiProfileDao::class, RdiProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShoppingListDao::class, ShoppingListDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty, since no auto-migration specs are declared.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Empty, so no automatic migrations are registered for any version change.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily built DAO, so every call on one database instance yields the same object.
   */
  public override fun foodDao(): FoodDao = _foodDao.value

  public override fun planDao(): PlanDao = _planDao.value

  public override fun rdiProfileDao(): RdiProfileDao = _rdiProfileDao.value

  public override fun shoppingListDao(): ShoppingListDao = _shoppingListDao.value
}
