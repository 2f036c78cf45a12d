/*
 * Lazily creates one shared Kakao client whose tokens persist in SharedPreferences. The first call
 * builds the client from the application context and the values in C, then installs a listener
 * that saves or clears tokens whenever Kakao sets them. It also loads any stored tokens back into
 * the client. Later calls return the cached instance.
 */
package com.rentevo.magictable.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.kakao.api.Kakao;

public class KakaoManager {
    private static Kakao kakao = null;

    public static Kakao getKakao(Context context) {
        // Because the client is cached, the listener and the stored tokens are applied only on the
        // first call in a process.
        if (kakao != null) {
            return kakao;
        }
        try {
            kakao = new Kakao(context.getApplicationContext(), C.CLIENT_ID, C.CLIENT_SECRET, C.CLIENT_REDIRECT);
        }catch (Exception e){
            e.printStackTrace();
        }
        // 필요시 로그를 ON 한다.
        kakao.setLogLevel(Kakao.LogLevel.Verbose);
        final SharedPreferences pref = context.getSharedPreferences(C.PREF_KEY, Context.MODE_PRIVATE);
        kakao.setTokenListener(new Kakao.KakaoTokenListener() {
            @Override
            public void onSetTokens(String accessToken, String refreshToken) {
                // A null access token removes both keys. Otherwise both tokens are written
                // together, and commit() writes them synchronously.
                if (accessToken == null) {
                    pref.edit().remove("access_token").remove("refresh_token").commit();
                } else {
                    pref.edit().putString("access_token", accessToken).putString("refresh_token", refreshToken).commit();
                }
            }
        });
        String accessToken = pref.getString("access_token", null);
        String refreshToken = pref.getString("refresh_token", null);
        kakao.setTokens(accessToken, refreshToken);
        return kakao;
    }


}
