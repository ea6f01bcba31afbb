package com.bytedance.sdk.component.ei.manager;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.event.api.ConfigEntry;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {
    @Test
    public void loadingARegisteredComponentStartsItsScheduler() {
        final CacheCodec codec = new CacheCodec() {
            @Override
            public Executor getExecutor() {
                return command -> { };
            }
        };
        ConfigEntry entry = new ConfigEntry() {
            @Override
            public String getId() {
                return "load-test";
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public CacheCodec getCacheCodec() {
                return codec;
            }

            @Override
            public CacheCodec getCodec() {
                return codec;
            }
        };
        ComponentManager.register(entry);

        ComponentManager.loadComponent("load-test");

        assertNotNull(((TaskDispatcher) ComponentManager.getController("load-test").getLoader()).getLoader());
    }
}
