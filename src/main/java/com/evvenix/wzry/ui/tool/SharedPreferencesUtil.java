/*
 * Saves and restores the two hero positions last chosen on the hero-play screen, as ints in a
 * private preferences file. Each setter writes one key and commits at once. Each getter returns 0
 * when its key was never written, so position 0 is the default choice.
 */
package com.evvenix.wzry.ui.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String SHARED_NAME = "app_wzry";

    //用于保存英雄玩法上一次选择的两个英雄位置属性
    private static final String HERO_MASTER_POSITION = "hero_master_position";
    private static final String HERO_GUEST_POSITION = "hero_guest_position";

    /**
     * 记录英雄详情页选择的主卖时，所选英雄的位置
     * @param context
     * @param position
     */
    public static void setHeroPlayMasterPosition(Context context,int position){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(HERO_MASTER_POSITION,position);
        // commit writes to storage before it returns, so the value is persisted once the call
        // ends; its success flag is not passed back to the caller.
        editor.commit();
    }
    public static int getHeroPlayMasterPosition(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(HERO_MASTER_POSITION,0);
    }

    /**
     * 记录英雄详情页选择的客卖时，所选英雄的位置
     * @param context
     * @param position
     */
    public static void setHeroPlayGuestPosition(Context context,int position){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(HERO_GUEST_POSITION,position);
        editor.commit();
    }
    public static int getHeroPlayGuestPosition(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(HERO_GUEST_POSITION,0);
    }




}
