/*
 * Stand-in for the old Kakao SDK's client (a sign-in service, not served; see README): it keeps
 * its tokens and reports every change of them to its token listener.
 */
package com.kakao.api;

import android.content.Context;
import android.util.Log;

public class Kakao {

    public enum LogLevel { Verbose, Debug, Info, Warn, Error }

    public interface KakaoTokenListener {
        void onSetTokens(String accessToken, String refreshToken);
    }

    private final String clientId;
    private LogLevel logLevel = LogLevel.Info;
    private KakaoTokenListener tokenListener;
    private String accessToken;
    private String refreshToken;

    public Kakao(Context context, String clientId, String clientSecret, String redirectUri) {
        this.clientId = clientId;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public void setTokenListener(KakaoTokenListener listener) {
        tokenListener = listener;
    }

    public void setTokens(String access, String refresh) {
        accessToken = access;
        refreshToken = refresh;
        if (logLevel == LogLevel.Verbose) {
            Log.v("Kakao", clientId + " tokens " + (access == null ? "cleared" : "set"));
        }
        if (tokenListener != null) {
            tokenListener.onSetTokens(accessToken, refreshToken);
        }
    }
}
