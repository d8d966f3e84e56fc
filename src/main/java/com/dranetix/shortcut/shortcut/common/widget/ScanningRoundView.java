package com.dranetix.shortcut.shortcut.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dranetix.shortcut.R;
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils;

/**
 * @Desc 闪电滚动view
 */
public class ScanningRoundView extends View {
	public Paint bitmapPaint;
	public Paint maskPaint;
	/**
	 * 在遮罩层动画过程中，这个  与  bitmaskCanvas  内容重叠，得到正确图形
	 */
	public PorterDuffXfermode xfermode;
	/** 缺省x位置(不可见)  */
	public float resetOffsetX;
	/** 扫描条开始位置  */
	public float scanOffsetX;
	/** 宽度 */
	public float width;
	public ValueAnimator animator;
	public Bitmap sourceBitmap;
	public Bitmap maskBitmap;
	/** 默认值 */
	public static final int DEFAULT_VALUE = 0;
	public int drawableRes, cornerRadius;

	public ScanningRoundView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, DEFAULT_VALUE);
		//读取属性值
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanningRoundView);
		drawableRes = typedArray.getResourceId(R.styleable.ScanningRoundView_scanDrawable, R.drawable.ws_mg);
		cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.ScanningRoundView_scanRadius, ScreenUtils.dpToPx(7));
		typedArray.recycle();
		sourceBitmap = BitmapFactory.decodeResource(this.getResources(), drawableRes);
		//设置 初始位置 到 显示框框的左端的最左端
		resetOffsetX = -sourceBitmap.getWidth();
		scanOffsetX = resetOffsetX;

		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
		bitmapPaint.setDither(true);//防抖动
		bitmapPaint.setFilterBitmap(true);

		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setDither(true);
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setColor(Color.WHITE);
		maskPaint.setFilterBitmap(true);
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	}

	/**
	 * 停止动画并重置位置
	 */
	public final void restoreAnimation() {
		if (animator != null) {
			if (animator.isRunning()) {
				animator.cancel();
				animator = null;
			}
		}
		if (scanOffsetX != resetOffsetX) {
			scanOffsetX = resetOffsetX;
			postInvalidate();
		}
	}

	/**
	 * 开始扫描动画：扫描条从左端外侧扫到右端，重复
	 */
	public final void startScan() {
		restoreAnimation();
		animator = ValueAnimator.ofFloat(resetOffsetX, width);
		animator.setDuration(1500);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(a -> {
			scanOffsetX = (float) a.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		restoreAnimation();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), bitmapPaint, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(sourceBitmap, scanOffsetX, 0, bitmapPaint);//画扫描
		//当使用setXfermode 后，除了与src正常模式之外，都不在单独绘制dst 只显示相交的部分
		bitmapPaint.setXfermode(xfermode);
		if (maskBitmap != null) {
			canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);//绘制遮罩
		}
		bitmapPaint.setXfermode(null);//清空xfermode
		canvas.restoreToCount(layerId);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		try {
			//用来抠图
			maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas maskCanvas = new Canvas(maskBitmap);
			RectF rect = new RectF(0, 0, getWidth(), getHeight());
			//画一个白色的圆角矩形
			maskCanvas.drawRoundRect(rect, cornerRadius, cornerRadius, maskPaint);
		} catch (Exception ignore) {
		}
		width = w;
	}
}
