// Stand-in for the ad SDK's internal TaskGroup (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.effect;

import android.content.Context;
import android.graphics.Canvas;
import com.bytedance.adsdk.ugeno.view.BaseView;
import java.util.List;

public class TaskGroup {
    public TaskGroup() {}
    public TaskGroup(Context context, BaseView<?> baseView, List<TaskConfig> list) {}
    public void start() {}
    public void stop() {}
    public Task findTask(String string) { return null; }
    public void prepareTasks() {}
    public void resizeTasks(int i, int i2) {}
    public void drawTasks(Canvas canvas) {}

    public static class T {
    }
}
