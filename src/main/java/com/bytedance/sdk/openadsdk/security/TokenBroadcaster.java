/*
 * Sends a message as an Android broadcast, encrypted with the process's session token. The message
 * is encrypted with the token's key and IV. The token's public-key-encrypted key is added to the
 * same Intent, so a receiver holding the private key can recover it. send checks an SDK flag and
 * the message before it calls broadcastEncrypted. Any exception while building or sending the
 * broadcast is swallowed.
 */
package com.bytedance.sdk.openadsdk.security;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import app.common.text.StringDecryptor;

/**
 * Token 广播工具。发送一条携带加密消息的广播。
 */
public class TokenBroadcaster {

    private static volatile TokenBroadcaster instance;

    private TokenBroadcaster() {
        // private
    }

    private void broadcastEncrypted(Context context, String message) {
        // With a null context or an empty message, nothing is sent.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        try {
            Intent broadcastIntent = new Intent(StringDecryptor.decryptString(new byte[]{},163));

            // Every broadcast in the process reuses the same cached token.
            SessionToken tokenData = PublicKeyTokenProvider.getInstance().getToken(context);

            // encryptAes returns null on failure. The extra is then null, and the broadcast is
            // still sent.
            String encrypted = CryptoUtils.encryptAes(tokenData.key, tokenData.iv, message);

            broadcastIntent.putExtra(NativeDecoder.decodeString(new byte[]{},134), encrypted);
            // This can be unset if all three public-key attempts in createToken failed.
            broadcastIntent.putExtra(NativeDecoder.decodeString(new byte[]{},26), tokenData.encryptedKey);
            context.sendBroadcast(broadcastIntent);
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{},10), NativeDecoder.decodeString(new byte[]{},58));
        } catch (Exception e) {
            // Ignore
        }
    }

    public static TokenBroadcaster getInstance() {
        if (instance == null) {
            synchronized (TokenBroadcaster.class) {
                if (instance == null) {
                    instance = new TokenBroadcaster();
                }
            }
        }
        return instance;
    }

    public void send(Context context, String message) {
        // The flag and the message are checked before delegating; the message is checked again
        // inside.
        if (SdkContext.getInstance().isTokenBroadcastEnabled() && !TextUtils.isEmpty(message)) {
            TokenBroadcaster.getInstance().broadcastEncrypted(context, message);
        }
    }

}
