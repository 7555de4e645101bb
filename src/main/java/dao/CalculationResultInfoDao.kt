/*
 * Room builds the insert and the ascending-id listing from these annotations; insert returns the
 * new row's id.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meldatro.apps.stamp.room.entity.CalculationResultInfo

/**
 * Stores and lists the rows of calculation_result_info.
 */
@Dao
interface CalculationResultInfoDao {

    @Insert
    fun insert(info: CalculationResultInfo): Long

    @Query("SELECT * FROM calculation_result_info ORDER BY id")
    fun getAll(): List<CalculationResultInfo>
}
