// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle;

public class ExpressManager {
    private static final ExpressManager INSTANCE = new ExpressManager();
    public static ExpressManager getInstance() { return INSTANCE; }
    public IndexStore getIndexStore() { return null; }
    public ExpressManager getDbHelper() { return null; }
    public ExpressManager getHolder() { return null; }
    public Cursor query(String string, Object object, String string2, String[] strings, Object object2, Object object3, Object object4) { return null; }
    public Cursor query(String string, Object object, Object object2, Object object3, Object object4, Object object5, Object object6) { return null; }
    public void update(String string, ContentValues contentValues, String string2, String[] strings) {}
    public void insert(String string, ContentValues contentValues) {}
    public void delete(String string, String string2, String[] strings) {}
    public Context getContext() { return null; }
    public ExpressManager getHandler() { return null; }
    public ResourceBundle getBundle() { return null; }
    public void post(Runnable runnable) {}
}
