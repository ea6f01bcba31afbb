package app.analytics.facade;

/** A tracking module that follows the main activity: launched, resumed, paused, destroyed. */
public interface LifecycleModule {
    void launch();

    void resume();

    void pause();

    void destroy();
}
