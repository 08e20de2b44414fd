/*
 * Custom view that draws a filled, anti-aliased white circle after its normal drawing. The centre
 * is read from SearchPrefs on each draw. The radius is the value setHeight last stored, and
 * setHeight also triggers the redraw.
 */
package com.duapps.search.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.duapps.search.SearchDimens;
import com.duapps.search.internal.utils.SearchPrefs;

/**
 * 
 * 圆形浮标绘制类
 *
 */
public class CircleFloatView extends View {
    private int radius;

    private Paint paint;

    private Context context;

    public CircleFloatView(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }

    public CircleFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromContext(context);
    }
    
    public CircleFloatView(Context context){
    	this(context,null);
    }

    private void initFromContext(Context context) {
        this.context=context;
        // draw overwrites this value with height before using it.
        radius = context.getResources().getDimensionPixelSize(SearchDimens.float_search_window_width);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // height starts at 0, so the circle has no size until setHeight gives a positive value.
        radius=height;
        paint.setColor(Color.WHITE);
        // Reading the centre on every draw means a changed saved position appears on the next
        // invalidate.
        canvas.drawCircle(SearchPrefs.getFwshvX(context), SearchPrefs.getFwshvY(context),
                radius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    private int height=0;
    
    public void setHeight(int height){
    	this.height=height;
    	invalidate();
    }
    
}
