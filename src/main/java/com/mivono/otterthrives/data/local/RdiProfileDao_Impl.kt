package com.mivono.otterthrives.data.local

import androidx.room.EntityInsertAdapter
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
public class RdiProfileDao_Impl(
  __db: RoomDatabase,
) : RdiProfileDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRdiProfileEntity: EntityInsertAdapter<RdiProfileEntity>

  private val __insertAdapterOfRdiProfileEntity_1: EntityInsertAdapter<RdiProfileEntity>

  private val __converters: Converters = Converters()
  init {
    this.__db = __db
    this.__insertAdapterOfRdiProfileEntity = object : EntityInsertAdapter<RdiProfileEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `rdi_profile` (`id`,`name`,`targets`,`upper_limits`,`is_preset`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RdiProfileEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, __converters.fromNutrientMap(entity.targets))
        statement.bindText(4, __converters.fromNutrientMap(entity.upperLimits))
        val _tmp_2: Int = if (entity.isPreset) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        statement.bindLong(6, entity.createTime)
      }
    }
    this.__insertAdapterOfRdiProfileEntity_1 = object : EntityInsertAdapter<RdiProfileEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `rdi_profile` (`id`,`name`,`targets`,`upper_limits`,`is_preset`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RdiProfileEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, __converters.fromNutrientMap(entity.targets))
        statement.bindText(4, __converters.fromNutrientMap(entity.upperLimits))
        val _tmp_2: Int = if (entity.isPreset) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        statement.bindLong(6, entity.createTime)
      }
    }
  }

  public override suspend fun upsert(entity: RdiProfileEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfRdiProfileEntity.insertAndReturnId(_connection, entity)
    _result
  }

  public override fun observeAll(): Flow<List<RdiProfileEntity>> {
    val _sql: String = "SELECT * FROM rdi_profile ORDER BY create_time DESC"
    return createFlow(__db, false, arrayOf("rdi_profile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTargets: Int = getColumnIndexOrThrow(_stmt, "targets")
        val _columnIndexOfUpperLimits: Int = getColumnIndexOrThrow(_stmt, "upper_limits")
        val _columnIndexOfIsPreset: Int = getColumnIndexOrThrow(_stmt, "is_preset")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<RdiProfileEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RdiProfileEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTargets: String
          _tmpTargets = _stmt.getText(_columnIndexOfTargets)
          val _tmp: Map<String, Double>
          _tmp = __converters.toNutrientMap(_tmpTargets)
          val _tmpUpperLimits: String
          _tmpUpperLimits = _stmt.getText(_columnIndexOfUpperLimits)
          val _tmp_1: Map<String, Double>
          _tmp_1 = __converters.toNutrientMap(_tmpUpperLimits)
          val _tmpIsPreset: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPreset).toInt()
          _tmpIsPreset = _tmp_2 != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _item = RdiProfileEntity(_tmpId,_tmpName,_tmp,_tmp_1,_tmpIsPreset,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertAll(entities: List<RdiProfileEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfRdiProfileEntity_1.insert(_connection, entities)
  }

  public override suspend fun findById(id: Long): RdiProfileEntity? {
    val _sql: String = "SELECT * FROM rdi_profile WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTargets: Int = getColumnIndexOrThrow(_stmt, "targets")
        val _columnIndexOfUpperLimits: Int = getColumnIndexOrThrow(_stmt, "upper_limits")
        val _columnIndexOfIsPreset: Int = getColumnIndexOrThrow(_stmt, "is_preset")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: RdiProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTargets: String
          _tmpTargets = _stmt.getText(_columnIndexOfTargets)
          val _tmp: Map<String, Double>
          _tmp = __converters.toNutrientMap(_tmpTargets)
          val _tmpUpperLimits: String
          _tmpUpperLimits = _stmt.getText(_columnIndexOfUpperLimits)
          val _tmp_1: Map<String, Double>
          _tmp_1 = __converters.toNutrientMap(_tmpUpperLimits)
          val _tmpIsPreset: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPreset).toInt()
          _tmpIsPreset = _tmp_2 != 0
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = RdiProfileEntity(_tmpId,_tmpName,_tmp,_tmp_1,_tmpIsPreset,_tmpCreateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countPresets(): Int {
    val _sql: String = "SELECT COUNT(*) FROM rdi_profile WHERE is_preset = 1"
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

  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM rdi_profile WHERE id = ?"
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
