/*
 * Static entry points that hand the context and server selector to the shared HiddenCard_Data
 * instance, which sends the start report only until the executed flag is set.
 */
package com.jaldeto.hiddencardsdk;

import android.content.Context;

/**
 * 하이든카드 SDK 메인 클래스
 * 이클래스를 이용해야 하이든카드 SDK 기능을 사용할 수 있습니다.
 * 이클래스에서는 게임어플의 실행, 종료에 대한 함수를 제공합니다.
 */
public class HiddenCard {


    /**
     * 어플리케이션 실행을 하이든카드 서버에 알리는 함수입니다.
     */
    public static final void ApplicationStarted(Integer ServIP, Context paramContext, String advert_idx) {

        HiddenCard_Data.Shared(paramContext, ServIP).appExecuted(advert_idx);
    }

    /**
     * 어플리케이션 종료 시 호출하는 함수입니다. 현재는 아무 동작도 하지 않습니다.
     */
    public static final void ApplicationEnded(Integer ServIP, Context paramContext, String advert_idx) {
        HiddenCard_Data.Shared(paramContext, ServIP).appDeleted(advert_idx);

    }
}
