// Stand-in for Google Mobile Ads' NativeExpressAdView, written for this project: a placeholder
// View that draws a light grey box with the word "Ad". Requests are accepted; no ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() / 2f, paint);
    }
}
