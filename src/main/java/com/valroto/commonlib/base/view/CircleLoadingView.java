/*
 * A fixed-size spinner that draws a loading bitmap centred in the view and rotates it. start
 * launches a Timer whose task raises the angle every few milliseconds and asks for a redraw,
 * onDraw turns that angle into a matrix, and stop cancels the timer. The size comes from the
 * customWidth and customHeight attributes, and init uses it to compute the centring offsets.
 */
package com.valroto.commonlib.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valroto.commonlib.CommonApplication;
import com.valroto.commonlib.R;
import com.valroto.commonlib.util.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CircleLoadingView extends ImageView {

	private Paint paint;
	private Timer timer;
	private Bitmap circleLoadingImg;
	/**
	 * DX and DY place the bitmap's top-left corner so its centre lands on the view's centre; PX
	 * and PY are the bitmap's own centre, used as the rotation pivot.
	 */
	private int DX;
	private int DY;
	private float PX;
	private float PY;
	private boolean isRunning;

	private int startAngle = 0;  //旋转开始角度

	private Matrix matrix = new Matrix();
	int count = 0;
	// 旋转角度
	private static final int ROTATION_ANGLE = 10;
	// 时间周期
	private static final int EACH_FRAME_TIME = 4;
	private int color_2;
	private int VIEW_WIDTH;// view的宽度
	private int VIEW_HEIGHT;// view的高度

	public CircleLoadingView(Context context) {
		super(context);
		init(context);
	}

	public CircleLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.LoadingView, defStyle, 0);
		try {
			int customWidth = array.getDimensionPixelOffset(
					R.styleable.LoadingView_customWidth, 0);
			int customHeight = array.getDimensionPixelOffset(
					R.styleable.LoadingView_customHeight, 0);
			// The size must be set before init, which derives the offsets from it.
			this.VIEW_WIDTH = customWidth;
			this.VIEW_HEIGHT = customHeight;
		} finally {
			array.recycle();
		}
		init(context);
	}

	private void init(Context context) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(
				R.color.common_title_bar_bg));
		paint.setStrokeWidth(14.5f);
		paint.setStyle(Paint.Style.STROKE);

		color_2 = context.getResources().getColor(R.color.transparent);
		circleLoadingImg = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading_circle);

		//图片在view中居中绘制的偏移
		DX = VIEW_WIDTH / 2 - circleLoadingImg.getWidth() / 2;
		// For a 100 px wide view and a 60 px bitmap, DX is 50 - 30 = 20; DY is computed the same
		// way vertically and then moved up by 1 dp converted to pixels.
		DY = VIEW_HEIGHT / 2 - circleLoadingImg.getHeight() / 2  - CommonUtil.dip2px(CommonApplication.getDensity(), 1);

		//旋转轴心
		PX = circleLoadingImg.getWidth() / 2.0f;
		PY = circleLoadingImg.getHeight() / 2.0f;

	}

	public void stop() {
		isRunning = false;
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		startAngle = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored; with the one-argument constructor both sizes
		// stay 0, so the view measures 0 by 0.
		super.setMeasuredDimension(VIEW_WIDTH, VIEW_HEIGHT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(color_2);
		 matrix.setTranslate(DX,DY);
		 // preRotate applies the rotation about the bitmap's centre before the translation, so the
		 // image spins in place instead of swinging around the view's origin.
		 matrix.preRotate(this.startAngle, PX, PY);
		 canvas.drawBitmap(circleLoadingImg, matrix, paint);
	}

	public void start() {
		isRunning = true;
		if(timer != null){
			timer.cancel();
			count = 0;
			timer = null;
		}
		startAngle = 0;
		if (timer == null) {
			timer = new Timer();

			// 定时更新旋转角度并重绘
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					count++;
					// The angle starts at 21 degrees on the first tick and grows by one degree per
					// tick, nominally one tick every 4 ms.
					startAngle = 20+count;

					// postInvalidate is used because the TimerTask runs on the Timer's own thread,
					// not on the UI thread.
					postInvalidate();
				}
			};

			// 立即开始，每EACH_FRAME_TIME毫秒执行一次
			timer.schedule(task, 0,EACH_FRAME_TIME);
		}
	}
	
	public boolean isRunning() {
		return isRunning;
	}

}
