/*
 * Keeps every polyline and marker it adds so that removeFromMap can take them off again. addToMap
 * calls removeFromMap first, so calling it twice replaces the drawing rather than doubling it.
 * routePoints builds the point list (start, then every step's points in order, then end), and both
 * addToMap and zoomToSpan use it. setNodeIconVisibility takes effect only at the next addToMap.
 */
package com.dorravo.feiba.utils.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: the path as one line, start and end markers, and (when node
 * icons are visible) a marker at each step and each through point.
 */
public class DrivingRouteOverlay {
    private AMap aMap;
    private DrivePath drivePath;
    private LatLng start;
    private LatLng end;
    private List<LatLonPoint> throughPoints;
    /**
     * Defaults to true, so step and through-point markers are drawn unless this is turned off
     * before addToMap.
     */
    private boolean nodeIconVisible = true;
    private Polyline polyline;
    /**
     * Every marker added since the last removeFromMap, including the start and end markers.
     */
    private List<Marker> markers = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        // start and end must be non-null, because the conversion reads their coordinates right
        // away.
        this.start = AMapUtil.convertToLatLng(start);
        this.end = AMapUtil.convertToLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * Start and end are added around the step points so that the line begins and ends exactly at
     * the marker positions.
     */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(AMapUtil.convertToLatLng(point));
            }
        }
        points.add(end);
        return points;
    }

    private void addMarker(LatLng position, MarkerOptions options) {
        markers.add(aMap.addMarker(options.position(position)));
    }

    public void addToMap(int startIcon, int endIcon) {
        removeFromMap();
        polyline = aMap.addPolyline(new PolylineOptions().addAll(routePoints()).width(18).color(Color.rgb(0x53, 0x7e, 0xdc)));
        addMarker(start, new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(startIcon)));
        addMarker(end, new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(endIcon)));
        if (nodeIconVisible) {
            for (DriveStep step : drivePath.getSteps()) {
                // A step with an empty polyline gets no marker. Any other step gets one at its
                // first point, titled with the step's instruction.
                if (!step.getPolyline().isEmpty()) {
                    addMarker(AMapUtil.convertToLatLng(step.getPolyline().get(0)), new MarkerOptions().title(step.getInstruction()));
                }
            }
            // A null throughPoints means there are no through points to mark.
            if (throughPoints != null) {
                for (LatLonPoint point : throughPoints) {
                    addMarker(AMapUtil.convertToLatLng(point), new MarkerOptions());
                }
            }
        }
    }

    public void removeFromMap() {
        // polyline is null before the first addToMap, so removeFromMap may be called before
        // anything has been drawn.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds cover only the route points, so a through point off the path can fall outside
        // the view.
        for (LatLng point : routePoints()) {
            builder.include(point);
        }
        // The value 50 is the padding around the bounds. moveCamera jumps to the new view without
        // animating.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
