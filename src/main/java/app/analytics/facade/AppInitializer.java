package app.analytics.facade;

import android.app.Application;

/**
 * 应用初始化入口。
 */
public abstract class AppInitializer {

    /**
     * 使用给定的 Application 执行初始化。
     *
     * @return 初始化是否成功
     */
    public abstract boolean init(Application context);
}
