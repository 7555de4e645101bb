/*
 * Checks the Room database through its DAOs. The first test writes a row through the app-wide
 * instance, closes it, and reopens the same named file to see the row kept. The second uses an
 * in-memory database to check result order and deletion. Every DAO call runs on the single worker
 * thread and blocks for its result, so each test stays strictly sequential.
 */
package com.meldatro.apps.stamp.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.room.Room;

import com.meldatro.apps.stamp.room.database.DatabaseManager;
import com.meldatro.apps.stamp.room.entity.CalculationResultInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    // Room refuses DAO calls on the main thread (the test's thread)
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /**
     * Submits the call to the worker thread and waits for it. An exception thrown inside comes
     * back wrapped by get() and fails the test.
     */
    private <T> T off(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }

    @After
    public void tearDown() {
        // Stops the worker thread so it does not outlive the test.
        io.shutdown();
    }

    @Test
    public void opensAndKeepsARowAcrossReopening() throws Exception {
        DatabaseManager db = DatabaseManager.Companion.getInstance(context);
        // A second getInstance call must hand back the very same object.
        assertSame(db, DatabaseManager.Companion.getInstance(context));

        // An id of 0 lets Room assign the key, and on a fresh file the first key is 1.
        long id = off(() -> db.calculationResultInfoDao().insert(new CalculationResultInfo(0, "{\"a\":1}", 1234L)));
        db.close();

        // A separate builder on the same file name makes the read see what the closed instance
        // left on disk.
        DatabaseManager reopened = Room.databaseBuilder(context, DatabaseManager.class, "stamp.db").build();
        List<CalculationResultInfo> rows = off(() -> reopened.calculationResultInfoDao().getAll());
        // This passes only if CalculationResultInfo compares by value: id 1, same text, same time.
        assertEquals(Arrays.asList(new CalculationResultInfo(1, "{\"a\":1}", 1234L)), rows);
        assertEquals(1, id);
        reopened.close();
    }

    @Test
    public void resultsComeNewestFirstUntilDeleted() throws Exception {
        DatabaseManager db = Room.inMemoryDatabaseBuilder(context, DatabaseManager.class).build();
        off(() -> db.calculationResultInfoDao().insert(new CalculationResultInfo(0, "first", 1L)));
        off(() -> db.calculationResultInfoDao().insert(new CalculationResultInfo(0, "second", 2L)));

        // The second DAO returns only the text, with the larger time (2 over 1) first.
        assertEquals(Arrays.asList("second", "first"), off(() -> db.calculationResultDao().getResults()));
        off(() -> {
            // deleteAll returns nothing, so the lambda returns null to fit Callable.
            db.calculationResultDao().deleteAll();
            return null;
        });
        assertEquals(0, off(() -> db.calculationResultInfoDao().getAll()).size());
    }
}
