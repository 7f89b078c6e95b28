/*
 * Holds one fortune entry as plain mutable state: three strings and eight ints, each with a getter
 * and setter. Setters store values exactly as given, with no range or null check, so the ints read
 * 0 and the strings read null until they are set.
 */
package com.galtarel.midori.fortunedata;

public class FortuneData {
	/**
	 * No field is validated or derived from another, so any meaning of day, category, rank or
	 * total comes only from the code that fills this object.
	 */
	private int mDay, mFortune, mCategory,mRank,mTotal;
	private int mLove,mJob,mMoney;// 恋愛・仕事・金運
	/**
	 * Each getter returns whatever was last set, including null.
	 */
	private String mLuckyColor, mFortuneResult,mLuckyItem;
	
	public int getDay() {
		return mDay;
	}

	public void setDay(int day) {
		this.mDay = day;
	}

	public int getFortune() {
		return mFortune;
	}

	public void setFortune(int fortune) {
		this.mFortune = fortune;
	}

	public String getFortuneResult() {
		return mFortuneResult;
	}

	public void setFortuneResult(String fortuneResult) {
		this.mFortuneResult = fortuneResult;
	}

	public String getLuckyColor() {
		return mLuckyColor;
	}

	public void setLuckyColor(String luckyColor) {
		this.mLuckyColor = luckyColor;
	}

	public int getCategory() {
		return mCategory;
	}

	public void setCategory(int category) {
		this.mCategory = category;
	}
	
	public String getLuckyItem() {
		return mLuckyItem;
	}

	public void setLuckyItem(String luckyItem) {
		this.mLuckyItem = luckyItem;
	}

	public int getRank() {
		return mRank;
	}

	public void setRank(int rank) {
		this.mRank = rank;
	}

	public int getTotal() {
		return mTotal;
	}

	public void setTotal(int total) {
		this.mTotal = total;
	}

	public int getLove() {
		return mLove;
	}

	public void setLove(int love) {
		this.mLove = love;
	}

	public int getJob() {
		return mJob;
	}

	public void setJob(int job) {
		this.mJob = job;
	}

	public int getMoney() {
		return mMoney;
	}

	public void setMoney(int money) {
		this.mMoney = money;
	}
}
