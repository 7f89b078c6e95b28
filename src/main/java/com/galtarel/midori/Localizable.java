/*
 * Returns true only when the resource string R.string.LOCALIZABLE equals "JP" exactly, letting
 * callers branch between Japanese and other builds.
 */
package com.galtarel.midori;

import android.content.Context;

public class Localizable {

    /**
     * 日本と日本以外の場合に場合分けするとき
     * @param context コンテキスト
     * @return 日本のときはtrueを返す
     */
    public static boolean isJapanese(Context context) {
        boolean ret = false;
        if(0 == "JP".compareTo(context.getString(R.string.LOCALIZABLE))) {
            ret = true;
        }
        return ret;
    }
    
}
