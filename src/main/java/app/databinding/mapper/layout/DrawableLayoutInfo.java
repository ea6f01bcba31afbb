package app.databinding.mapper.layout;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

public final class DrawableLayoutInfo extends AbstractRestartIntent {

    @Override
    public String getProviderName() {
        return NativeDecoder.decodeString(new byte[]{}, 114);
    }

    @Override
    public int getImageResId() {
        return R.drawable.uqx;
    }
}
