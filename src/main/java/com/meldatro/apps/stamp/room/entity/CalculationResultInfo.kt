package com.meldatro.apps.stamp.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of calculation_result_info: a result as JSON and when it was stored.
 */
@Entity(tableName = "calculation_result_info")
data class CalculationResultInfo(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "result_json") val resultJson: String,
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP") val timestamp: Long = System.currentTimeMillis()
)
