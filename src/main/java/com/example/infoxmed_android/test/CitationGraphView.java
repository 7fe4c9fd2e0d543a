/*
 * Draws a fixed citation diagram for one article id: a filled centre circle flanked by six rounded
 * category boxes with counts, joined by short labelled arrows and two dashed lines. Construction
 * runs init, which builds the paints and a tap detector and then posts the id to the getCitedNet
 * endpoint. The response callback fills the shared nodes and edges lists and queues a redraw.
 * onDraw paints edges first and nodes over them. Taps and setType both change which box is
 * selected.
 */
package com.example.infoxmed_android.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.google.gson.Gson;
import com.yf.module_data.home.ai.CitedNetBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CitationGraphView extends View {
    /**
     * Passed unchanged to setMeasuredDimension as the height, whatever the height spec says; the
     * centre row is placed at y = 400, half of it.
     */
    private static final int DEFAULT_HEIGHT_DP = 800;

    /**
     * Index 0 must hold the centre: onDraw draws item 0 as a circle and all others as boxes, and
     * list order also decides which node wins a tap where hit areas overlap.
     */
    private List<Node> nodes = new ArrayList<>();
    /**
     * Each edge joins two separate anchor points rather than the display nodes; the from-anchor's
     * type chooses stroke, label and arrowhead in drawArrow.
     */
    private List<Edge> edges = new ArrayList<>();
    private Paint nodePaint;
    /**
     * textPaint1 draws the small bold labels next to solid edges.
     */
    private Paint dashPaint,textPaint1;
    private Paint arrowPaint;
    private Paint textPaint;
    private GestureDetector gestureDetector;
    private OnNodeClickListener clickListener;
    /**
     * Read by prepareGraph during init, so both constructors assign it before calling init.
     */
    private int pmid;
    /**
     * Drawn beside every solid edge; vertical edges draw it one character per row.
     */
    private String text = "引用";

    public interface OnNodeClickListener {
        void onNodeClick(Node node);
    }

    public void setOnNodeClickListener(OnNodeClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The type picks the fill in getColor and the drawing branch in drawArrow; DASHED_LINE marks
     * the anchors of the two dashed lines, which get no label or head.
     */
    public enum NodeType { CENTER, REFERENCE,SECOND_REF, CO_CITED,CITED,SECOND_CITED,CO_CITED_WITH,DASHED_LINE }
    public enum ArrowDirection { FORWARD, BACKWARD, BIDIRECTIONAL, NONE }
    // init
    public CitationGraphView(Context context, int pmid) {
        super(context);
        this.pmid = pmid;
        init(context);
    }

    public CitationGraphView(Context context, AttributeSet attrs, int pmid) {
        super(context, attrs);
        this.pmid = pmid;
        init(context);
    }

    private void init(Context context) {
        // Clickable so the view keeps receiving the touch stream the gesture detector needs.
        setClickable(true);
        nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_74A6DE));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(ConvertUtils.dp2px(1));
        // Dashes of 10 px drawn, 10 px gap.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_74A6DE));
        arrowPaint.setStrokeWidth(ConvertUtils.dp2px(2));
        arrowPaint.setStyle(Paint.Style.FILL);

        textPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint1.setColor(ContextCompat.getColor(getContext(), R.color.color_4B639F));
        textPaint1.setFakeBoldText(true);
        // Labels on edges are 6sp, far smaller than the 10sp box text.
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        textPaint1.setTextSize(textSizePx);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Hit test uses a circle of the node's radius, while boxes are drawn 2r wide and r
                // tall; with r = 40dp, a tap 30dp above a box centre still hits, but a box corner
                // (40dp, 20dp) away, about 44.7dp, does not.
                float[] touchPoint = new float[]{e.getX(), e.getY() };
                boolean handled = false;

                for (Node node : nodes) {
                    float dx = touchPoint[0] - node.cx;
                    float dy = touchPoint[1] - node.cy;
                    // Squared distances are compared so no square root is needed.
                    if (dx * dx + dy * dy < node.radius * node.radius) {
                        for (Node node1 : nodes) {
                            node1.isSelected = false;
                        }
                        // A hit on the centre clears selection and the loop keeps looking; the
                        // centre (radius 50dp) and side boxes (110dp away, radius 40dp) never
                        // overlap, so no other node can match.
                        if (node.type == NodeType.CENTER) {
                            continue;
                        }
                        // 1. 清除其他节点的选中状态
                        for (Node n : nodes) {
                            n.isSelected = false;
                        }

                        // 2. 设置当前节点为选中
                        node.isSelected = true;
                        // 3. 通知外部点击事件
                        if (clickListener != null) {
                            clickListener.onNodeClick(node);
                        }
                        handled = true;
                        // First hit wins; stacked boxes are 62dp apart but their hit circles are
                        // 80dp across, so in the overlap the earlier node in the list takes the
                        // tap.
                        break;
                    }
                }
                if (handled) {
                    invalidate();
                }

                return handled;
            }
        });

        // Called last so the paints and detector exist before any response can trigger a redraw.
        prepareGraph();
    }

    private void prepareGraph() {
        Map<String, Object> map = new HashMap<>();
        map.put("pmid", pmid);
        // Posts the article id asynchronously; everything below runs only for a non-blank response
        // whose data field is present.
        OkHttpUtils.build().postAsync(Urls.BASEURL +"home/getCitedNet", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                if (StringUtils.isNotBlank(response)) {
                    CitedNetBean bean = new Gson().fromJson(response, CitedNetBean.class);
                    CitedNetBean.DataBean data = bean.getData();
                    if (data != null) {
                        // Centre x comes from the view width at the moment the response is
                        // handled; the centre row is fixed at y = 400 px.
                        float centerX = getWidth()/2f;
                        Node center = new Node("center", "节点文献", ConvertUtils.dp2px(50), centerX, 400f,NodeType.CENTER);

                        Node cited = new Node("cited", "参考文献\n（" + data.getCited() + "）",  ConvertUtils.dp2px(40), center.cx - ConvertUtils.dp2px(110), center.cy, NodeType.REFERENCE);
                        // The reference box starts selected.
                        cited.isSelected = true;

                        Node citedLevel2 = new Node("citedLevel2", "二级参考文献\n（" + data.getCitedLevel2() + "）",  ConvertUtils.dp2px(40),
                                cited.cx, cited.cy  - ConvertUtils.dp2px(62), NodeType.SECOND_REF);

                        Node coCited = new Node("coCited", "共引文献\n（" + data.getCoCited() + "）",  ConvertUtils.dp2px(40),
                                cited.cx, cited.cy  + ConvertUtils.dp2px(62), NodeType.CO_CITED);

                        // setType matches on id, so code 1 selects this citing box and code 2
                        // selects the co-cited-with box below it.
                        Node citedBy = new Node("coCitedBy", "引证文献\n（" + data.getCitedBy() + "）",  ConvertUtils.dp2px(40), center.cx + ConvertUtils.dp2px(110), center.cy, NodeType.CITED);

                        Node citedByLevel2 = new Node("citedByLevel2", "二级引证文献\n（" + data.getCitedByLevel2() + "）",  ConvertUtils.dp2px(40),
                                citedBy.cx, citedBy.cy  - ConvertUtils.dp2px(62), NodeType.SECOND_CITED);

                        Node coCitedBy = new Node("citedBy", "同被引文献\n（" + data.getCoCitedBy() + "）",  ConvertUtils.dp2px(40),
                                citedBy.cx, citedBy.cy  + ConvertUtils.dp2px(62), NodeType.CO_CITED_WITH);


                        // Centre goes first because onDraw and the tap hit test depend on its
                        // index.
                        nodes.addAll(Arrays.asList(center, cited,citedBy,citedLevel2,citedByLevel2,coCited,coCitedBy));

                        edges.clear();
                        // 参考文献
                        Node node1 = new Node("ref", "参考文献", centerX -  ConvertUtils.dp2px(50), 400f, NodeType.REFERENCE);
                        Node node2 = new Node("ref", "参考文献", centerX -  ConvertUtils.dp2px(70), 400f, NodeType.REFERENCE);
                        edges.add(new Edge(node1, node2));

                        // 二级参考文献
                        Node node3 = new Node("cited", "二级参考文献",  cited.cx, cited.cy  - ConvertUtils.dp2px(20), NodeType.SECOND_REF);
                        Node node4 = new Node("cited", "二级参考文献",  cited.cx, cited.cy  - ConvertUtils.dp2px(42), NodeType.SECOND_REF);
                        edges.add(new Edge(node3, node4));

                        // 共引文献
                        Node node5 = new Node("co_cited", "共引文献",  cited.cx, cited.cy  + ConvertUtils.dp2px(42), NodeType.CO_CITED);
                        Node node6 = new Node("co_cited", "共引文献",  cited.cx, cited.cy  + ConvertUtils.dp2px(20), NodeType.CO_CITED);
                        edges.add(new Edge(node5, node6));

                        // 引证文献
                        Node node7 = new Node("cited", "引证文献", centerX +  ConvertUtils.dp2px(70), 400f, NodeType.CITED);
                        Node node8 = new Node("cited", "引证文献", centerX +  ConvertUtils.dp2px(50), 400f, NodeType.CITED);
                        edges.add(new Edge(node7, node8));

                        // 二级引证文献
                        Node node9 = new Node("second_cited", "二级引证文献",  citedBy.cx, citedBy.cy  - ConvertUtils.dp2px(42), NodeType.SECOND_CITED);
                        Node node10 = new Node("second_cited", "二级引证文献",  citedBy.cx, citedBy.cy  - ConvertUtils.dp2px(20), NodeType.SECOND_CITED);
                        edges.add(new Edge(node9, node10));

                        // 同被引文献
                        Node node11 = new Node("co_cited_with", "同被引文献",  citedBy.cx, citedBy.cy  + ConvertUtils.dp2px(20), NodeType.CO_CITED_WITH);
                        Node node12 = new Node("co_cited_with", "同被引文献",  citedBy.cx, citedBy.cy  + ConvertUtils.dp2px(42), NodeType.CO_CITED_WITH);
                        edges.add(new Edge(node11, node12));

                        // 虚线
                        Node node13 = new Node("", "", centerX, 400f, NodeType.DASHED_LINE);
                        Node node14 = new Node("", "", centerX,  cited.cy  + ConvertUtils.dp2px(62), NodeType.DASHED_LINE);
                        edges.add(new Edge(node13, node14));

                        // Horizontal dashed line joining the centres of the two bottom boxes.
                        Node node15 = new Node("", "", cited.cx,  cited.cy  + ConvertUtils.dp2px(62), NodeType.DASHED_LINE);
                        Node node16 = new Node("", "", citedBy.cx,  cited.cy  + ConvertUtils.dp2px(62), NodeType.DASHED_LINE);
                        edges.add(new Edge(node15, node16));


                        // 显式触发重绘
                        post(new Runnable() {
                            @Override
                            public void run() {
                                invalidate();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Edges are drawn before nodes so arrow ends and dashed lines sit under the shapes.
        for (Edge edge : edges) {
            drawArrow(canvas, edge.from.cx + edge.offsetX, edge.from.cy + edge.offsetY,
                    edge.to.cx, edge.to.cy, edge.from.type);
        }

        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            // Only the centre keeps this fill; each box overwrites the paint colour with its
            // selection colour below.
            nodePaint.setColor(getColor(node.type));
            textPaint.setFakeBoldText(true);
            if (i == 0) {
                canvas.drawCircle(node.cx, node.cy, node.radius, nodePaint);
                textPaint.setColor(Color.WHITE);
                float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getContext().getResources().getDisplayMetrics());
                textPaint.setTextSize(textSizePx);
                // The label is drawn on a single baseline 10 px below centre; any line break is
                // not split here.
                canvas.drawText(node.label, node.cx, node.cy + 10, textPaint);
            } else {
                // Box is 2r wide and r tall: with r = 40dp that is 80dp by 40dp centred on the
                // node.
                RectF rect = new RectF(node.cx - node.radius * 2 / 2f, node.cy - node.radius  / 2f,
                        node.cx + node.radius * 2 / 2f, node.cy +node.radius / 2f);
                float cornerRadius = ConvertUtils.dp2px(6);
                int backgroundColor = node.isSelected ? ContextCompat.getColor(getContext(),R.color.color_4B639F) :
                        ContextCompat.getColor(getContext(),R.color.color_FFFFFF);
                nodePaint.setColor(backgroundColor);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, nodePaint);

                int textColor = node.isSelected ? ContextCompat.getColor(getContext(), R.color.color_FFFFFF) :
                        ContextCompat.getColor(getContext(), R.color.color_4B639F);
                textPaint.setColor(textColor);
                float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics());
                textPaint.setTextSize(textSizePx);

                // 2. 处理多行文字
                String[] lines = node.label.split("\n");

                // 3. 计算行高

                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float textHeight = fm.descent - fm.ascent;
                float lineHeight = textHeight;
                // Centres the block of lines on cy: for two lines startY = cy - lineHeight/2 -
                // ascent, and since ascent is negative the first baseline lands just below the
                // midpoint of the top half; each line is then shifted up 10 px.
                float startY = node.cy - (lines.length - 1) * lineHeight / 2 - fm.ascent;

                // 4. 绘制多行文字
                for (int j = 0; j < lines.length; j++) {
                    canvas.drawText(lines[j], node.cx, startY + j * lineHeight - 10 , textPaint);
                }
            }

        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, DEFAULT_HEIGHT_DP);
    }

    private void drawArrow(Canvas canvas, float startX, float startY, float endX, float endY, NodeType type) {
        // Angle of the full start-to-end vector, used only to orient the arrowhead.
        float angle = (float) Math.atan2(endY - startY, endX - startX);

        if (type == NodeType.REFERENCE) {
            canvas.drawLine(startX, startY, endX + ConvertUtils.dp2px(5), endY, arrowPaint);
            // Label goes 13dp left of and 5dp above the start point.
            canvas.drawText(text, startX - ConvertUtils.dp2px(13), startY- ConvertUtils.dp2px(5), textPaint1);
        } else if (type == NodeType.SECOND_REF) {
            canvas.drawLine(startX, startY, endX, endY + ConvertUtils.dp2px(5), arrowPaint);
            float x = startX+ ConvertUtils.dp2px(5);
            float startYy = startY- ConvertUtils.dp2px(11);
            float lineHeight = ConvertUtils.dp2px(6);
            for (int i = 0; i < text.length(); i++) {
                String word = String.valueOf(text.charAt(i));
                canvas.drawText(word, x, startYy + i * lineHeight, textPaint1);
            }
        } else if (type == NodeType.CO_CITED) {
            canvas.drawLine(startX, startY, endX, endY + ConvertUtils.dp2px(5), arrowPaint);
            float x = startX+ ConvertUtils.dp2px(5);
            float startYy = startY- ConvertUtils.dp2px(11);
            float lineHeight = ConvertUtils.dp2px(6);
            for (int i = 0; i < text.length(); i++) {
                String word = String.valueOf(text.charAt(i));
                canvas.drawText(word, x, startYy + i * lineHeight, textPaint1);
            }
        } else if (type == NodeType.CITED) {
            canvas.drawLine(startX, startY, endX + ConvertUtils.dp2px(5), endY, arrowPaint);
            canvas.drawText(text, startX - ConvertUtils.dp2px(13), startY- ConvertUtils.dp2px(5), textPaint1);
        } else if (type == NodeType.SECOND_CITED) {
            canvas.drawLine(startX, startY, endX, endY - ConvertUtils.dp2px(5), arrowPaint);
            float x = startX+ ConvertUtils.dp2px(5);
            float startYy = startY+ ConvertUtils.dp2px(8);
            float lineHeight = ConvertUtils.dp2px(6);
            for (int i = 0; i < text.length(); i++) {
                String word = String.valueOf(text.charAt(i));
                canvas.drawText(word, x, startYy + i * lineHeight, textPaint1);
            }
        } else if (type == NodeType.CO_CITED_WITH) {
            canvas.drawLine(startX, startY, endX, endY - ConvertUtils.dp2px(5), arrowPaint);
            float x = startX+ ConvertUtils.dp2px(5);
            float startYy = startY+ ConvertUtils.dp2px(8);
            float lineHeight = ConvertUtils.dp2px(6);
            for (int i = 0; i < text.length(); i++) {
                String word = String.valueOf(text.charAt(i));
                canvas.drawText(word, x, startYy + i * lineHeight, textPaint1);
            }
        } else {
            // Any other type, in practice DASHED_LINE, gets a plain dashed stroke with no label.
            canvas.drawLine(startX, startY, endX, endY, dashPaint);
        }

        switch (type) {
            case REFERENCE:
            case SECOND_REF:
            case CO_CITED:
            case CITED:
            case SECOND_CITED:
            case CO_CITED_WITH:
                // The head's tip sits exactly on the end point; CENTER matches no case and gets
                // none.
                drawArrowHead(canvas, endX - (float)Math.cos(angle) * 0, endY - (float)Math.sin(angle) * 0, angle);
                break;

            case DASHED_LINE:
                break;
        }
    }

    /**
     * Filled triangle with its tip at the end point and two back corners 7dp away along angle ±
     * 30°; for a rightward arrow (angle 0) the corners are about 6.06dp back and 3.5dp above and
     * below.
     */
    private void drawArrowHead(Canvas canvas, float endX, float endY, float angle) {
        float arrowSize = ConvertUtils.dp2px(7);
        double arrowAngle = Math.PI / 6;

        float x1 = endX - arrowSize * (float)Math.cos(angle - arrowAngle);
        float y1 = endY - arrowSize * (float)Math.sin(angle - arrowAngle);
        float x2 = endX - arrowSize * (float)Math.cos(angle + arrowAngle);
        float y2 = endY - arrowSize * (float)Math.sin(angle + arrowAngle);

        Path path = new Path();
        path.moveTo(endX, endY);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
        canvas.drawPath(path, arrowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps go to the detector first; anything it does not report as consumed falls through to
        // the normal View handling.
        boolean result = gestureDetector.onTouchEvent(event);

        if (!result) {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * Also used for edge anchors, which take the five-argument constructor and so keep radius 0.
     */
    public static class Node {
        public String id, label;
        public float cx, cy, radius;
        public NodeType type;
        public boolean isSelected = false;


        // 同时包含位置和尺寸的构造函数
        public Node(String id, String label, float radius, float cx, float cy, NodeType type) {
            this.id = id;
            this.label = label;
            this.radius = radius; // 直接设置用户计算好的尺寸
            this.cx = cx;
            this.cy = cy;
            this.type = type;
        }

        public Node(String id, String label, float cx, float cy, NodeType type) {
            this.id = id;
            this.label = label;
            this.cx = cx;
            this.cy = cy;
            this.type = type;
        }
    }

    public static class Edge {
        public Node from, to;
        public ArrowDirection direction;
        /**
         * Added to the from-point in onDraw; every edge built in prepareGraph uses (0, 0).
         */
        public float offsetX, offsetY;

        // 默认偏移(0,0)的构造函数
        public Edge(Node from, Node to) {
            this(from, to, 0, 0, ArrowDirection.FORWARD);
        }

        public Edge(Node from, Node to, float offsetX, float offsetY) {
            this(from, to, offsetX, offsetY, ArrowDirection.FORWARD);
        }

        public Edge(Node from, Node to, float offsetX, float offsetY, ArrowDirection direction) {
            this.from = from;
            this.to = to;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.direction = direction;
        }
        public Edge(Node from, Node to, ArrowDirection direction) {
            this(from, to, 0, 0, direction);
        }
    }

    /**
     * Only the centre's colour is visible, since box fills are replaced by the selection colour in
     * onDraw; types without a case, such as DASHED_LINE, fall to gray.
     */
    private int getColor(NodeType type) {
        switch (type) {
            case CENTER: return ContextCompat.getColor(getContext(), R.color.color_74A6DE);
            case REFERENCE:return ContextCompat.getColor(getContext(), R.color.color_FFFFFF);
            case SECOND_REF: return ContextCompat.getColor(getContext(), R.color.color_FFFFFF);
            case CO_CITED:return ContextCompat.getColor(getContext(), R.color.color_FFFFFF);
            case CITED:return ContextCompat.getColor(getContext(), R.color.color_FFFFFF);
            case SECOND_CITED:return ContextCompat.getColor(getContext(), R.color.color_FFFFFF);
            case CO_CITED_WITH:return ContextCompat.getColor(getContext(), R.color.color_FFFFFF);
            default: return Color.GRAY;
        }
    }

    /**
     * Maps 0 to the reference box, 1 to the citing box, 2 to the co-cited-with box, 3 to the
     * co-cited box, 4 to the upper reference box and 5 to the upper citing box; any other code
     * leaves t empty, matches no node and so clears every selection.
     */
    public void setType(int type) {
        String t = "";
        switch (type) {
            case 0:
                t = "cited";
                break;
            case 1:
                t = "coCitedBy";
                break;
            case 2:
                t = "citedBy";
                break;
            case 3:
                t = "coCited";
                break;
            case 4:
                t = "citedLevel2";
                break;
            case 5:
                t = "citedByLevel2";
                break;
        }
        // Before the response has filled nodes this loop does nothing and only the redraw happens.
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).isSelected = false;
            if (t.equals(nodes.get(i).id)) {
                nodes.get(i).isSelected = true;
            }
        }
        invalidate();
    }
}
