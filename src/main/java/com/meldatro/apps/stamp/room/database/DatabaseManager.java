/*
 * Declares the app's Room database, with the CalculationResultInfo entity at schema version 1 and
 * accessors for two DAOs. Callers get it through Companion.getInstance, which builds it once and
 * shares it afterwards.
 */
package com.meldatro.apps.stamp.room.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.meldatro.apps.stamp.room.entity.CalculationResultInfo;

import dao.CalculationResultDao;
import dao.CalculationResultInfoDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Database(entities = {CalculationResultInfo.class}, version = 1)
public abstract class DatabaseManager extends RoomDatabase {
    public static final DatabaseManager.Companion Companion = new DatabaseManager.Companion((DefaultConstructorMarker)null);
    // volatile so that a thread reading it outside the lock sees a fully built database published
    // by another thread.
    private static volatile DatabaseManager INSTANCE;

    public DatabaseManager() {
    }

    public abstract CalculationResultInfoDao calculationResultInfoDao();

    public abstract CalculationResultDao calculationResultDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * The one database of the app, built on first use.
         */
        public final DatabaseManager getInstance(Context context) {
            DatabaseManager instance = DatabaseManager.INSTANCE;
            if (instance == null) {
                // The lock is on the single Companion object; the second null check stops two
                // threads that both saw null from building two databases.
                synchronized (this) {
                    instance = DatabaseManager.INSTANCE;
                    if (instance == null) {
                        // Uses the application context so the database does not keep an Activity
                        // alive; the context of later calls is ignored once INSTANCE is set.
                        // build() creates the DatabaseManager_Impl subclass over the file
                        // stamp.db.
                        instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "stamp.db").build();
                        DatabaseManager.INSTANCE = instance;
                    }
                }
            }
            return instance;
        }
    }
}
