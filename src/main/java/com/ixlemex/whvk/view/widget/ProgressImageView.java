/*
 * Draws a pill-shaped progress button. Each onDraw builds a fresh bitmap that fills the left share
 * of the width in the progress colour, masks it with a rounded background bitmap, and centres the
 * label text on top. The size comes from onMeasure. setProgress, setText and setBtnClickable only
 * store values and call invalidate, so every change is picked up on the next draw. The single
 * Paint is shared by every drawing stage and reset between them, so settings such as the transfer
 * mode do not carry over.
 */
package com.ixlemex.whvk.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ProgressImageView extends View {
        private Paint mPaint;
        private int mWidth, mHeight;

        /**
         * Colours are kept as hex strings and parsed with Color.parseColor on every draw;
         * setBtnClickable swaps normalColor and mTextColor but leaves progressColor alone.
         */
        private String normalColor = "#f9c1c5";
        private String progressColor = "#e60012";
        private String currentText = "";
        private String mTextColor = "#FFFFFF";
        /**
         * Passed to Paint.setTextSize, so it is in pixels and does not scale with screen density.
         */
        private int mTextSize = 41;
        private int currentWidth = 0;
        private int progress = 0;

        public ProgressImageView(Context context) {
                this(context, null);
        }

        public ProgressImageView(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
        }

        public ProgressImageView(Context context, AttributeSet attrs,
                                  int defStyle) {
                super(context, attrs, defStyle);
                init();
        }

        private void init() {

                mPaint = new Paint();

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // The size is taken straight from the measure specs. createBitmap needs both
                // values above zero, so onDraw draws nothing until they are.
                mWidth = MeasureSpec.getSize(widthMeasureSpec);
                mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        @Override
        protected void onDraw(Canvas canvas) {
                if (mWidth > 0 && mHeight > 0)
                        canvas.drawBitmap(createImage(),0,0,null);
        }

        private Bitmap createImage() {

                /**
                 * 创建最终要绘制的画面
                 */
                Bitmap finalBmp = Bitmap.createBitmap(mWidth, mHeight,
                        Bitmap.Config.ARGB_8888);

                /**
                 * 创建画布
                 */
                Canvas canvas = new Canvas(finalBmp);

                /*=========================================================
                 * 开始在画布上画各个元素
                 *=======================================================*/
                /**
                 * 画进度条
                 */
                mPaint.reset();
                // 去除锯齿
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.parseColor(progressColor));
                // The fill is an integer percentage of the width: at 300 px wide and progress 50,
                // the filled part spans 0 to 150.
                currentWidth = mWidth*progress/100;
                canvas.drawRect(0,0,currentWidth,mHeight,mPaint);

                mPaint.reset();

                // 去除锯齿
                mPaint.setAntiAlias(true);
                // 用圆角背景裁剪进度条，并在未覆盖处画出背景
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                // Pixels outside the pill come out transparent, so both ends of the progress fill
                // are rounded to the pill's shape as well.
                canvas.drawBitmap(createBgImage(), 0, 0, mPaint);


                /**
                 * 画文字
                 */
                // 去除画笔的一些样式，以免对文字产生影响
                mPaint.reset();
                // 设置描边宽度
                mPaint.setStrokeWidth(1);
                // 设置画笔颜色
                mPaint.setColor(Color.parseColor(mTextColor));
                mPaint.setTextSize(mTextSize);
                // 去除锯齿
                mPaint.setAntiAlias(true);
                mPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
                Rect targetRect = new Rect(0,0,mWidth,mHeight);
                // Centres the glyph extent vertically: with height 60, fontMetrics.top -40 and
                // bottom 10, the baseline is (60 - 10 + 40) / 2 = 45, which puts the text between
                // y 5 and 55.
                int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                // With Align.CENTER the x value marks the middle of the text, so passing centerX
                // centres it horizontally.
                canvas.drawText(currentText, targetRect.centerX(), baseline, mPaint);

                return finalBmp;

        }


        /**
         * Builds the capsule background in normalColor from a rectangle inset by half the height
         * on each side, plus a circle of radius half the height at each inner edge.
         */
        private Bitmap createBgImage() {
                Bitmap finalBmp = Bitmap.createBitmap(mWidth, mHeight,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(finalBmp);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor(normalColor));
                // For 300 x 60 the rectangle spans x 30 to 270, and the two circles of radius 30
                // centred at x 30 and 270 extend it to the full 0 to 300 width.
                Rect mBounds = new Rect(mHeight/2,0,mWidth-mHeight/2,mHeight);
                canvas.drawCircle(mBounds.left,(mBounds.top+mBounds.bottom)/2,(mBounds.bottom - mBounds.top)/2,paint);
                canvas.drawCircle(mBounds.right,(mBounds.top+mBounds.bottom)/2,(mBounds.bottom - mBounds.top)/2,paint);
                canvas.drawRect(mBounds,paint);
                return finalBmp;
        }

        public void setProgress(int progress){
                // progress is a percentage; each draw turns it into a fill width of the current
                // size, using integer maths: 300 * 33 / 100 = 99.
                this.progress = progress;
                invalidate();
        }

        public void setText(String currentText) {
                this.currentText = currentText;
                invalidate();
        }

        public void setBtnClickable(boolean canClick) {
                if(canClick){
                        normalColor = "#418ad3";
                        mTextColor = "#ffffff";
                }else{
                        normalColor = "#f2f2f2";
                        mTextColor = "#cecece";
                }
                // The enabled flag is set together with the colours so that it matches the look;
                // the new colours appear on the draw that invalidate triggers.
                setEnabled(canClick);
                invalidate();
        }
}
