package com.mivono.otterthrives.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated("androidx.room.RoomProcessor")
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ShoppingListDao_Impl(
  __db: RoomDatabase,
) : ShoppingListDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfShoppingItemEntity: EntityInsertAdapter<ShoppingItemEntity>

  private val __upsertAdapterOfShoppingListEntity: EntityUpsertAdapter<ShoppingListEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfShoppingItemEntity = object : EntityInsertAdapter<ShoppingItemEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `shopping_item` (`id`,`shopping_list_id`,`food_id`,`grams`,`is_checked`,`sort_order`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShoppingItemEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.shoppingListId)
        statement.bindLong(3, entity.foodId)
        statement.bindDouble(4, entity.grams)
        val _tmp: Int = if (entity.isChecked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.sortOrder.toLong())
      }
    }
    // Upsert inserts first and updates on a key conflict; unlike REPLACE it never deletes the list
    // row, so its items are not cascaded away.
    this.__upsertAdapterOfShoppingListEntity = EntityUpsertAdapter<ShoppingListEntity>(object :
        EntityInsertAdapter<ShoppingListEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `shopping_list` (`id`,`name`,`multiplier`,`days`,`is_completed`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShoppingListEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindDouble(3, entity.multiplier)
        statement.bindLong(4, entity.days.toLong())
        val _tmp: Int = if (entity.isCompleted) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.createTime)
      }
    }, object : EntityDeleteOrUpdateAdapter<ShoppingListEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `shopping_list` SET `id` = ?,`name` = ?,`multiplier` = ?,`days` = ?,`is_completed` = ?,`create_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ShoppingListEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindDouble(3, entity.multiplier)
        statement.bindLong(4, entity.days.toLong())
        val _tmp: Int = if (entity.isCompleted) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.createTime)
        statement.bindLong(7, entity.id)
      }
    })
  }

  public override suspend fun upsert(entity: ShoppingListEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __upsertAdapterOfShoppingListEntity.upsertAndReturnId(_connection, entity)
    _result
  }

  public override suspend fun insertItems(items: List<ShoppingItemEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfShoppingItemEntity.insert(_connection, items)
  }

  public override fun observeAll(): Flow<List<ShoppingListEntity>> {
    val _sql: String = "SELECT * FROM shopping_list ORDER BY create_time DESC"
    return createFlow(__db, false, arrayOf("shopping_list")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMultiplier: Int = getColumnIndexOrThrow(_stmt, "multiplier")
        val _columnIndexOfDays: Int = getColumnIndexOrThrow(_stmt, "days")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "is_completed")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<ShoppingListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ShoppingListEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMultiplier: Double
          _tmpMultiplier = _stmt.getDouble(_columnIndexOfMultiplier)
          val _tmpDays: Int
          _tmpDays = _stmt.getLong(_columnIndexOfDays).toInt()
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _item = ShoppingListEntity(_tmpId,_tmpName,_tmpMultiplier,_tmpDays,_tmpIsCompleted,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAllItems(): Flow<List<ShoppingItemEntity>> {
    val _sql: String = "SELECT * FROM shopping_item"
    // Callers build each item with its food, so food changes re-emit too.
    return createFlow(__db, false, arrayOf("shopping_item", "food")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfShoppingListId: Int = getColumnIndexOrThrow(_stmt, "shopping_list_id")
        val _columnIndexOfFoodId: Int = getColumnIndexOrThrow(_stmt, "food_id")
        val _columnIndexOfGrams: Int = getColumnIndexOrThrow(_stmt, "grams")
        val _columnIndexOfIsChecked: Int = getColumnIndexOrThrow(_stmt, "is_checked")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
        val _result: MutableList<ShoppingItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ShoppingItemEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpShoppingListId: Long
          _tmpShoppingListId = _stmt.getLong(_columnIndexOfShoppingListId)
          val _tmpFoodId: Long
          _tmpFoodId = _stmt.getLong(_columnIndexOfFoodId)
          val _tmpGrams: Double
          _tmpGrams = _stmt.getDouble(_columnIndexOfGrams)
          val _tmpIsChecked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsChecked).toInt()
          _tmpIsChecked = _tmp != 0
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = ShoppingItemEntity(_tmpId,_tmpShoppingListId,_tmpFoodId,_tmpGrams,_tmpIsChecked,_tmpSortOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: Long): ShoppingListEntity? {
    val _sql: String = "SELECT * FROM shopping_list WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMultiplier: Int = getColumnIndexOrThrow(_stmt, "multiplier")
        val _columnIndexOfDays: Int = getColumnIndexOrThrow(_stmt, "days")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "is_completed")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: ShoppingListEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMultiplier: Double
          _tmpMultiplier = _stmt.getDouble(_columnIndexOfMultiplier)
          val _tmpDays: Int
          _tmpDays = _stmt.getLong(_columnIndexOfDays).toInt()
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = ShoppingListEntity(_tmpId,_tmpName,_tmpMultiplier,_tmpDays,_tmpIsCompleted,_tmpCreateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateItemChecked(itemId: Long, isChecked: Boolean) {
    val _sql: String = "UPDATE shopping_item SET is_checked = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isChecked) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, itemId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateCompleted(id: Long, isCompleted: Boolean) {
    val _sql: String = "UPDATE shopping_list SET is_completed = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isCompleted) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM shopping_list WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findItemsByListId(listId: Long): List<ShoppingItemEntity> {
    val _sql: String = "SELECT * FROM shopping_item WHERE shopping_list_id = ? ORDER BY sort_order ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, listId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfShoppingListId: Int = getColumnIndexOrThrow(_stmt, "shopping_list_id")
        val _columnIndexOfFoodId: Int = getColumnIndexOrThrow(_stmt, "food_id")
        val _columnIndexOfGrams: Int = getColumnIndexOrThrow(_stmt, "grams")
        val _columnIndexOfIsChecked: Int = getColumnIndexOrThrow(_stmt, "is_checked")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
        val _result: MutableList<ShoppingItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ShoppingItemEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpShoppingListId: Long
          _tmpShoppingListId = _stmt.getLong(_columnIndexOfShoppingListId)
          val _tmpFoodId: Long
          _tmpFoodId = _stmt.getLong(_columnIndexOfFoodId)
          val _tmpGrams: Double
          _tmpGrams = _stmt.getDouble(_columnIndexOfGrams)
          val _tmpIsChecked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsChecked).toInt()
          _tmpIsChecked = _tmp != 0
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = ShoppingItemEntity(_tmpId,_tmpShoppingListId,_tmpFoodId,_tmpGrams,_tmpIsChecked,_tmpSortOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
