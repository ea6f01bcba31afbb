/*
 * Sends a caller-supplied PageModel to the web side through BaseHandler.sendResult. The class adds
 * only this push method and its key.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.handler.BaseHandler;
import com.kwad.components.core.webview.tachikoma.model.PageModel;
import com.Oo.o.Oo.NativeDecoder;

public final class PageModelJsHandler extends BaseHandler {

    public final void sendPageModel(PageModel model) {
        super.sendResult(model);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decode(new byte[]{}, 35);
    }
}
