/*
 * Shrinks the text size until the text laid out on one line fits the layout width, running before
 * each frame change while auto resize is on.
 */
package jp.co.telvivio.customui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * テキストが表示幅に収まらない場合に、テキストサイズを縮小する TextView。
 * すべてのテキストが現在のTextViewのサイズで表示できる場合は、
 * テキストサイズをそのままとする
 */
public class ResizeTextView extends TextView {

	private boolean mAutoResize = true;
	
    public ResizeTextView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public ResizeTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ResizeTextView (Context context) {
        super(context);
    }

    /**
     * テキストのリサイズ動作の設定を変更
     * @param autoResize
     */
    public void setAutoResize(boolean autoResize) {
    	this.mAutoResize = autoResize;
    }

    public boolean isAutoResize() {
    	return mAutoResize;
    }
    
    /**
     * TextViewのサイズとテキストの量をチェックし、表示領域に収まるサイズにする
     */
    public void setFitTextSize(){
        // Before the first layout there is no Layout object, so the size stays as it is.
        if (getLayout() != null) {
            Layout layout = getLayout();
            Resources r = getContext().getResources();
        	// With COMPLEX_UNIT_PX the value comes back unchanged, so originalSize is the paint's
        	// current size in pixels.
        	float originalSize = TypedValue.applyDimension(
        			TypedValue.COMPLEX_UNIT_PX, 
        			layout.getPaint().getTextSize(),
        			r.getDisplayMetrics());
        	
        	//最初のサイズが収まらない場合のみ、リサイズする
            float resizedValue = originalSize;
            final CharSequence text = getText();
            float layoutWidth = layout.getWidth();
            // Each pass measures the whole text on one line with the layout's paint and then
            // lowers the paint size by 0.1 pixels. The first pass whose measurement fits sets
            // resizedValue; if none fits, it stays at the original size.
            for (float textSize = originalSize; 
                 textSize > 0.1f; 
                 textSize -= 0.1f) {
                float textWidth = Layout.getDesiredWidth(
                		text, 
                		layout.getPaint());
                if (textWidth <= layoutWidth) {
                	resizedValue = textSize;
                    break;
                }
                layout.getPaint().setTextSize(textSize);
            }
            
            // Only a smaller result is applied through setTextSize; otherwise the paint, which the
            // loop has changed, is reset.
            if (originalSize > resizedValue) {
            	setTextSize(TypedValue.COMPLEX_UNIT_PX, resizedValue);
            } else {
            	// No smaller size fitted either: the paint goes back to the size the view reports.
            	layout.getPaint().setTextSize(originalSize);
            }
        }
    }
    
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
    	// Runs on every setFrame call, before the new bounds are applied, using the Layout built
    	// when the view was measured.
    	if(mAutoResize) {
    		setFitTextSize();
    	} 
        return super.setFrame(l, t, r, b);
    }

}
