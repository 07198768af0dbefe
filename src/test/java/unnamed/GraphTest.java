/*
 * Robolectric tests of the team graph. The @Before step seeds match rows, opens the match table,
 * taps the team's row to reach the graph, waits for the data to load, and draws the chart at 800
 * by 600 so it has a plot area. The tests then check one series per column in ColumnNames.KEYS,
 * and how drags and two-finger moves change the renderer's visible range for scale 0. Each value
 * is match·10 + column index, so every expected point follows from its match number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.dorvotor.scouting.R;
import org.dorvotor.scouting.data.DataActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {
    static final int TEAM = 1234;
    static final String EVENT = "2026 Test Event";
    /**
     * Keys and labels in matching order; index i of each belongs to series i.
     */
    static final List<String> KEYS = ColumnNames.KEYS.get();
    static final List<String> LABELS = ColumnNames.LABELS.get();

    GraphFragment graph;

    /**
     * Writes one row in which column i holds match·10 + i. For example, match 3 gives 30, 31, 32
     * and so on, so a series' Y values show which rows it read.
     */
    static void scout(SQLiteDatabase db, int event, int match, int practice, int team) {
        ContentValues row = new ContentValues();
        row.put("event_id", event);
        row.put("match_id", match);
        row.put("practice_match", practice);
        row.put("position_id", 1);
        row.put("team_id", team);
        row.put("timestamp", "2026-03-01 10:00:00");
        for (int i = 0; i < KEYS.size(); i++)
            row.put(KEYS.get(i), match * 10 + i);
        db.insertOrThrow("fact_match_data_2026", null, row);
    }

    /** Two scouted matches of the team at the event, plus rows the graph must leave out; the graph drawn at 800 x 600. */
    @Before
    public void scoutTwoMatches() throws InterruptedException {
        SQLiteDatabase db = DatabaseHolder.helper.getWritableDatabase();
        db.execSQL("INSERT INTO event_lu (id, event_name) VALUES (7, ?), (8, ?)", new Object[] { EVENT, "Other" });
        // Only matches 3 and 8 should appear on the graph. The other rows belong to another team,
        // another event, a practice match, or carry only ids with no timestamp or column values.
        scout(db, 7, 3, 0, TEAM);
        scout(db, 7, 8, 0, TEAM);
        scout(db, 7, 5, 0, 5678);
        scout(db, 8, 4, 0, TEAM);
        scout(db, 7, 2, 1, TEAM);
        db.execSQL("INSERT INTO fact_match_data_2026 (event_id, match_id, practice_match, position_id, team_id)"
                + " VALUES (7, 9, 0, 2, ?)", new Object[] { TEAM });
        DatabaseHolder.helper.close();
        // the team's row of match 3's table opens its graph (DataActivity type 2)
        Intent match = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class)
                .putExtra("ACTIVITY_TYPE", 3).putExtra("EVENT_NAME", EVENT).putExtra("MATCH_NUM", 3);
        DataActivity tableScreen = Robolectric.buildActivity(DataActivity.class, match).setup().get();
        TeamDataFragment table = (TeamDataFragment) tableScreen.getSupportFragmentManager().findFragmentById(R.id.data_top);
        // The table fills asynchronously; the test waits for at least two children and taps child
        // 1, the team's row.
        await(() -> table.table.getChildCount() > 1);
        table.table.getChildAt(1).performClick();
        // The click starts another DataActivity, and building it from that intent shows the
        // GraphFragment.
        graph = (GraphFragment) Robolectric.buildActivity(DataActivity.class, shadowOf(tableScreen).getNextStartedActivity())
                .setup().get().getSupportFragmentManager().findFragmentById(R.id.data_top);
        await(() -> graph.dataset.getSeriesCount() == KEYS.size());
        ViewHost view = graph.chartView;
        // An exact measure, layout and draw give the chart the plot area that the touch tests
        // divide by.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 600);
        view.draw(new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, and drains the main looper each
     * time so results posted there are delivered. On timeout it simply returns, and the next
     * assertion fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void oneSeriesPerColumnWithTheTeamsMatches() {
        assertSame(graph.requireView().findViewById(R.id.graph), graph.chartView.getParent());
        assertEquals(KEYS.size(), graph.dataset.getSeriesCount());
        assertEquals(KEYS.size(), graph.renderer.labelConfigs.size());
        for (int i = 0; i < KEYS.size(); i++) {
            ChartSeries series = graph.dataset.series.get(i);
            assertEquals(LABELS.get(i), series.title);
            assertEquals(2, series.getItemCount());
            // X is the match number and Y the value written by scout; for example, series 2 has
            // points (3, 32) and (8, 82).
            assertEquals(3, series.getX(0), 0);
            assertEquals(30 + i, series.getY(0), 0);
            assertEquals(8, series.getX(1), 0);
            assertEquals(80 + i, series.getY(1), 0);
            assertEquals(GraphFragment.SERIES_COLORS[i], graph.renderer.labelConfigs.get(i).color);
        }
    }

    /**
     * xy holds one x,y pair per pointer, with pointer ids 0, 1 and so on; two pairs make a
     * two-finger event.
     */
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Reads the renderer's current limits for scale 0 in the order minX, maxX, minY, maxY.
     */
    double[] range() {
        ChartData r = graph.renderer;
        return new double[] { r.minX[0], r.maxX[0], r.minY[0], r.maxY[0] };
    }

    @Test
    public void dragPansByTheDraggedDistanceInDataUnits() {
        ViewHost view = graph.chartView;
        double[] before = view.chart.getRange(0);
        assertEquals(0, before[0], 0);
        assertEquals(8, before[1], 0);
        // Data units per pixel on each axis, with X spanning 0 to 8 before the drag.
        double perPixelX = 8.0 / view.chart.plotArea.width();
        double perPixelY = (before[3] - before[2]) / view.chart.plotArea.height();
        // Moving from (400, 300) to (300, 340) is -100 px in x and +40 px in y. Both limits of
        // each axis shift by pixels × units per pixel, so each span stays the same.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400, 300));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 340));
        double[] after = range();
        // dragging left by 100 px shows later matches; dragging down by 40 px shows lower values
        assertEquals(100 * perPixelX, after[0], 1e-9);
        assertEquals(8 + 100 * perPixelX, after[1], 1e-9);
        assertEquals(before[2] + 40 * perPixelY, after[2], 1e-9);
        assertEquals(before[3] + 40 * perPixelY, after[3], 1e-9);
    }

    @Test
    public void pinchZoomsAroundTheMiddleAndIgnoresJumps() {
        ViewHost view = graph.chartView;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 300));
        // the first two-finger move has no earlier gap to compare with: its ratio is clamped away
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 300, 500, 300));
        double[] start = view.chart.getRange(0);
        assertEquals(0, start[0], 0);
        assertEquals(8, start[1], 0);
        // the fingers spread horizontally from 200 to 210 px apart: X shrinks by 1.05 around its middle
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 295, 300, 505, 300));
        double[] zoomed = range();
        double rate = 210f / 200f;
        assertEquals(4 - 4 / rate, zoomed[0], 1e-9);
        assertEquals(4 + 4 / rate, zoomed[1], 1e-9);
        assertEquals(start[2], zoomed[2], 0);
        assertEquals(start[3], zoomed[3], 0);
        // a jump of the gap (ratio 1.1 or more) is clamped to the limit and dropped
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 300, 600, 300));
        double[] jumped = range();
        assertEquals(zoomed[0], jumped[0], 0);
        assertEquals(zoomed[1], jumped[1], 0);
    }
}
