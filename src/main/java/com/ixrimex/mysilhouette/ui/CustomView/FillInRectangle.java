/*
 * Draws a horizontal bar of ten thin segments across the view's vertical middle, filling a leading
 * share of them in proportion to value over valuemax and outlining the rest. onDraw rebuilds the
 * segments from the current width on every pass, so values given to setValue and setValueMax show
 * on the next draw. onMeasure makes the height follow the resolved width.
 */
package com.ixrimex.mysilhouette.ui.CustomView;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class FillInRectangle extends View {

    Paint rectPaint = new Paint();
    Paint rectPaintIn = new Paint();
    private RectF rectF = new RectF();
    private RectF rectinside = new RectF();
    public static final int EXPAND_UP = 0, EXPAND_RIGHT = 1;
    /**
     * Sets how many segments the width is split into, and scales value/valuemax into a count of
     * segments to fill.
     */
    public static final int NbreRect = 10;
    private ArrayList<RectF> rectangles = new ArrayList<>();
    private float centerX, centerY;
    private float cRadius;

    // The bar shows 7500 of 10000 until the setters are called.
    float value = 7500, valuemax = 10000;

    public FillInRectangle(Context context) {
        super(context);
        init();
    }

    public FillInRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FillInRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * rectPaint outlines the unfilled segments with a 3px stroke, and rectPaintIn paints the
     * filled ones solid.
     */
    public void init() {
        rectPaint.reset();
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.parseColor("#B2DFDB"));
        rectPaint.setAntiAlias(true);
        rectPaint.setStrokeWidth(3);

        rectPaintIn.setStyle(Paint.Style.FILL);
        rectPaintIn.setColor(Color.parseColor("#FF9800"));
        rectPaintIn.setAntiAlias(true);
        rectPaintIn.setStrokeWidth(3);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        float h = this.getHeight();
        float w = this.getWidth();

        float xAxis = 0;
        float yAxis = 0;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            xAxis = getMeasuredWidth() / 2;
        } else {
           xAxis = getMeasuredWidth() / 2.0F;
        }

        yAxis = getMeasuredHeight() / 2;

         cRadius= w/2;

        centerX = xAxis;
        centerY = yAxis;

        // width of one bar segment, leaving a 10px margin on the left
        float IncrementRectangle =(this.getWidth()-10)/(float)NbreRect;

        // rebuild the segments on each draw instead of piling them up
        rectangles.clear();
        for(int i =0;i < NbreRect; i++) {
            RectF r = new RectF();
            // Each segment runs from IncrementRectangle*i+10 to IncrementRectangle*(i+1) and is
            // 6px tall around centerY. With a width of 210 the step is 20, so segment 0 spans 10
            // to 20 and segment 1 spans 30 to 40, leaving 10px gaps.
            r.set(IncrementRectangle*i+10,centerY-3,IncrementRectangle*i+IncrementRectangle, centerY+3);
            rectangles.add(r);
        }

       double NbreRectToFill= (NbreRect*value)/valuemax;
        // Rounding up means any positive fraction lights at least one segment. For example, 7500
        // of 10000 gives 7.5, so eight segments are filled.
        int k=(int)Math.ceil(NbreRectToFill);


        // Filled even when k reaches NbreRect and no segment is left to outline; a value above the
        // maximum fills them all.
        for(int z=0;z<Math.min(k, rectangles.size());z++)
        {
            canvas.drawRect(rectangles.get(z),rectPaintIn);
        }

        // Starting at k keeps the outlined segments from overlapping the filled ones.
        for(int i=k;i<rectangles.size();i++) {

            canvas.drawRect(rectangles.get(i),rectPaint);
        }

        super.onDraw(canvas);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
  }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int w = resolveSizeAndState(minw, widthMeasureSpec, 1);

        // getSize strips the state bits that resolveSizeAndState put on w, so the desired height
        // is the width plus vertical padding, still bounded by heightMeasureSpec.
        int minh = MeasureSpec.getSize(w) + getPaddingBottom() + getPaddingTop();
        int h = resolveSizeAndState(MeasureSpec.getSize(minh), heightMeasureSpec, 0);
        setMeasuredDimension(w, h);
    }



   public void setValueMax(float ValueMax)
   {
       valuemax=ValueMax;
   }
    public void setValue(float value)
    {
        this.value=value;
    }
}
