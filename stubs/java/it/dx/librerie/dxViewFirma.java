// Sostituisce il riquadro firma di dxLibrerie del produttore: registra i tratti del dito.
package it.dx.librerie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class dxViewFirma extends View {

    public boolean isPulito = true;
    private final Path tratto = new Path();
    private final Paint penna = new Paint(Paint.ANTI_ALIAS_FLAG);

    public dxViewFirma(Context context, AttributeSet attrs) {
        super(context, attrs);
        penna.setColor(Color.BLACK);
        penna.setStyle(Paint.Style.STROKE);
        penna.setStrokeJoin(Paint.Join.ROUND);
        penna.setStrokeCap(Paint.Cap.ROUND);
        penna.setStrokeWidth(6f);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(tratto, penna);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tratto.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++)
                    tratto.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                tratto.lineTo(x, y);
                isPulito = false;
                break;
            case MotionEvent.ACTION_UP:
                tratto.lineTo(x, y);
                isPulito = false;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public void clearScreen() {
        tratto.reset();
        isPulito = true;
        invalidate();
    }
}
