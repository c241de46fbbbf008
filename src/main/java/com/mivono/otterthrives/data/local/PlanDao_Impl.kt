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
public class PlanDao_Impl(
  __db: RoomDatabase,
) : PlanDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPlanItemEntity: EntityInsertAdapter<PlanItemEntity>

  private val __upsertAdapterOfPlanEntity: EntityUpsertAdapter<PlanEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPlanItemEntity = object : EntityInsertAdapter<PlanItemEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `plan_item` (`id`,`plan_id`,`food_id`,`grams`,`sort_order`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlanItemEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.planId)
        val _tmpFoodId: Long? = entity.foodId
        if (_tmpFoodId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpFoodId)
        }
        statement.bindDouble(4, entity.grams)
        statement.bindLong(5, entity.sortOrder.toLong())
      }
    }
    // Upsert inserts first and updates on a key conflict; unlike REPLACE it never deletes the plan
    // row, so its items are not cascaded away.
    this.__upsertAdapterOfPlanEntity = EntityUpsertAdapter<PlanEntity>(object :
        EntityInsertAdapter<PlanEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `plan` (`id`,`name`,`days`,`is_favorite`,`create_time`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlanEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.days.toLong())
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.createTime)
      }
    }, object : EntityDeleteOrUpdateAdapter<PlanEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `plan` SET `id` = ?,`name` = ?,`days` = ?,`is_favorite` = ?,`create_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlanEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.days.toLong())
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.createTime)
        statement.bindLong(6, entity.id)
      }
    })
  }

  public override suspend fun upsert(entity: PlanEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __upsertAdapterOfPlanEntity.upsertAndReturnId(_connection, entity)
    _result
  }

  public override suspend fun insertItems(items: List<PlanItemEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlanItemEntity.insert(_connection, items)
  }

  public override fun observeAll(): Flow<List<PlanEntity>> {
    val _sql: String = "SELECT * FROM `plan` ORDER BY is_favorite DESC, name ASC"
    // Callers build each plan from its items and their foods, so changes to those tables re-emit
    // too.
    return createFlow(__db, false, arrayOf("plan", "plan_item", "food")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDays: Int = getColumnIndexOrThrow(_stmt, "days")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<PlanEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlanEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDays: Int
          _tmpDays = _stmt.getLong(_columnIndexOfDays).toInt()
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _item = PlanEntity(_tmpId,_tmpName,_tmpDays,_tmpIsFavorite,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: Long): PlanEntity? {
    val _sql: String = "SELECT * FROM `plan` WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDays: Int = getColumnIndexOrThrow(_stmt, "days")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: PlanEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDays: Int
          _tmpDays = _stmt.getLong(_columnIndexOfDays).toInt()
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = PlanEntity(_tmpId,_tmpName,_tmpDays,_tmpIsFavorite,_tmpCreateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateFavorite(id: Long, isFavorite: Boolean) {
    val _sql: String = "UPDATE `plan` SET is_favorite = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isFavorite) 1 else 0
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
    val _sql: String = "DELETE FROM `plan` WHERE id = ?"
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

  public override suspend fun findItemsByPlanId(planId: Long): List<PlanItemEntity> {
    val _sql: String = "SELECT * FROM plan_item WHERE plan_id = ? ORDER BY sort_order ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, planId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "plan_id")
        val _columnIndexOfFoodId: Int = getColumnIndexOrThrow(_stmt, "food_id")
        val _columnIndexOfGrams: Int = getColumnIndexOrThrow(_stmt, "grams")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
        val _result: MutableList<PlanItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlanItemEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPlanId: Long
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          val _tmpFoodId: Long?
          if (_stmt.isNull(_columnIndexOfFoodId)) {
            _tmpFoodId = null
          } else {
            _tmpFoodId = _stmt.getLong(_columnIndexOfFoodId)
          }
          val _tmpGrams: Double
          _tmpGrams = _stmt.getDouble(_columnIndexOfGrams)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          _item = PlanItemEntity(_tmpId,_tmpPlanId,_tmpFoodId,_tmpGrams,_tmpSortOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteItemsByPlanId(planId: Long) {
    val _sql: String = "DELETE FROM plan_item WHERE plan_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, planId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
