package dao

import androidx.room.Dao
import androidx.room.Query

/**
 * Reads the stored results (result_json), newest first, and clears them.
 */
@Dao
interface CalculationResultDao {

    @Query("SELECT result_json FROM calculation_result_info ORDER BY id DESC")
    fun getResults(): List<String>

    @Query("DELETE FROM calculation_result_info")
    fun deleteAll()
}
