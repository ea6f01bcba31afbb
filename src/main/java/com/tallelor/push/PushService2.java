package com.tallelor.push;

import cn.jpush.android.service.JCommonService;

public final class PushService2 extends JCommonService {
    // 极光推送服务
}
