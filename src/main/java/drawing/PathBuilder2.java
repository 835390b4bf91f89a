/*
 * Builds a path by tracking a current point and heading. Each addLine or addArc records a drawable
 * piece in segments and a command in commands, first inserting a turning arc when the heading must
 * change by at most 180 degrees. appendTo replays only segments, so turning arcs reach commands
 * alone. reset clears both lists and starts a new shape.
 */
package drawing;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * 路径生成器，能绘制直线和圆弧。
 */
public final class PathBuilder2 {

    public final ArrayList segments = new ArrayList();
    public final ArrayList commands = new ArrayList();
    public float currentX;
    public float currentY;
    public float originX;
    public float originY;
    public float currentAngle;
    public float headAngle;

    public PathBuilder2() {
        reset(0, 0, 270, 0.0f);
    }

    /**
     * 重置起点，当前朝向为currentAngle，头部朝(currentAngle + angleOffset) % 360方向。
     */
    public final void reset(float originX, float originY, float currentAngle, float angleOffset) {
        this.originY = originY;
        this.originX = originX;
        this.currentY = originY;
        this.currentX = originX;
        this.currentAngle = currentAngle;
        // With the defaults 270 and 0 the head points at 270, and with 180 and 90 it also points
        // at 270.
        this.headAngle = (currentAngle + angleOffset) % 360.0f;
        segments.clear();
        commands.clear();
    }

    /**
     * 在给定矩形内添加一段圆弧，从startAngle起转sweep度。
     */
    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweep) {
        ArcSegment seg = new ArcSegment(left, top, right, bottom);
        seg.startAngle = startAngle;
        seg.sweep = sweep;
        segments.add(seg);
        GroupSelectLambda d = new GroupSelectLambda(seg);
        float endAngle = startAngle + sweep;
        boolean reverse = sweep < 0;
        // A negative sweep runs the arc backward, so both headings are flipped by 180: start 0 and
        // sweep -90 give end -90, entry heading 180 and exit heading 90.
        float dAlpha = reverse ? (180 + endAngle) % 360 : endAngle;
        float dBeta = reverse ? (startAngle + 180) % 360 : startAngle;
        turnTo(dBeta);
        commands.add(d);
        currentAngle = dAlpha;
        // The new point is the oval's point at endAngle; for bounds (0, 0, 100, 100), start 0 and
        // sweep 90 it is about (50, 100).
        currentX = ((right - left) / 2) * (float) Math.cos(Math.toRadians(endAngle)) + ((left + right) * 0.5f);
        currentY = ((bottom - top) / 2) * (float) Math.sin(Math.toRadians(endAngle)) + ((top + bottom) * 0.5f);
    }

    /**
     * 把各段按matrix变换后添加到目标path。
     */
    public final void appendTo(Matrix matrix, Path path) {
        ArrayList arrayList = this.segments;
        int length = arrayList.size();
        for (int i = 0; i < length; i++) {
            ((RenderListener) arrayList.get(i)).apply(matrix, path);
        }
    }

    /**
     * 转角不超过180度时，添加一段过渡圆弧并使头部朝targetAngle。
     */
    public final void turnTo(float targetAngle) {
        if (currentAngle == targetAngle) {
            return;
        }
        float po = 360;
        // For current 270 and target 0 the sweep is 90 and a turn is added; for current 0 and
        // target 270 it is 270, so nothing is added and the heading stays.
        float sweep = ((targetAngle - currentAngle) + po) % po;
        if (sweep > 180) {
            return;
        }
        // Zero-size bounds at the current point, so the turn changes the heading but not the
        // position.
        ArcSegment seg = new ArcSegment(currentX, currentY, currentX, currentY);
        seg.startAngle = currentAngle;
        seg.sweep = sweep;
        commands.add(new GroupSelectLambda(seg));
        currentAngle = targetAngle;
    }

    /**
     * 添加一条线段到目标坐标。
     */
    public final void addLine(float x, float y) {
        GlLayer passed = new GlLayer();
        passed.x = x;
        passed.y = y;
        segments.add(passed);
        // 调整到新角度
        GradientLine gradient = new GradientLine(passed, currentX, currentY);
        float defaultStartAngle = 270.0f;
        // From current (0, 0), target (10, 0) gives computeAngle 0 and heading 270, while target
        // (0, 10) gives 360.
        float angle = defaultStartAngle + gradient.computeAngle();
        defaultStartAngle = 270.0f;
        float alpha = defaultStartAngle + gradient.computeAngle();
        turnTo(angle);
        commands.add(gradient);
        // 更新状态
        currentX = x;
        currentY = y;
        currentAngle = alpha;
    }
}
