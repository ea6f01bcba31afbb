package app.lifecycle2;

import android.content.Context;

public abstract class ModuleBase {
    public abstract void initModule(Context context);
    public abstract void releaseModule(Context context);
    public boolean isInitialized;
    public boolean isStarted;
}
