/*
 * Renders a ring-shaped pie chart with a leader line and text for every slice, plus an optional
 * legend strip along the bottom, and reports which slice or legend entry is pressed. Measuring
 * stores viewWidth and viewHeight. onSizeChanged allocates an offscreen bitmap of that size.
 * onDraw paints the slices, labels, legend and white centre into the bitmap, then copies it to the
 * screen. Each draw also records every slice's angle range in slices and, when the legend is on,
 * its hit rectangles in legendRects; onTouchEvent reads both, so touches resolve only after a
 * first draw. setData supplies the slices and their total, and enableLayout turns the legend on.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braderex.common.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * intro: 扇形图 + 引线文字
 */
public class PieChartWithLine extends View{
    // 文字的画笔
    private Paint textPaint;

    //扇形区半径
    private float radius ;
    //文字的高度,字体大小、距离
    private float unit;
    //控件的宽高
    private int viewWidth;
    private int viewHeight;

    //数据总和
    private float total;

    private Context context;

    /**
     * Slices passed to setData; listener positions and legendRects entries are indexes into this
     * list.
     */
    private List<? extends PieSlice> data;

    //各扇区的起止角度
    private List<PieAngleRange> slices = new ArrayList<>();

    //绘制到位图上的画布
    private Canvas canvas;
    /**
     * The bitmap comes from onSizeChanged and the canvas field draws into it; onDraw clears it
     * each frame and copies it onto the view's canvas.
     */
    private WeakReference<Bitmap> bitmapRef;

    //颜色块的画笔
    private Paint legendPaint;
    //底部图注的点击区域
    private List<RectF> legendRects;

    //引线的画笔
    private Paint linePaint;
    //点击事件的监听器
    private OnSelectedListener listener;

    //标示底部图注的高度
    private int legendHeight = 0;

    //标示是否布局完,标示图注是否绘制
    private boolean layoutReady = false;

    //重写的构造函数
    public PieChartWithLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartWithLine(Context context){
        this(context, null);
    }

    /**
     * The other two constructors come here: this one creates the paints and sets unit (16dp) and
     * radius (80dp).
     */
    public PieChartWithLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        textPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(DensityUtil.dp2px(context,11f));

        legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        legendPaint.setTextSize(radius);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setTextSize(3);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.WHITE);
        centerPaint.setAntiAlias(true);
        unit = DensityUtil.dp2px(context,16f);
        setRadius(DensityUtil.dp2px(context,80f));

    }

    //中心白色圆的画笔
    private Paint centerPaint;

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Only ACTION_DOWN is handled, and it returns false, so the view does not receive the rest
        // of that gesture and selection fires on press.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            //按下的点XY距离圆心XY的距离
            float x = event.getX();
            float y = event.getY();

            // Offsets point from the touch to the chart centre, whose y is half the height above
            // the legend strip.
            float curentInCircleXDis = viewWidth/2 -x;
            float curentInCircleYDis = (viewHeight - legendHeight)/2 -y;

            double midDis = Math.sqrt(Math.pow(Math.abs(curentInCircleXDis),2) + Math.pow(Math.abs(curentInCircleYDis),2));
            // bd becomes the touch direction in drawArc degrees (clockwise from 3 o'clock, -90 at
            // 12 o'clock). For example, a touch down and to the right at 45 degrees gives equal
            // negative dx and dy; atan(1) gives 45, minus 90 gives -45, and the +90 branch below
            // yields 45. The four branches map directions into -90..270, the span the slice ranges
            // use, and a touch exactly on a line through the centre matches no branch.
            double bd = Math.atan(curentInCircleYDis/curentInCircleXDis)/3.14 * 180  - 90;
            //判断点在第一象限还是第二象限还是第三象限还是第四象限
            if (x>viewWidth/2 && y<(viewHeight- legendHeight)/2){
                //第一象限
                bd += 90;
            }else if (x>viewWidth/2 && y>(viewHeight - legendHeight)/2){//第二象限
                bd += 90;
            }else if (x<viewWidth/2 && y>(viewHeight - legendHeight)/2){//第三象限
                bd += 270;
            }else if (x<viewWidth/2 && y<(viewHeight - legendHeight)/2){//第4象限
                bd += 270;
            }
            // Before the first draw, or without a listener, nothing is reported and the press is
            // not consumed.
            if (slices == null || slices.size() == 0 || listener == null){
                return false;
            }
            // Inside the radius, including the white centre, the angle selects a slice; outside it
            // the legend rectangles do. The bounds are strict, so an angle exactly on a slice edge
            // selects nothing.
            for (int i =0;i < slices.size();i++){
                if (midDis <= this.radius){
                    if (bd > slices.get(i).getStartAngle() && bd < slices.get(i).getEndAngle()){
                        listener.onSelected(i);
                    }
                }else {
                    // legendRects holds one entry per slice (empty for a slice without a label) and
                    // is null while the legend is off.
                    if (legendRects != null && legendRects.get(i).contains(x,y)){
                        listener.onSelected(i);
                    }
                }
            }
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置扇形区域半径
     * @param radius
     */
    public void setRadius(float radius){
        this.radius = radius;
    }

    /**
     * This only invalidates: the bitmap is redrawn, but measureHeight, which depends on
     * data.size(), runs only on a later layout. The slices fill exactly 360 degrees only when
     * total equals the sum of getValue().
     */
    public void setData(List<? extends PieSlice> data, float total){
        this.data = data;
        this.total = total;
        invalidate();
    }

    /**
     * Reserves 32dp at the bottom for the legend and turns legend drawing on. The chart centre
     * moves up by half that height; a new layout pass measures the view with the legend.
     */
    public void enableLayout(){
        //完成布局，需要绘制底部颜色说明
        layoutReady = true;
        legendHeight = DensityUtil.dp2px(context,32f);
        requestLayout();
    }

    /**
     * Lays out legend items from (unit, top of legend strip + unit), left to right, wrapping to a
     * new row one unit lower when the next item would pass viewWidth. Each item is a unit/2 colour
     * square, a 4px gap, the bold label, then one unit of spacing.
     */
    private void buildLegend(){
        float ox = unit,oy = viewHeight - legendHeight + unit;
        //坐标的点
        float point_x = ox;
        float point_y = oy;
        legendRects = new ArrayList<>();
        //绘制显示颜色
        Rect textRect = new Rect();
        for (int i =0;i<data.size();i++){
            int position = i ;
            RectF rectF = new RectF();
            //填充文字
            textPaint.setTextSize(DensityUtil.dp2px(context,13f));
            textPaint.setFakeBoldText(true);
            textPaint.setShadowLayer(5,4,4,Color.GRAY);
            legendPaint.setTextSize(unit/2);
            legendPaint.setColor(data.get(position).getColor());
            if (!TextUtils.isEmpty(data.get(position).getLabel())){
                textPaint.getTextBounds(data.get(position).getLabel(),0,data.get(position).getLabel().length(),textRect);
                // Wrap example: with unit 48px, a label 100px wide and an item starting at x 500
                // on a 600px view, 24+500+4+100+48 = 676 > 600, so the item moves to x 48 on the
                // next row.
                if((unit/2+point_x+4+textRect.width()+unit)>viewWidth){//换行
                    point_y += unit ;
                    point_x = ox ;
                }
                canvas.drawRect(point_x,point_y-unit/2,point_x+unit/2,point_y,legendPaint);

                // The hit rectangle runs from the square's left edge to the end of the trailing
                // spacing, and from one unit above to one unit below the text baseline.
                rectF.left = point_x;
                rectF.top = point_y - unit;

                point_x += unit/2 + 4;

                canvas.drawText(data.get(position).getLabel(),point_x,point_y,textPaint);
                point_x += (textRect.width() + unit);

                rectF.right = point_x;
                rectF.bottom = point_y + unit;
            }
            legendRects.add(rectF);
        }
        canvas.save();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measureWidth and measureHeight also store viewWidth and viewHeight, which drawing and
        // hit testing use instead of getWidth and getHeight.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // A bitmap is made only for positive sizes, and only when none exists or the size changed;
        // the canvas field is rebuilt to draw into it.
        if(bitmapRef == null || bitmapRef.get().getWidth() != viewWidth || bitmapRef.get().getHeight() != viewHeight){
            if (viewWidth > 0 && viewHeight > 0){
                bitmapRef = new WeakReference<>(Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444));
                canvas = new Canvas(bitmapRef.get());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        canvas.save();

        // The bitmap is reused, so it is cleared each frame; with no data the cleared bitmap is
        // still copied, so nothing shows.
        bitmapRef.get().eraseColor(Color.TRANSPARENT);
        if (data != null && data.size() > 0){
            if (layoutReady){
                // Redrawing the legend every frame also rebuilds legendRects.
                buildLegend();
            }

            //建立外切矩形范围
            float outLeft=viewWidth/2 - radius  ,outTop=(viewHeight - legendHeight)/2 - radius ,outRight= viewWidth/2 + radius  ,outBottom=(viewHeight - legendHeight)/2 + radius;
            //内切矩形范围
            float inLeft = outLeft +(outRight - outLeft)/4,inTop = outTop + (outBottom -outTop)/4,  inRight= outRight - (outRight - outLeft)/4,inBottom=outBottom - (outBottom -outTop)/4;
            //起始角度
            float startAt = -90;
            // The outer square has side 2*radius around the chart centre. The inner one is inset
            // by a quarter of that side on each edge, so its circle has half the radius; it is
            // painted white after the slices to leave a ring.
            RectF rect = new RectF(outLeft, outTop, outRight, outBottom);
            //内切圆
            RectF rectInCircle = new RectF(inLeft,inTop,inRight,inBottom);
            //360度总数
            float sweepAngleSum = 360;
            //各个扇区角度
            float sweepAngle ;

            //每一度对应的数值
            float oneDegree = total / sweepAngleSum;

            //文字的边界矩形
            Rect textRect = new Rect();

            // Cleared so hit testing sees only this frame's angle ranges.
            slices.clear();
            // Each sweep is value * 360 / total, starting at -90 (12 o'clock) and going clockwise.
            // For example, total 200 and value 50 give oneDegree 0.556, sweep 90 and range -90 to
            // 0. With total 0, oneDegree is 0 and the float divisions give Infinity or NaN.
            for (int i =0;i<data.size();i++){

                //扇形
                sweepAngle = data.get(i).getValue() / oneDegree;
                legendPaint.setColor(data.get(i).getColor());

                this.canvas.drawArc(rect, startAt, sweepAngle, true, legendPaint);
                slices.add(new PieAngleRange(startAt,startAt + sweepAngle));
                drawLabel(sweepAngle,startAt + sweepAngle / 2,data.get(i).getLabel() + (data.get(i).getDescription() == null ? "" : ":" + data.get(i).getDescription()),textRect,i);

                startAt += sweepAngle;

            }
            this.canvas.drawArc(rectInCircle, 0, 360, true,centerPaint);
            this.canvas.save();
            this.canvas.restore();
        }
        Rect mSrcRect,mDestRect;
        mSrcRect = new Rect(0,0,viewWidth,viewHeight);
        // The source rectangle uses the measured size and the destination the laid-out size, so
        // the bitmap is scaled if they differ.
        mDestRect = new Rect(0,0,getWidth(),getHeight());
        canvas.drawBitmap(this.bitmapRef.get(),mSrcRect,mDestRect,null);
        canvas.restore();
    }

    /**
     * 文字和引线
     */
    private void drawLabel(float sweepAngle, float middleAngle, String label,Rect textRect,int i){
        //先沿半径方向引一条线，再水平引一段短线
        //起始点的X,Y
        float label_sx = viewWidth/2 + (radius - unit)*(float)Math.cos(3.14*middleAngle/180) ;
        // The leader starts radius - unit from the centre along the middle angle, inside the
        // slice; for example, radius 240px and unit 48px start it 192px out.
        float label_sy = (viewHeight - legendHeight)/2 + (radius - unit)*(float)Math.sin(3.14*middleAngle/180);

        //终止点的X,Y
        float label_ex,label_ey;
        // Slices of 30 degrees or less get leaders ending unit * (n - 1 - i) beyond the radius, so
        // earlier small slices reach further out. For example, with 5 slices and i = 1 the leader
        // ends at radius + 3*unit; the last slice ends right at the radius.
        if (Math.abs(sweepAngle) <= 30){
            //扇区较小时按序号拉长引线，避免文字重叠
            label_ex = viewWidth/2 + (radius + 1 * unit * (data.size() - 1 - i)*1)*(float)Math.cos(3.14 * middleAngle/180);
            label_ey = (viewHeight - legendHeight)/2 + (radius + 1 * unit * (data.size() - 1 - i)*1)*(float)Math.sin(3.14 * middleAngle/180);
        }else {
            label_ex = viewWidth/2 + (radius + unit)*(float)Math.cos(3.14*middleAngle/180);
            label_ey = (viewHeight - legendHeight)/2 + (radius + unit)*(float)Math.sin(3.14*middleAngle/180);
        }
        //绘制引线
        canvas.drawLine(label_sx, label_sy, label_ex, label_ey, linePaint);

        //绘制标识名称和描述
        textPaint.getTextBounds(label,0,label.length(),textRect);
        textPaint.setTextSize(DensityUtil.dp2px(context,11f));
        textPaint.setFakeBoldText(false);
        textPaint.setShadowLayer(0,0,0,0);
        // The side of the centre the leader starts on sets the direction of the unit/2 horizontal
        // tick. On the right, text starts 4px past the tick; on the left it is shifted by its own
        // width so it ends 4px before the tick. Adding half the text height roughly centres it on
        // the line.
        if (label_sx > viewWidth/2){
            canvas.drawLine(label_ex, label_ey, label_ex + unit /2 , label_ey, linePaint);
            canvas.drawText(label,label_ex + unit /2 + 4, label_ey + textRect.height()/2,textPaint);
        }else {
            canvas.drawLine(label_ex, label_ey, label_ex - unit /2 , label_ey, linePaint);
            canvas.drawText(label,label_ex - unit /2 - 4 - textRect.width(), label_ey + textRect.height()/2,textPaint);
        }
    }

    /**
     * 计算View的宽度
     * @param measureSpec view父容器的宽度描述
     * @return view占用的宽度
     */
    private int measureWidth(int measureSpec)
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size, AT_MOST takes it minus horizontal padding, and
        // UNSPECIFIED keeps the previous viewWidth, which is 0 before any measure.
        if (mode == MeasureSpec.EXACTLY)
        {
            viewWidth = size;
        }
        else if (mode == MeasureSpec.AT_MOST)
        {
            viewWidth  = size - getPaddingLeft() - getPaddingRight();
        }
        return viewWidth;
    }

    /**
     * 计算View的高度
     * @param measureSpec view父容器的高度描述
     * @return view占用的高度
     */
    private int measureHeight(int measureSpec)
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int h1 = DensityUtil.dp2px(context,120f);
        if (mode == MeasureSpec.EXACTLY)
        {
            viewHeight = size;
        }
        else
        {
            //高度不固定时，按半径、图注高度和条目数计算
            if (data != null && data.size() > 0){
                // A non-exact height is the diameter, plus the legend strip, plus two units of
                // margin, plus one unit per slice (six units with no data). For example, radius
                // 240px, unit 48px, no legend and 5 slices give 480 + 0 + 96 + 240 = 816.
                viewHeight= (int)radius*2 + legendHeight + (int)unit*2 + (int)unit*data.size();
            }else {
                viewHeight= (int)radius*2 + legendHeight + (int)unit*2 + (int)unit*6;
            }

        }
        return viewHeight;
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setOnSelectedListener(OnSelectedListener listener){
        this.listener = listener;
    }


    /**
     * position is the index in the list given to setData.
     */
    public interface OnSelectedListener{
        void onSelected(int position);
    }


    /**
     * description is only set through the public field; when set, drawLabel appends it after the
     * label and a colon.
     */
    public static class PieSlice{
        public int color;
        public String label;
        public String description;
        public float value;

        public PieSlice(int color, String label, float value){
            this.color = color;
            this.label = label;
            this.value = value;
        }
        public PieSlice(){}

        public String getLabel(){
            return label;
        }

        public int getColor(){
            return this.color;
        }

        public float getValue(){
            return value;
        }

        public String getDescription(){return this.description;}
    }

    /**
     * The radar detail page builds its slices under these names: count is the slice value and
     * percentText the text drawn after the label.
     */
    public static class PieItem extends PieSlice{
        /**
         * getValue returns count and getDescription returns percentText, so the inherited value
         * and description fields play no part for these items.
         */
        public int count;
        public String percentText;

        @Override
        public float getValue(){
            return count;
        }

        @Override
        public String getDescription(){return this.percentText;}
    }

    /**
     * Angles are in drawArc degrees as built in onDraw, running from -90 up to 270 when the sweeps
     * sum to 360; onTouchEvent compares touch angles against them.
     */
    public class PieAngleRange{

        private float startAngle,endAngle;

        public PieAngleRange(float startAngle,float endAngle){
            this.startAngle = startAngle;
            this.endAngle = endAngle;
        }

        public float getStartAngle(){
            return startAngle;
        }

        public float getEndAngle(){
            return endAngle;
        }
    }




}
