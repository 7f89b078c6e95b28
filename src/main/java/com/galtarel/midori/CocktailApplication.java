/*
 * Fetches the fortune entry for a zodiac sign. It asks FortuneDataManager which table to show,
 * uses flag 1 for a Japanese locale and 0 otherwise, and takes today's day of month. When the
 * table is reported missing, that day is shifted by 13, so 20 becomes 7 and 10 becomes 23.
 * FortuneDatabase is then queried with these values.
 */
package com.galtarel.midori;

import android.app.Application;

import com.galtarel.database.FortuneDatabase;
import com.galtarel.midori.fortunedata.FortuneData;
import com.galtarel.midori.fortunedata.FortuneDataManager;
import com.galtarel.midori.fortunedata.TableIndex;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CocktailApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
		
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
		
	
	public FortuneData createFortuneData(int zodiac)
	{
		FortuneData fortuneData = null;
		int flagNo = 0;
		int syncNo = 0;
		boolean exist = false;

		TableIndex objTableIndex = FortuneDataManager.selectShowTableIndex();
		syncNo = objTableIndex.getTableIndex();
		exist = objTableIndex.isExists();
		
		Calendar cal = GregorianCalendar.getInstance();
		int nowdate = cal.get(Calendar.DAY_OF_MONTH);
		if (Localizable.isJapanese(this))
		{
			flagNo = 1;
		}
		if(!exist){
			if (15 < nowdate) { 
			nowdate = nowdate - 13;
			} 
			else {
			nowdate = nowdate + 13;
			}
		}
		FortuneDatabase database = new FortuneDatabase(this);
		fortuneData = database.selectFortuneDatabase(flagNo, syncNo, nowdate, zodiac);
		return fortuneData;
	}
}
