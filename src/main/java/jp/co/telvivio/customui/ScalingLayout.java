/*
 * Sizes a FrameLayout from two integer attributes, but only on sides that the parent measures as
 * AT_MOST. The values act either as an aspect ratio fitted into the available space, or, when
 * scaling is switched off, as dp sizes multiplied by the screen density. The adjusted specs are
 * then passed to FrameLayout's own measuring.
 */
package jp.co.telvivio.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galtarel.midori.R;

/**
 * 表示サイズをレイアウト時にスケーリングする
 * 
 * 指定した縦横の比率に合わせて表示サイズを決める。
 * スケーリングしない場合は、指定値に Density を掛けたサイズにする。
 */
public class ScalingLayout extends FrameLayout {
	/**
	 * Used as the two terms of an aspect ratio, or as dp sizes when not scaling; a value of 0
	 * makes the layout measure as 0 by 0.
	 */
	private int mScaleX = 1;
	private int mScaleY = 1;
	/**
	 * The attribute default is true, so shrinking is allowed unless the XML turns it off.
	 */
	private boolean mSmallScaling = false;
	/**
	 * When true, the density-based size may be larger than the size the parent offers.
	 */
	private boolean mAdjustScaling = false;
	
    public ScalingLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
        initAttribute(context, attrs);    
    }

    public ScalingLayout(Context context, AttributeSet attrs) {
    	super(context, attrs);
        initAttribute(context, attrs);    
    }


    protected void initAttribute(Context context, AttributeSet attrs) {
		TypedArray aType = context.obtainStyledAttributes(attrs,
                R.styleable.ScalingLayout, 0, 0);
		if(aType != null) {
	        mScaleX = aType.getInteger(R.styleable.ScalingLayout_scaleX, 1);
	        mScaleY = aType.getInteger(R.styleable.ScalingLayout_scaleY, 1);
	        mSmallScaling = aType.getBoolean(R.styleable.ScalingLayout_smallScaling, true);
	        mAdjustScaling = aType.getBoolean(R.styleable.ScalingLayout_adjustScaling, false);
	        aType.recycle();
        }
    }

    public ScalingLayout(Context context) {
    	super(context);
        initAttribute(context, null);  	
    }

    /**
     * MeasureSpec.AT_MOST の辺を、縦横の比率またはスケール値に合わせたサイズにする
     * スケール値が 0 の場合はサイズ 0 とする
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specModeW = MeasureSpec.getMode(widthMeasureSpec);
		int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
		int specModeH = MeasureSpec.getMode(heightMeasureSpec);
		int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
		
		if(mScaleX == 0 || mScaleY == 0) {
			setMeasuredDimension(0, 0);
            return;
		}
		int width = specSizeW;
		int height = specSizeH;
		boolean scaling = true;
		//縮小を許可しない場合、指定値が表示領域より大きければスケーリングしない
		if(!mSmallScaling && mScaleX > width && mScaleY > height){
			scaling = false;
		}
		if(scaling){
			// Example: scaleX 4, scaleY 3, width AT_MOST 400 and height 400 give ratio 0.75; since
			// 400/400 is not below it, height becomes 300 and width stays 400.
			if(mScaleX > mScaleY){
				if(specModeW == MeasureSpec.AT_MOST &&
						mScaleX > 0 && mScaleY > 0) {
					float ratio = (float)mScaleY / (float)mScaleX;
					if((float)height / (float)width < ratio){
						if(ratio != 0){
							width = (int)(height / ratio);
						}
					} else {
						height = (int)(width * ratio);
					}
					// Making the width exact forces FrameLayout to use the computed width; the
					// height spec keeps its original mode.
					specModeW = MeasureSpec.EXACTLY; 
				}
			} else {
				// Equal values land here. Example: 1 and 1 with height AT_MOST, width 300 and
				// height 500: 300/500 = 0.6 is below 1, so the height becomes 300.
				if(specModeH == MeasureSpec.AT_MOST &&
						mScaleX > 0 && mScaleY > 0) {
					float ratio = (float)mScaleX / (float)mScaleY;
					if((float)width / (float)height < ratio){
						height = (int)(specSizeW / ratio);
					} else {
						width = (int)(specSizeH * ratio);
					}

					specModeH = MeasureSpec.EXACTLY; 
				}
			}
		} else { 
			// Example: scaleX 100 at density 2.0 gives a width of 200 pixels.
			float density = getResources().getDisplayMetrics().density;
			if(specModeW == MeasureSpec.AT_MOST){
				width = (int)((float)mScaleX * density);
			}
			if(specModeH == MeasureSpec.AT_MOST){
				height = (int)((float)mScaleY * density);
			}
			if(!mAdjustScaling){
				//親要素のサイズに収まるようにする
				width = Math.min(width, specSizeW);
				height = Math.min(height, specSizeH);
			} 
		}
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(width, specModeW),
				MeasureSpec.makeMeasureSpec(height, specModeH));								
	}
}
