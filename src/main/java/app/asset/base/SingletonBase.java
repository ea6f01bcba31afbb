package app.asset.base;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's process-wide singletons: {@link #getInstance(Class)} creates one instance per class
 * (through its no-argument constructor, private or not) and hands the same one out after.
 */
public abstract class SingletonBase {
    private static final Map<Class<?>, SingletonBase> INSTANCES = new HashMap<>();

    public static SingletonBase getInstance(Class<? extends SingletonBase> cls) {
        synchronized (INSTANCES) {
            SingletonBase instance = INSTANCES.get(cls);
            if (instance == null) {
                try {
                    Constructor<? extends SingletonBase> constructor = cls.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + cls.getName(), e);
                }
                INSTANCES.put(cls, instance);
            }
            return instance;
        }
    }

    /** Work to do once the singleton is set up; the subclasses that need it override it. */
    public void init() {
    }
}
