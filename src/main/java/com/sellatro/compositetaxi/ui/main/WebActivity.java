/*
 * Opens the inherited web screen, passing the page URL and the menu entry's title as intent extras
 * under the parent's keys.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;

/**
 * 首页菜单的网页:以菜单名为标题(绑定沿用InformationWebActivity的)
 */
public class WebActivity extends InformationWebActivity {

    public static void start(Context context, HomeMenuEnum menuEnum, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(ENTRY_URL, url);
        intent.putExtra(ENTRY_TITLE, menuEnum.getTitle());
        context.startActivity(intent);
    }
}
