package app.video.provider;

import android.content.Context;

import app.router.route.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

public interface VideoStateProviderFactory extends IProvider {
    VideoStateProvider createProvider(Context context, Route mediaItem);
}
