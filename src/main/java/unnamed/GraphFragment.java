/*
 * Plots integer series against match number in a fragment, as lines with points, and lets the user
 * pan and zoom by touch. The constructor sets up one ChartData with a single scale. addSeries
 * fills the dataset and the label configs together. setupChart builds the chart view once, picks
 * touch handling by API level, and requests data for the selected id. Loaded rows come back
 * through onDataReceived, which rebuilds the series in updateChart and posts a redraw on the view's
 * handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GraphFragment extends BaseFragment implements DataListener {
	/**
	 * Cycled by series index modulo 10, so series index 12 is drawn in RED.
	 */
	public static final int[] SERIES_COLORS = new int[] { Color.GREEN,
			Color.CYAN, Color.RED, Color.YELLOW, Color.MAGENTA, Color.WHITE,
			Color.BLUE, Color.DKGRAY, Color.GRAY, Color.LTGRAY };

	public ViewHost chartView;
	public final ChartDataset dataset;
	public final ChartData renderer;
	/**
	 * One ChartSeries per series index, also held in dataset.series, and reused across updates so
	 * new data replaces the points instead of adding another series.
	 */
	public final SparseArray<ChartSeries> seriesData;
	/**
	 * Label configs per series index, kept in step with renderer.labelConfigs, whose size
	 * setupChart compares with the dataset's series count.
	 */
	public final SparseArray<ChartLabelConfig> seriesRenderers;
	/**
	 * Only values above 0 make setupChart issue a load request.
	 */
	public int teamNumber = -1;
	/**
	 * When set, updateChart plots only this event's series; when null, it walks every event in the
	 * row's seriesByKey.
	 */
	public String eventName = null;

	public DataMessage loader;

	public GraphFragment() {
		super();
		dataset = new ChartDataset();
		dataset.series = new ArrayList<ChartSeries>();
		renderer = new ChartData();
		renderer.typefaceName = ChartData.DEFAULT_TYPEFACE.toString();
		renderer.showLegend = true;
		renderer.textColor = Color.LTGRAY;
		renderer.axisColor = Color.LTGRAY;
		renderer.showXAxis = true;
		renderer.showYAxis = true;
		renderer.showGrid = true;
		renderer.gridColor = Color.LTGRAY;
		renderer.axisLabelSize = 10f;
		renderer.showLabels = true;
		renderer.xLabelSize = 12f;
		renderer.labelConfigs = new ArrayList<ChartLabelConfig>();
		renderer.showYLabels = true;
		renderer.margins = new int[] { 20, 30, 10, 20 };
		renderer.legendHeight = 15;
		renderer.xTitle = "";
		renderer.yLabelSize = 12f;
		renderer.xLabelCount = 5;
		renderer.yLabelCount = 5;
		renderer.orientation = 1;
		renderer.pointLabels = new HashMap<>();
		renderer.pointLabelsBySeries = new LinkedHashMap<>();
		renderer.panX = true;
		renderer.panY = true;
		renderer.zoomXEnabled = true;
		renderer.zoomYEnabled = true;
		renderer.defaultColor = 0;
		renderer.ranges = new LinkedHashMap<>();
		renderer.pointSize = 3f;
		renderer.labelAlign = Paint.Align.CENTER;
		renderer.lineWidth = 2f;
		renderer.labelColor = Color.LTGRAY;
		// seriesCount is 1, so every per-scale array below has length 1 and PanHandler loops over
		// scale 0 only.
		renderer.seriesCount = 1;
		renderer.yTitles = new String[1];
		renderer.xLabelAligns = new Paint.Align[1];
		renderer.yLabelAligns = new Paint.Align[1];
		renderer.axisColors = new int[1];
		renderer.numberFormats = new NumberFormat[1];
		renderer.minX = new double[1];
		renderer.maxX = new double[1];
		renderer.minY = new double[1];
		renderer.maxY = new double[1];
		renderer.gridColors = new int[1];
		renderer.axisColors[0] = Color.LTGRAY;
		renderer.numberFormats[0] = NumberFormat.getNumberInstance();
		renderer.gridColors[0] = Color.argb(75, 200, 200, 200);
		// Bounds start inverted, with min at MAX_VALUE and max at -MAX_VALUE, so any real value
		// replaces them; setupChart later pins both minimums to 0.
		renderer.minX[0] = Double.MAX_VALUE;
		renderer.maxX[0] = -Double.MAX_VALUE;
		renderer.minY[0] = Double.MAX_VALUE;
		renderer.maxY[0] = -Double.MAX_VALUE;
		// Stores a snapshot of those starting bounds as the ranges entry for scale 0.
		renderer.ranges.put(0, new double[] { renderer.minX[0],
				renderer.maxX[0], renderer.minY[0], renderer.maxY[0] });
		renderer.yTitles[0] = "";
		renderer.pointLabelsBySeries.put(0, new HashMap<>());
		renderer.xLabelAligns[0] = Paint.Align.CENTER;
		renderer.yLabelAligns[0] = Paint.Align.LEFT;
		seriesRenderers = new SparseArray<ChartLabelConfig>(15);
		seriesData = new SparseArray<ChartSeries>(15);
	}

	@Override
	public final void setupChart() {
		// Nothing is built or loaded unless canLoadData() returns true.
		if (canLoadData()) {
			// Created lazily here and in onCreateView, whichever runs first.
			if (loader == null)
				loader = new DataMessage(13, AppServices.dataLoader);
			ViewHost current = chartView;
			// The view is built only once; later calls just post ViewTaskRunnable(12) to the existing
			// view's handler, and the load below runs in both cases.
			if (current == null) {
				ViewGroup layout = (LinearLayout) requireView()
						.findViewById(org.dorvotor.scouting.R.id.graph);

				renderer.setMinY(0.0, 0);
				renderer.setMinX(0.0, 0);
				renderer.xTitle = "Match Number";
				// Converts 10sp to pixels for the display density and uses that for all label
				// sizes; the point size is a quarter of it, e.g. density 2 gives 20
				// px and 5 px.
				float size = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, 10, requireView().getResources()
								.getDisplayMetrics());
				renderer.axisLabelSize = size;
				renderer.yLabelSize = size;
				renderer.xLabelSize = size;
				renderer.pointSize = size / 4;
				Context context = getActivity();
				// addSeries grows both lists together; on a mismatch reportError throws.
				if (dataset == null
						|| dataset.getSeriesCount() != renderer.labelConfigs.size()) {
					ChartUtils.reportError("Dataset and renderer should be not null and should have the same number of series");
					return;
				}
				LinePlot chart = new LinePlot(dataset, renderer);
				PointPlot points = new PointPlot(dataset, renderer);
				points.pointSize = renderer.pointSize;
				chart.pointPlot = points;
				chart.lineWidthFactor = 1f;

				ViewHost view = new ViewHost(context);
				view.bounds = new Rect();
				view.zoomRect = new RectF();
				Paint paint = view.paint = new Paint();
				view.chart = chart;
				view.handler = new Handler();
				ChartData chartRenderer = chart.renderer;
				view.renderer = chartRenderer;
				// A defaultColor of 0 counts as unset and takes the color of a fresh Paint.
				if (chartRenderer.defaultColor == 0) {
					chartRenderer.defaultColor = paint.getColor();
				}
				// Build.VERSION.SDK is a string; if parsing fails, the level stays 7, which
				// selects the multi-touch branch.
				int sdk = 7;
				try {
					sdk = Integer.valueOf(Build.VERSION.SDK);
				} catch (Exception e) {
					// keeps the default level
				}
				LineChartModel model = view.chart;
				if (sdk < 7) {
					// before API level 7 only panning is wired up
					LegacyTouchHandler legacy = new LegacyTouchHandler();
					legacy.zoomRect = new RectF();
					legacy.view = view;
					legacy.zoomRect = view.getZoomRectangle();
					// If TeamData.isSupported rejects the model, failCast is called and setup
					// returns before chartView is set or the view is added to the layout.
					if (!TeamData.isSupported(model)) {
						ChartUtils.failCast();
						return;
					}
					if ((legacy.renderer = model.renderer).isPanEnabled()) {
						legacy.pan = new PanHandler(model);
					}
					view.touchHandler = legacy;
				} else {
					ZoomTouchListener touch = new ZoomTouchListener();
					touch.bounds = new RectF();
					touch.owner = view;
					touch.bounds = view.getZoomRectangle();
					if (!TeamData.isSupported(model)) {
						ChartUtils.failCast();
						return;
					}
					ChartData modelRenderer = model.renderer;
					touch.renderer = modelRenderer;
					if (modelRenderer.isPanEnabled()) {
						touch.panner = new PanHandler(model);
					}
					// The constructor enables pan and zoom on both axes, so both handlers are
					// normally attached; zoom starts active with factor 1.
					if (modelRenderer.isZoomEnabled()) {
						ScaleController zoom = new ScaleController(model);
						zoom.listeners = new ArrayList<>();
						zoom.unzoom = true;
						zoom.zoomRate = 1f;
						touch.scaleController = zoom;
					}
					view.touchHandler = touch;
				}

				// Assigned only after touch setup succeeds, so every early return above leaves the
				// next call to rebuild.
				this.chartView = view;
				view.setBackgroundColor(Color.BLACK);
				layout.addView(this.chartView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT, 0f));
			} else
				current.handler.post(new ViewTaskRunnable(12, current));
			// The request carries the team and event, plus a DataMessage callback with code 12 wrapping a
			// RowEntry bound to this fragment; LoadTask runs it on the loader's target cast to
			// DataLoader.
			if (teamNumber > 0) {
				RowEntry request = new RowEntry(this, 1);
				request.selectedId = teamNumber;
				request.key = eventName;
				DataLoader dataLoader = (DataLoader) loader.target;
				DataMessage callback = new DataMessage(12, request);
				LoadRequest load = new LoadRequest();
				load.callback = callback;
				load.id = teamNumber;
				load.key = eventName;
				new LoadTask(dataLoader).execute(new LoadRequest[] { load });
			}
		}
	}

	/**
	 * Creates the series and label config for an index on first use, then replaces the series'
	 * points with data's pairs, x = key and y = value; SparseIntArray keeps keys ascending, so
	 * points arrive in x order.
	 */
	public final void addSeries(int index, SparseIntArray data,
			String title) {
		ChartSeries s = seriesData.get(index);
		if (s == null) {
			s = new ChartSeries(title);
			seriesData.put(index, s);
			// The add to the shared series list is made while holding the dataset monitor.
			synchronized (dataset) {
				dataset.series.add(s);
			}
		}
		// Clearing first makes a repeat call for the same index replace the points rather than
		// append to them.
		s.clear();
		for (int i = 0; i < data.size(); ++i) {
			int k = data.keyAt(i);
			s.add(k, data.get(k));
		}
		ChartLabelConfig r = seriesRenderers.get(index);
		if (r == null) {
			r = new ChartLabelConfig();
			r.align = Paint.Align.CENTER;
			r.color = Color.BLUE;
			r.labelSize = Color.LTGRAY;
			r.labels = new ArrayList<>();
			// labelCount and color are overwritten below; their final values are 5 and
			// SERIES_COLORS[index % 10].
			r.labelCount = 6;
			r.minX = 1f;
			r.lineWidth = 1f;
			r.minY = 10f;
			r.maxY = 10f;
			seriesRenderers.put(index, r);
			renderer.labelConfigs.add(r);
			r.labelCount = 5;
			r.color = SERIES_COLORS[index % 10];
		}
	}

	/**
	 * Only rows whose type has ordinal 0 rebuild series, but every row ends with a redraw post.
	 * sIndex advances only for non-null data, so indices stay dense: if a null series is skipped,
	 * the next one takes its index and color.
	 */
	private final void updateChart(RowEntry entry) {
		if (TeamData.ordinal(entry.type) == 0) {
			int minX = 10000000, maxX = 0;
			int sIndex = 0;
			if (eventName != null) {
				Map<String, SparseIntArray> series = entry.getSeries(eventName);
				if (series != null) {
					for (Map.Entry<String, SparseIntArray> data : series
							.entrySet()) {
						SparseIntArray tData = data.getValue();
						if (tData != null) {
							addSeries(sIndex, tData, data.getKey());
							for (int i = 0; i < tData.size(); ++i) {
								int k = tData.keyAt(i);
								minX = Math.min(minX, k);
								maxX = Math.max(maxX, k);
							}
						} else
							continue;
						++sIndex;
					}
				}
			} else {
				// For each outer key, this iterates the map getSeries returns but reads the points
				// from the outer entry's own map by inner key, titling the series "inner: outer",
				// e.g. "a: b".
				Map<String, Map<String, SparseIntArray>> data = entry.seriesByKey;
				for (Map.Entry<String, Map<String, SparseIntArray>> event : data
						.entrySet()) {
					String name = event.getKey();
					Map<String, SparseIntArray> columns = entry
							.getSeries(name);
					for (Map.Entry<String, SparseIntArray> column : columns
							.entrySet()) {
						String columnName = column.getKey();
						SparseIntArray tData = event
								.getValue().get(columnName);
						if (tData != null) {
							addSeries(sIndex, tData, columnName + ": " + name);
							for (int i = 0; i < tData.size(); ++i) {
								int k = tData.keyAt(i);
								minX = Math.min(minX, k);
								maxX = Math.max(maxX, k);
							}
						} else
							continue;
						++sIndex;
					}
				}
			}
		}
		// The redraw is posted only once the chart view exists.
		ViewHost current = chartView;
		if (current != null)
			current.handler.post(new ViewTaskRunnable(12, current));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Ensures the loader exists even if setupChart has not run yet.
		if (loader == null)
			loader = new DataMessage(13, AppServices.dataLoader);
		return view;
	}

	@Override
	public final void onDataReceived(RowEntry entry) {
		// Loaded rows from the data loader arrive here and go straight to updateChart.
		updateChart(entry);
	}
}
