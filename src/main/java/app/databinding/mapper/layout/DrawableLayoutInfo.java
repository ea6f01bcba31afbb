package app.databinding.mapper.layout;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

public final class DrawableLayoutInfo extends AbstractRestartIntent {

    @Override
    public String getTitle() {
        return NativeDecoder.decodeString(new byte[]{}, 114);
    }

    @Override
    public int getIconRes() {
        return R.drawable.uqx;
    }
}
