/*
 * LinearLayout that paints a RippleEffect under its own drawing. Touches are forwarded to the
 * ripple, and the ripple is drawn before the layout's content. Its size follows the layout. Corner
 * radius, background color and ripple color come from the TBRipple styleable attributes.
 */
package com.duapps.search.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.duapps.search.StyleableIds;

public class CommonRippleLinearLayout extends LinearLayout {
    private RippleEffect ripple;

    public CommonRippleLinearLayout(Context context) {
   	 this(context, null);
   }

   public CommonRippleLinearLayout(Context context, AttributeSet attr) {
       super(context,attr);
       initRipple(context,attr);
   }

   public CommonRippleLinearLayout(Context context, AttributeSet attr,
                               int defStyle) {
       super(context, attr, defStyle);
       initRipple(context,attr);
   }

   @TargetApi(Build.VERSION_CODES.LOLLIPOP)
   public CommonRippleLinearLayout(Context context, AttributeSet attr,
                               int defStyleAttr, int defStyleRes) {
       super(context, attr, defStyleAttr, defStyleRes);
       initRipple(context, attr);
   }

   private void initRipple(Context context, AttributeSet attr) {
       // A LinearLayout without a background skips onDraw by default; clearing this flag makes
       // onDraw, and so the ripple, run.
       setWillNotDraw(false);
       ripple =new RippleEffect(this);
       TypedArray a = context.obtainStyledAttributes(attr,
    		   StyleableIds.TBRipple);
       int cornerRadius = a.getDimensionPixelSize( StyleableIds.TBRipple_TBRippleCornerRadius, 0);
       // Defaults when the attributes are absent: radius 0, background 0x09000000 (black at alpha
       // 9 of 255) and ripple 0x80000000 (black at alpha 128, about half).
       int backgroundColor = a.getColor(StyleableIds.TBRipple_TBRippleBackground, 0x09000000);
       int rippleColor = a.getColor( StyleableIds.TBRipple_TBRippleColor, 0x80000000);
       ripple.setCornerRadius((float) cornerRadius);
       ripple.setColor(backgroundColor);
       ripple.setRippleColor(rippleColor);
       // A TypedArray must be recycled once read.
       a.recycle();
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
       // The ripple sees every event first; the return value still comes from the normal touch
       // handling.
       ripple.onTouchEvent(event);
       return super.onTouchEvent(event);
   }

   @Override
   protected void onDraw(Canvas canvas) {
       // Drawn before super.onDraw, so the ripple lies under the layout's own drawing.
       ripple.draw(canvas);
       super.onDraw(canvas);
   }

   /**
    * While a ripple is active, the ripple is asked to release and success is returned without the
    * normal click dispatch. Otherwise the normal click handling runs.
    */
   @Override public boolean performClick() {
       boolean success;
       if (ripple.isActive()) {
           ripple.requestRelease();
           success = true;
       } else {
           success = super.performClick();
       }
       return success;
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
       super.onSizeChanged(w, h, oldw, oldh);
       // Keeps the ripple's size equal to the layout on every resize.
       ripple.setSize(w,h);
   }
}
