/*
 * Turns every horizontal fling on a Gallery into a single one-item step by passing a D-pad left or
 * right key to the Gallery's own key handling, instead of its momentum scroll. Sound effects are
 * switched off for that step and then put back as they were.
 */
package jp.co.telvivio.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class FlickGallery extends Gallery {
    //スクロール移動量

    float mVelocityX;

    public FlickGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlickGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlickGallery(Context context) {
        super(context);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //フリック中の強制スクロールなので、サウンドを一時的にOFFにする
        boolean prevSound = isSoundEffectsEnabled();
        setSoundEffectsEnabled(false);

        // A positive velocity means the finger moved right, which selects the previous item; a
        // zero velocity moves nothing but still consumes the fling.
        if(velocityX > 0){
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else  if(velocityX < 0){
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        setSoundEffectsEnabled(prevSound);
        return true;
    }

}
