/*
 * Places each child at a fixed position and size given in a reference coordinate space (320 by 480
 * pixels unless set by attributes) and stretches those values to the layout's real size. onMeasure
 * measures every visible child with the parent's specs and sizes the layout to the largest child.
 * onLayout then works out the scale factors from the real bounds, measures each visible child
 * again at its exact scaled size, and places it at its scaled posX and posY. The first layout pass
 * also multiplies the text sizes of TextViews by the vertical scale when font scaling is on.
 */
package jp.co.telvivio.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtarel.midori.R;

/**
 * 各画面要素を固定座標で指定できるレイアウトクラス.
 * 開発時の基準となる画面の縦横サイズを指定し、各画面要素は縦横の座標と倍率のみで表現する。
 * この際の座標は画面の左上を原点とし、横方向、縦方向の倍率は実際のサイズと基準サイズの比から求める。
 */
public class FixedLayout extends ViewGroup {

    /** 基準画面の幅の既定値 */
    private static final int DEFAULT_ORIGINAL_WIDTH = 320;
    /** 基準画面の高さの既定値 */
    private static final int DEFAULT_ORIGINAL_HEIGHT = 480;

    /** 開発時の縦、横の基準 */
    private int mOrgWidth = DEFAULT_ORIGINAL_WIDTH;
    private int mOrgHeight = DEFAULT_ORIGINAL_HEIGHT;
    /** false の場合は縦横のスケール値を大きい方に揃える */
    private boolean mFixedAspect;

    //レイアウト時のスケール値
    private float mScaleX = 1.0f;
    /**
     * onMeasure and onLayout both overwrite these; the values from onLayout are the ones used to
     * place children and to resize fonts.
     */
    private float mScaleY = 1.0f;

    /** テキストサイズもスケーリングする場合 true */
    private boolean mFontScaling = false;
    /** 初回のレイアウトが済んだら true（テキストのリサイズは初回のみ行う） */
    private boolean mInitLayout = false;

    public FixedLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FixedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FixedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Reference sizes are read as dimensions, so "320dp" becomes pixels first; fontResize defaults
     * to true, which overrides the field's false initialiser whenever this runs.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedLayout);
        mFixedAspect = true;
        // The defaults are used as raw pixel values when an attribute is absent.
        mOrgWidth  = a.getDimensionPixelSize(R.styleable.FixedLayout_orgWidth, DEFAULT_ORIGINAL_WIDTH);
        mOrgHeight = a.getDimensionPixelSize(R.styleable.FixedLayout_orgHeight, DEFAULT_ORIGINAL_HEIGHT);
        mFontScaling = a.getBoolean(R.styleable.FixedLayout_fontResize, true);
        a.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params match the parent in both directions, so onLayout keeps such a child at
        // its measured size instead of scaling it.
        return new FixedLayoutParams(FixedLayoutParams.MATCH_PARENT, FixedLayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FixedLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return (p instanceof FixedLayoutParams);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converted params start with posX and posY at 0, so the child sits at the top-left until
        // a position is set.
        return new FixedLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //レイアウトのスケール値の初期化
        if(mOrgWidth == 0){
            mScaleX = 1.0f;
        } else {
            // Example: a 640-pixel-wide layout with the default reference width of 320 gives
            // mScaleX = 2.0.
            mScaleX = (float)(r - l) / (float)mOrgWidth;
        }
        if(mOrgHeight == 0){
            mScaleY = 1.0f;
        } else {
            mScaleY = (float)(b - t) / (float)mOrgHeight;
        }
        // Both axes take the larger factor, e.g. scales of 2.0 and 1.5 both become 2.0.
        if(!mFixedAspect){ //アスペクト比を崩さないように拡大縮小
            if(mScaleX > mScaleY){
                mScaleY = mScaleX;
            } else if (mScaleY > mScaleX){
                mScaleX = mScaleY;
            }
        }
        final int count = getChildCount();
        int width;
        int height;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final FixedLayoutParams lp = (FixedLayoutParams) child.getLayoutParams();
                width = lp.width;  //XMLで指定したサイズ
                height = lp.height;
                // WRAP_CONTENT and MATCH_PARENT keep the unscaled size measured in onMeasure.
                // Other values are treated as reference-space sizes and scaled.
                if(lp.width == FixedLayoutParams.WRAP_CONTENT || lp.width == FixedLayoutParams.MATCH_PARENT){
                    width = child.getMeasuredWidth();
                } else {
                    //スケール値を適用したサイズ
                    width = (int) (width * mScaleX);
                }
                if(lp.height == FixedLayoutParams.WRAP_CONTENT || lp.height == FixedLayoutParams.MATCH_PARENT){
                    height = child.getMeasuredHeight();
                } else {
                    height = (int) (height * mScaleY);
                }
                // Fonts are resized before the measure call so that the new text size is included
                // in the child's measurement.
                if(mFontScaling && !mInitLayout){
                    //スケーリング時のテキストオブジェクトのフォントサイズ指定
                    resizeFont(child);
                }
                // Measuring again with EXACTLY replaces the size onMeasure gave the child, so its
                // own layout matches the box it is placed in.
                child.measure(
                        MeasureSpec.makeMeasureSpec(width,  MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                );
                // Right and bottom are the scaled position plus the scaled size; e.g. posX 10 and
                // width 200 at scale 2.0 give left 20 and right 220.
                child.layout((int) (lp.posX * mScaleX), (int) (lp.posY * mScaleY),
                        (int)(lp.posX * mScaleX + width), (int)(lp.posY * mScaleY + height));
            }
        }
        mInitLayout = true;
    }

    /**
     * A ViewGroup argument only has its direct TextView children rescaled; nested groups are not
     * visited. The current size is multiplied by mScaleY, so each call compounds, and mInitLayout
     * limits this to the first layout.
     */
    protected void resizeFont(View rootView){
        if(rootView instanceof ViewGroup){
            ViewGroup vg = (ViewGroup) rootView;
            int cc = vg.getChildCount();
            for(int i = 0; i < cc; ++i){
                View v = vg.getChildAt(i);
                if (v instanceof TextView) {
                    resizeFont(v);
                }
            }
        } else if (rootView instanceof TextView) {
            TextView textView = (TextView) rootView;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * mScaleY);
        }
    }

    /**
     * スケール値を更新し、子要素の最大サイズから自身のサイズを決める。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scale set here comes from the spec sizes, but children are measured with the
        // parent's specs and not scaled; onLayout measures them again at their real size.
        final int count = getChildCount();
        int maxHeight = 0;
        int maxWidth = 0;
        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
        if(mOrgWidth == 0){
            mScaleX = 1.0f;
        } else {
            mScaleX = (float)specSizeW / (float)mOrgWidth;
        }
        if(mOrgHeight == 0){
            mScaleY = 1.0f;
        } else {
            mScaleY = (float)specSizeH / (float)mOrgHeight;
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Calling this relies on every child having MarginLayoutParams, which
                // checkLayoutParams and the generate methods guarantee.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // resolveSize gives an EXACTLY spec its own size, caps the child maximum with AT_MOST and
        // takes it as is when UNSPECIFIED.
        setMeasuredDimension(
            resolveSize(maxWidth, widthMeasureSpec),
            resolveSize(maxHeight, heightMeasureSpec));
    }

    /**
     * posX and posY are reference-space pixels; onLayout multiplies them by the current scale.
     */
    public static class FixedLayoutParams extends MarginLayoutParams {
        /** X の座標を XML で持つ */
        @ViewDebug.ExportedProperty
        public int posX;
        /** Y の座標 */
        @ViewDebug.ExportedProperty
        public int posY;

        public FixedLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FixedLayout_Layout);
            // Dimension values such as "10dp" are converted to pixels here, before any scaling; a
            // missing attribute gives 0.
            posX = a.getDimensionPixelSize(R.styleable.FixedLayout_Layout_posX, 0);
            posY = a.getDimensionPixelSize(R.styleable.FixedLayout_Layout_posY, 0);
            a.recycle();
        }

        public FixedLayoutParams(int width, int height) {
            super(width, height);
        }

        public FixedLayoutParams(LayoutParams source) {
            super(source);
        }

        public FixedLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * These setters do not request a layout, so a new position shows only on the next layout
         * pass.
         */
        public void setX(int x){
            posX = x;
        }

        public void setY(int y){
            posY = y;
        }
    }
}
