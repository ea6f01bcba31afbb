package com.bytedance.sdk.component.ei.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    @Test
    public void aProviderThatThrowsCountsAsNoDatabase() {
        RequestConfig config = new RequestConfig() {
            @Override
            public DatabaseProvider getDatabaseProvider() {
                return new DatabaseProvider() {
                    @Override
                    public SQLiteDatabase getDatabase(Context context) {
                        throw new IllegalStateException("corrupt");
                    }
                };
            }
        };

        int count = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getExecutor()
                .update(config, "events", new ContentValues(), null, null);

        assertEquals(0, count);
    }
}
