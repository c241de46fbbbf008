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
public class FoodDao_Impl(
  __db: RoomDatabase,
) : FoodDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFoodEntity: EntityInsertAdapter<FoodEntity>

  private val __upsertAdapterOfFoodEntity: EntityUpsertAdapter<FoodEntity>

  private val __converters: Converters = Converters()
  init {
    this.__db = __db
    this.__insertAdapterOfFoodEntity = object : EntityInsertAdapter<FoodEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `food` (`id`,`name`,`category`,`nutrients`,`is_usda`,`is_favorite`,`create_time`,`fdc_id`,`fdc_publication_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FoodEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.category)
        statement.bindText(4, __converters.fromNutrientMap(entity.nutrients))
        val _tmp_1: Int = if (entity.isUSDA) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        statement.bindLong(7, entity.createTime)
        statement.bindLong(8, entity.fdcId.toLong())
        val _tmpFdcPublicationDate: String? = entity.fdcPublicationDate
        if (_tmpFdcPublicationDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFdcPublicationDate)
        }
      }
    }
    // Upsert inserts first and updates on a key conflict; unlike REPLACE it never deletes the row,
    // so the food's plan and shopping items are kept.
    this.__upsertAdapterOfFoodEntity = EntityUpsertAdapter<FoodEntity>(object :
        EntityInsertAdapter<FoodEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `food` (`id`,`name`,`category`,`nutrients`,`is_usda`,`is_favorite`,`create_time`,`fdc_id`,`fdc_publication_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FoodEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.category)
        statement.bindText(4, __converters.fromNutrientMap(entity.nutrients))
        val _tmp_1: Int = if (entity.isUSDA) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        statement.bindLong(7, entity.createTime)
        statement.bindLong(8, entity.fdcId.toLong())
        val _tmpFdcPublicationDate: String? = entity.fdcPublicationDate
        if (_tmpFdcPublicationDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFdcPublicationDate)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<FoodEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `food` SET `id` = ?,`name` = ?,`category` = ?,`nutrients` = ?,`is_usda` = ?,`is_favorite` = ?,`create_time` = ?,`fdc_id` = ?,`fdc_publication_date` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FoodEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.category)
        statement.bindText(4, __converters.fromNutrientMap(entity.nutrients))
        val _tmp_1: Int = if (entity.isUSDA) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        statement.bindLong(7, entity.createTime)
        statement.bindLong(8, entity.fdcId.toLong())
        val _tmpFdcPublicationDate: String? = entity.fdcPublicationDate
        if (_tmpFdcPublicationDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFdcPublicationDate)
        }
        statement.bindLong(10, entity.id)
      }
    })
  }

  public override suspend fun upsert(entity: FoodEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __upsertAdapterOfFoodEntity.upsertAndReturnId(_connection, entity)
    _result
  }

  public override suspend fun insertAll(entities: List<FoodEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfFoodEntity.insert(_connection, entities)
  }

  public override fun observeAll(): Flow<List<FoodEntity>> {
    val _sql: String = "SELECT * FROM food ORDER BY is_favorite DESC, name ASC"
    return createFlow(__db, false, arrayOf("food")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfNutrients: Int = getColumnIndexOrThrow(_stmt, "nutrients")
        val _columnIndexOfIsUSDA: Int = getColumnIndexOrThrow(_stmt, "is_usda")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfFdcId: Int = getColumnIndexOrThrow(_stmt, "fdc_id")
        val _columnIndexOfFdcPublicationDate: Int = getColumnIndexOrThrow(_stmt,
            "fdc_publication_date")
        val _result: MutableList<FoodEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FoodEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpNutrients: String
          _tmpNutrients = _stmt.getText(_columnIndexOfNutrients)
          val _tmp: Map<String, Double>
          _tmp = __converters.toNutrientMap(_tmpNutrients)
          val _tmpIsUSDA: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsUSDA).toInt()
          _tmpIsUSDA = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmpFdcId: Int
          _tmpFdcId = _stmt.getLong(_columnIndexOfFdcId).toInt()
          val _tmpFdcPublicationDate: String?
          if (_stmt.isNull(_columnIndexOfFdcPublicationDate)) {
            _tmpFdcPublicationDate = null
          } else {
            _tmpFdcPublicationDate = _stmt.getText(_columnIndexOfFdcPublicationDate)
          }
          _item = FoodEntity(_tmpId,_tmpName,_tmpCategory,_tmp,_tmpIsUSDA,_tmpIsFavorite,_tmpCreateTime,_tmpFdcId,_tmpFdcPublicationDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateFavorite(id: Long, isFavorite: Boolean) {
    val _sql: String = "UPDATE food SET is_favorite = ? WHERE id = ?"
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
    val _sql: String = "DELETE FROM food WHERE id = ? AND is_usda = 0"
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

  public override suspend fun findById(id: Long): FoodEntity? {
    val _sql: String = "SELECT * FROM food WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfNutrients: Int = getColumnIndexOrThrow(_stmt, "nutrients")
        val _columnIndexOfIsUSDA: Int = getColumnIndexOrThrow(_stmt, "is_usda")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfFdcId: Int = getColumnIndexOrThrow(_stmt, "fdc_id")
        val _columnIndexOfFdcPublicationDate: Int = getColumnIndexOrThrow(_stmt,
            "fdc_publication_date")
        val _result: FoodEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpNutrients: String
          _tmpNutrients = _stmt.getText(_columnIndexOfNutrients)
          val _tmp: Map<String, Double>
          _tmp = __converters.toNutrientMap(_tmpNutrients)
          val _tmpIsUSDA: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsUSDA).toInt()
          _tmpIsUSDA = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmpFdcId: Int
          _tmpFdcId = _stmt.getLong(_columnIndexOfFdcId).toInt()
          val _tmpFdcPublicationDate: String?
          if (_stmt.isNull(_columnIndexOfFdcPublicationDate)) {
            _tmpFdcPublicationDate = null
          } else {
            _tmpFdcPublicationDate = _stmt.getText(_columnIndexOfFdcPublicationDate)
          }
          _result = FoodEntity(_tmpId,_tmpName,_tmpCategory,_tmp,_tmpIsUSDA,_tmpIsFavorite,_tmpCreateTime,_tmpFdcId,_tmpFdcPublicationDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countUSDA(): Int {
    val _sql: String = "SELECT COUNT(*) FROM food WHERE is_usda = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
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
