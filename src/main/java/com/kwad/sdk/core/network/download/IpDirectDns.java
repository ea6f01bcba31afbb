/*
 * Resolves hostnames for the HTTP client by first asking DirectIpManager for a preset IP for the
 * host. When one is returned, its addresses are used; when it is empty or null, the system
 * resolver answers as usual.
 */
package com.kwad.sdk.core.network.download;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.ip.direct.DirectIpManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import app.common.text.StringDecryptor;

import okhttp3.Dns;

public final class IpDirectDns implements Dns {
    private static final Dns SYSTEM = Dns.SYSTEM;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String hostIp = DirectIpManager.getIpForHost(hostname);
        if (!TextUtils.isEmpty(hostIp)) {
            // An IP literal is parsed without a DNS query; an unparsable value throws
            // UnknownHostException to the caller instead of falling back.
            List<InetAddress> inetAddresss = Arrays.asList(InetAddress.getAllByName(hostIp));

            if (inetAddresss != null && !inetAddresss.isEmpty()) {
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 35), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 7)).append(inetAddresss).toString());
                return inetAddresss;
            } else {
                return SYSTEM.lookup(hostname);
            }
        } else {
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 146), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 73)).append(Dns.SYSTEM.lookup(hostname)).toString());
            return SYSTEM.lookup(hostname);
        }
    }
}
