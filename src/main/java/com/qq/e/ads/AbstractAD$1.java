package com.qq.e.ads;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

// Fetches the factory off the main thread, then creates the ad on the main thread.
public class AbstractAD$1 implements Runnable {
    public final AbstractAD oOooOO00;
    public final String oooO0OoO;
    public final Context oOO0oOoO;
    public final String oOoooO0;
    public final String oo0o0O00;

    public AbstractAD$1(AbstractAD ad, Context context, String str, String str2, String str3) {
        this.oOooOO00 = ad;
        oOO0oOoO = context;
        oooO0OoO = str;
        oOoooO0 = str2;
        oo0o0O00 = str3;
    }

    @Override
    public void run() {
        try {
            final POFactory tempFactory = AdManager.getInstance().getPluginManager().getPOFactory();
            AbstractAD.o0O0oo(this.oOooOO00).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (tempFactory != null) {
                            oOooOO00.a_4 = oOooOO00.a(oOO0oOoO, tempFactory, oooO0OoO, oOoooO0, oo0o0O00);
                            AbstractAD.oOO0oOoO(oOooOO00, true);
                            if (oOooOO00.a_4 == null) {
                                oOooOO00.a(200103);
                            } else {
                                oOooOO00.a(oOooOO00.a_4);
                            }
                        } else {
                            AbstractAD.oOO0oOoO(oOooOO00, true);
                            oOooOO00.a(200102);
                        }
                    } catch (Throwable th) {
                        GDTLogger.e(NativeDecoder.decodeString(new byte[]{}, 149), th);
                        AbstractAD.oOO0oOoO(oOooOO00, true);
                        oOooOO00.a(2001);
                    }
                }
            });
        } catch (Throwable th) {
            GDTLogger.e(NativeDecoder.decodeString(new byte[]{}, 223), th);
            AbstractAD.oOO0oOoO(this.oOooOO00, true);
            this.oOooOO00.a(200102);
        }
    }
}
