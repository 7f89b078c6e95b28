/*
 * Shows one drawable from a list of resource IDs as the button background and moves through the
 * list with wrap-around. The lists set by setSwitchImageResource and
 * setSwitchImagebackGroundResource are used as backgrounds, and the index picks which one is
 * shown.
 */
package jp.co.telvivio.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import java.util.ArrayList;

/**
 * 登録した背景リソースを順に切り替えて表示するボタン。
 */
public class SwitchImageButton extends ImageButton {
	/**
	 * Resource IDs are only ever appended; nothing shown here removes them.
	 */
	private ArrayList<Integer> mResources;
	private int mCurrentIndex;
	
	public SwitchImageButton(Context context) {
		super(context);
		initImageButton();
	}
	
	public SwitchImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initImageButton();
	}
	public SwitchImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initImageButton();
	}

	private void initImageButton() {
		mResources = new ArrayList<Integer>();
		mCurrentIndex = 0;
	}
	
	@Override
	protected boolean onSetAlpha(int alpha){
		return super.onSetAlpha(alpha);
	}
	
	public int getCurrentIndex() {
		return mCurrentIndex;
	}
	
	/**
	 * The index must be within the list, or ArrayList throws IndexOutOfBoundsException; it does
	 * not wrap.
	 */
	public void setCurrentIndex(int index) {
		mCurrentIndex = index;
		setBackgroundResource(mResources.get(mCurrentIndex));
	}
	
	/**
	 * Appends to any IDs already registered and resets the index to 0 without changing the
	 * background, so the display changes only at the next nextImage, prevImage or setCurrentIndex
	 * call.
	 */
	public void setSwitchImageResource(int[] resources) {
		for(int i = 0; i < resources.length; ++i) {
			mResources.add(resources[i]);
		}
		mCurrentIndex = 0;
	}

	/**
	 * Behaves exactly like setSwitchImageResource, adding to the same list.
	 */
	public void setSwitchImagebackGroundResource(int[] resources) {
		for(int i = 0; i < resources.length; ++i) {
			mResources.add(resources[i]);
		}
		mCurrentIndex = 0;
	}
	
	/**
	 * setSwitchImageResourceで設定したイメージリソースを切り替え表示する。
	 */
	public void nextImage() {
		// With zero or one entries nothing changes, not even the background.
		if(mResources.size() > 1) {
			mCurrentIndex ++;
			// Wraps around: with 3 entries, index 2 becomes 3 and then 0.
			if(mResources.size() <= mCurrentIndex) {
				mCurrentIndex = 0;
			}
			setBackgroundResource(mResources.get(mCurrentIndex));
		}
    }

	public void prevImage(){
		if(mResources.size() > 1) {
			mCurrentIndex --;
			// Wraps backwards: index 0 becomes -1 and then size minus 1.
			if(mCurrentIndex < 0) {
				mCurrentIndex = mResources.size() -1;
			}
			setBackgroundResource(mResources.get(mCurrentIndex));
		}
    }
}
