/*
 * Holds the Kakao client id and secret, the redirect URI built from that id, and the
 * SharedPreferences file name that KakaoManager uses for its tokens.
 */
package com.rentevo.magictable.global;

public class C  {
    // SharedPreference 키 값입니다. 카카오 토큰 정보가 저장됩니다.
    public static final String PREF_KEY = "test.kakao.auth.pref.key";
    public static final String CLIENT_SECRET = "YOUR_KAKAO_CLIENT_SECRET";
    // 카카오 API 콘솔에서 등록한 카카오 애플리케이션의 클라이언트 아이디입니다.
    public static final String CLIENT_ID = "YOUR_KAKAO_CLIENT_ID";

    public static final String CLIENT_REDIRECT = "kakao" + CLIENT_ID + "://exec";

}
