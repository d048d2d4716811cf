/*
 * Shows one hotel as a marker on an AMap map and, when the device is in the expected city, draws a
 * driving route from the device to that hotel. onCreateView reads the hotel bean from the host
 * BranchActivity, creates the map view and runs setUpMap. setUpMap sets the location style,
 * registers this fragment for marker, info-window, map-click, location and route-search events,
 * and adds the hotel marker. Each qualifying location update sends an asynchronous drive query,
 * and onDriveRouteSearched clears the map and draws the first path returned. The last device
 * coordinates are kept in fields for the route callback, and the navigation image opens a map
 * choice dialog.
 */
package com.dorravo.feiba.fragment;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.CustomInfoWindowAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.MapSelectDialog;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AMapDetailFragment extends BaseFragment implements AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener {
    private TextureMapView mMapView = null;
    public HotelDetailsBean hotelDetailsBean;
    private AMap aMap;
    private CustomInfoWindowAdapter windowAdapter;
    private ImageView tv_daohang;
    /**
     * Grows by one entry on each addMarkersToMap call; the whole list is handed to the map, and
     * markerList is replaced by the markers the map returns.
     */
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Last marker the user tapped; onMapClick hides its info window. It is never reset, so later
     * map taps hide the same window again.
     */
    private Marker curShowWindowMarker;
    private RouteSearch mRouteSearch;
    protected LatLonPoint mStartLatlng; // 起点经纬度
    protected LatLonPoint mEndLatlng; // 终点经纬度
    /**
     * Latest successful drive result; only its first path is drawn.
     */
    private DriveRouteResult mDriveRouteResult;


    public static AMapDetailFragment newInstance() {
        AMapDetailFragment fragment = new AMapDetailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_amap_detail, container, false);
        // The host must be a BranchActivity, or this cast throws; the bean it returns is read
        // later by marker setup, marker taps and route drawing.
        hotelDetailsBean = ((BranchActivity) mContext).getHotelDetailsBean();
        tv_daohang = view.findViewById(R.id.tv_daohang);
        windowAdapter = new CustomInfoWindowAdapter(mContext);

        mMapView = view.findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        // setUpMap runs only while aMap is still null, so only on the first view creation of this
        // fragment instance; the map view has already been given the saved state before its map is
        // fetched.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        tv_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMap();
            }
        });

        return view;
    }

    @Override
    protected void stepView() {

    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_position));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(windowAdapter);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        // Route search results come back to onDriveRouteSearched through this listener.
        mRouteSearch=new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);
        addMarkersToMap();
    }

    private void addMarkersToMap() {
        try {
            // Coordinates are stored as strings; a null or non-numeric value throws here, the
            // catch below logs it, and no marker is added.
            double dlong = Double.valueOf(hotelDetailsBean.getLongitude());
            double dlat = Double.valueOf(hotelDetailsBean.getLatitude());
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(dlat, dlong));
            markerOption.title(hotelDetailsBean.getHotelName());
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_hotel)));
            markerOption.setFlat(false);
            markerOptionsList.add(markerOption);
            // The cast holds because the field is initialized as an ArrayList; the returned
            // markers replace markerList, which onMarkerClick loops over.
            ArrayList<MarkerOptions> ma = (ArrayList<MarkerOptions>) markerOptionsList;
            markerList = aMap.addMarkers(ma, true);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The hotel bean is attached to the tapped marker before its window is shown. If
        // markerList is empty, for example after marker setup failed, the loop body never runs and
        // no window appears; returning true marks the tap as handled.
        curShowWindowMarker = marker;
        for (int i = 0; i < markerList.size(); i++) {
            if (aMap != null) {
                marker.setObject(hotelDetailsBean);
                marker.showInfoWindow();
            }
        }

        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (curShowWindowMarker != null) {
            curShowWindowMarker.hideInfoWindow();
        }
    }

    /**
     * Null until the first location update that carries a city; both are set before any route
     * query is sent, so onDriveRouteSearched can unbox them.
     */
    public Double latitude;
    public Double longitude;

    /**
     * The "City" extra loses its last character before comparison, e.g. "北京市" becomes "北京". A null
     * or empty City is ignored. Every matching location update starts a new route query.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                String city = bundle.getString("City");
                if (city == null || city.isEmpty()) {
                    return;
                }
                city = city.substring(0, city.length() - 1);
                // The coordinates are saved before the city check, so they follow every update
                // that has a city, even when no route is requested.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                //动态化城市
                if (city.equals(SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist"))) {
                    mStartLatlng = new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude));
                    // The hotel coordinates are parsed from their strings again here; a
                    // non-numeric value throws from this callback.
                    mEndLatlng = new LatLonPoint(Double.valueOf(hotelDetailsBean.getLatitude()), Double.valueOf(hotelDetailsBean.getLongitude()));
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartLatlng, mEndLatlng);
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                    // The query runs asynchronously; its result arrives in onDriveRouteSearched
                    // through the listener registered in setUpMap.
                    mRouteSearch.calculateDriveRouteAsyn(query);
                }
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // An error code other than success, a null result or a result without paths leaves the
        // current map overlays as they are.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Overlays are cleared only once a path is available to draw.
                    aMap.clear();// 清理地图上的所有覆盖物
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    // Holds the hotel point first and the last device point second; both go to the
                    // overlay together with the path and the result's start and target.
                    List<LatLonPoint> listpoints=new ArrayList<LatLonPoint>();
                    listpoints.add(new com.amap.api.services.core.LatLonPoint(Double.parseDouble(hotelDetailsBean.getLatitude()), Double.parseDouble(hotelDetailsBean.getLongitude())));
                    listpoints.add(new com.amap.api.services.core.LatLonPoint(latitude, longitude));
                    com.dorravo.feiba.utils.overlay.DrivingRouteOverlay drivingRouteOverlay=new com.dorravo.feiba.utils.overlay.DrivingRouteOverlay(mContext,aMap,drivePath,result.getStartPos(),result.getTargetPos(),listpoints);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.addToMap(R.mipmap.car_origin_maplocation, R.mipmap.car_destination_location);
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        }
    }



    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    private void setMap() {
        MapSelectDialog mapSelectDialog = new MapSelectDialog(mContext, this);
        mapSelectDialog.show();
    }


}
