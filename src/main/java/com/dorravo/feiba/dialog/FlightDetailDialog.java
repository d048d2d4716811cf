/*
 * Shows a read-only popup with one flight's times, duration, route, airports, carrier and airline
 * logo. The data can come from one of four bean types. The caller picks the source with setType
 * and sets the matching bean before the dialog is first shown, because onCreate reads them once to
 * fill the views. Each of the four branches writes the same nine text views and the logo image,
 * and differs only in which getters it reads and how it formats the times.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderFlightTransferBean;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.TimeUtils;

/**
 * 航班详情
 */
public class FlightDetailDialog extends Dialog {

    /**
     * Selects which bean onCreate reads. It defaults to 0, so a caller that never calls setType
     * gets the orderDetailBean branch. Any value other than 0 to 3 leaves the views at their
     * layout defaults.
     */
    private int type;//0-orderDetailBean、1-airListResponseString、2-transferBean、3-flight
    private ApprovalListDetailsResponse.FlightDetail.Flight flight;
    private OrderFlightTransferBean transferBean;
    public OrderDetailBeanResponse orderDetailBean;
    /**
     * Used only by type 1, and only for the cabin class name, so type 1 needs both this field and
     * airListResponseString to be set.
     */
    public AirDetailsPagerResponse detailResponse;
    public AirListResponseString airListResponseString;
    private Context context;

    public int getType() {
        return type;
    }

    /**
     * Must be called before show, because onCreate reads the type once when the dialog is first
     * created.
     */
    public void setType(int type) {
        this.type = type;
    }

    public ApprovalListDetailsResponse.FlightDetail.Flight getFlight() {
        return flight;
    }

    public void setFlight(ApprovalListDetailsResponse.FlightDetail.Flight flight) {
        this.flight = flight;
    }

    public OrderFlightTransferBean getTransferBean() {
        return transferBean;
    }

    public void setTransferBean(OrderFlightTransferBean transferBean) {
        this.transferBean = transferBean;
    }

    public OrderDetailBeanResponse getOrderDetailBean() {
        return orderDetailBean;
    }

    public void setOrderDetailBean(OrderDetailBeanResponse orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public AirDetailsPagerResponse getDetailResponse() {
        return detailResponse;
    }

    public void setDetailResponse(AirDetailsPagerResponse detailResponse) {
        this.detailResponse = detailResponse;
    }

    public AirListResponseString getAirListResponseString() {
        return airListResponseString;
    }

    public void setAirListResponseString(AirListResponseString airListResponseString) {
        this.airListResponseString = airListResponseString;
    }

    /**
     * Uses the alert_dialog style and keeps the context for the Glide logo loads in onCreate.
     */
    public FlightDetailDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context=context;

    }

    /**
     * Finds the views in the window, then fills them from the bean chosen by type. Every getter
     * used here is dereferenced without a null check, so the chosen bean and the strings that are
     * compared or cut must be present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_flight_detail);

        Window window = getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();

        // Full-width, content-height sizing is written into the window's attribute object.
        wl.width=WindowManager.LayoutParams.MATCH_PARENT;
        wl.height=WindowManager.LayoutParams.WRAP_CONTENT;

        // Lets a tap outside the popup close it, since it offers no buttons.
        setCanceledOnTouchOutside(true);

        TextView tv_date_city = (TextView) window.findViewById(R.id.tv_date_city);
        TextView tv_departure_time = (TextView) window.findViewById(R.id.tv_departure_time);
        TextView tv_cost_time = (TextView) window.findViewById(R.id.tv_cost_time);
        TextView tv_date_week = (TextView) window.findViewById(R.id.tv_date_week);
        TextView tv_destination_time = (TextView) window.findViewById(R.id.tv_destination_time);
        TextView tv_departure_city_code = (TextView) window.findViewById(R.id.tv_departure_city_code);
        TextView tv_airline_short_name = (TextView) window.findViewById(R.id.tv_airline_short_name);
        TextView tv_plane_type = (TextView) window.findViewById(R.id.tv_plane_type);
        TextView tv_destination_city_code = (TextView) window.findViewById(R.id.tv_destination_city_code);
        ImageView image_sign = (ImageView) window.findViewById(R.id.image_sign);

        // Base path for airline logo images. Each branch appends the first two characters of a
        // flight number plus ".png", so "XY1234" loads the file "XY.png".
        String url="http://img.airline-logos.example/airline/";
        // Types 0, 2 and 3 carry departure and arrival times that go through TimeUtils and
        // DateUtils. Type 1 carries a plain date string and four-digit clock strings that are cut
        // apart by hand.
        if(type==0){
            tv_date_city.setText(TimeUtils.mMonthDay(orderDetailBean.getDepartureTime())+"  |  "+orderDetailBean.getMainClassName()
                    +"  |  "+orderDetailBean.getDepartureCityName() +" → "+orderDetailBean.getDestinationCityName());
            tv_departure_time.setText(TimeUtils.gtmTime(orderDetailBean.getDepartureTime()));
            // The duration is computed from the departure and arrival values rather than read from
            // a field.
            tv_cost_time.setText(TimeUtils.getIntervalTime(orderDetailBean.getDepartureTime(), orderDetailBean.getDestinationTime()));
            // The date-and-weekday label is built from the arrival time, not the departure time,
            // while the header line above uses departure.
            tv_date_week.setText(TimeUtils.msTodateNoYear(orderDetailBean.getDestinationTime())+"周"+ DateUtils.getWeek(orderDetailBean.getDestinationTime()));
            tv_destination_time.setText(TimeUtils.gtmTime(orderDetailBean.getDestinationTime()));
            // An empty or null terminal becomes "", so the airport line never shows "null".
            String departureTerminal="";
            if(!TextUtils.isEmpty(orderDetailBean.getDepartureTerminal())){
                departureTerminal=orderDetailBean.getDepartureTerminal();
            }
            tv_departure_city_code.setText(orderDetailBean.getDeparture()+" "+orderDetailBean.getDepartureAirportName()+departureTerminal);
            // A shared flight shows the main airline's name and number with the shared marker and
            // loads the main carrier's logo. Calling equals on the flag means it must not be null.
            if(orderDetailBean.getIsShare().equals("1")){
                tv_airline_short_name.setText(orderDetailBean.getMainAirlineShortName()+orderDetailBean.getMainFlightNumber()+" (共享)");
                // substring(0,2) requires the flight number to have at least two characters, or it
                // throws StringIndexOutOfBoundsException.
                Glide.with(context).load(url+orderDetailBean.getMainFlightNumber().substring(0,2)+".png").into(image_sign);
            }else{
                tv_airline_short_name.setText(orderDetailBean.getAirlineShortName()+orderDetailBean.getFlightNumber());
                Glide.with(context).load(url+orderDetailBean.getFlightNumber().substring(0,2)+".png").into(image_sign);
            }
            tv_plane_type.setText(orderDetailBean.getPlaneType());
            String terminal="";
            if(!TextUtils.isEmpty(orderDetailBean.getDestinationTerminal())){
                terminal=orderDetailBean.getDestinationTerminal();
            }
            tv_destination_city_code.setText(orderDetailBean.getDestination()+" "+orderDetailBean.getDestinationAirportName()+terminal);
        }else if(type==1){
            // Expects a dash-separated year-month-day string. Index 1 is the month and index 2 is
            // the day, so a string with fewer than three parts throws on access.
            String[] airStarttime = airListResponseString.getFlightDate().split("-");
            tv_date_city.setText(airStarttime[1] + "月" + airStarttime[2] + "日" + "  |  " + detailResponse.getMainClassName() + "  |  " + airListResponseString.getDepartureCityName() + " → " + airListResponseString.getDestinationCityName());
            // Expects a four-digit clock string, so "0830" is shown as "08:30". A shorter string
            // throws.
            tv_departure_time.setText(airListResponseString.getDepartureTime().substring(0,2)+":"+airListResponseString.getDepartureTime().substring(2,4));
            // A duration such as "2:15" becomes "2h15m". A value without a colon is shown
            // unchanged.
            if(airListResponseString.getFlyingTime().contains(":")){
                String[] flyTime = airListResponseString.getFlyingTime().split(":");
                tv_cost_time.setText(flyTime[0]+"h"+flyTime[1]+"m");
            }else{
                tv_cost_time.setText(airListResponseString.getFlyingTime());
            }
            // The weekday comes from the whole flight date, but the label uses only the month and
            // day parts.
            tv_date_week.setText(airStarttime[1]+"-"+airStarttime[2]+"周"+ DateUtils.getWeek(airListResponseString.getFlightDate()));
            tv_destination_time.setText(airListResponseString.getDestinationTime().substring(0,2)+":"+airListResponseString.getDestinationTime().substring(2,4));
            String departureTerminal="";
            if(!TextUtils.isEmpty(airListResponseString.getDepartureTerminal())){
                departureTerminal=airListResponseString.getDepartureTerminal();
            }
            tv_departure_city_code.setText(airListResponseString.getDepartureCityCode()+" "+airListResponseString.getDepartureAirport()+departureTerminal);
            if(airListResponseString.getIsShare().equals("1")){
                tv_airline_short_name.setText(airListResponseString.getMainAirlineShortName()+airListResponseString.getMainFlightNumber()+" (共享)");
                Glide.with(context).load(url+airListResponseString.getMainFlightNumber().substring(0,2)+".png").into(image_sign);
            }else{
                tv_airline_short_name.setText(airListResponseString.getAirlineShortName()+airListResponseString.getFlightNumber());
                Glide.with(context).load(url+airListResponseString.getFlightNumber().substring(0,2)+".png").into(image_sign);
            }
            tv_plane_type.setText(airListResponseString.getPlaneType());
            String terminal="";
            if(!TextUtils.isEmpty(airListResponseString.getDestinationTerminal())){
                terminal=airListResponseString.getDestinationTerminal();
            }
            tv_destination_city_code.setText(airListResponseString.getDestinationCityCode()+" "+airListResponseString.getDestinationAirport()+terminal);
        }else if(type==2){
            tv_date_city.setText(TimeUtils.mMonthDay(transferBean.getDepartureTime())+"  |  "+transferBean.getMainClassName()
                    +"  |  "+transferBean.getDepartureCityName() +" → "+transferBean.getDestinationCityName());
            tv_departure_time.setText(TimeUtils.gtmTime(transferBean.getDepartureTime()));
            tv_cost_time.setText(TimeUtils.getIntervalTime(transferBean.getDepartureTime(), transferBean.getDestinationTime()));
            tv_date_week.setText(TimeUtils.msTodateNoYear(transferBean.getDestinationTime())+"周"+ DateUtils.getWeek(transferBean.getDestinationTime()));
            tv_destination_time.setText(TimeUtils.gtmTime(transferBean.getDestinationTime()));
            String departureTerminal="";
            if(!TextUtils.isEmpty(transferBean.getDepartureTerminal())){
                departureTerminal=transferBean.getDepartureTerminal();
            }
            tv_departure_city_code.setText(transferBean.getDeparture()+" "+transferBean.getDepartureAirportName()+departureTerminal);
            tv_airline_short_name.setText(transferBean.getAirlineShortName()+transferBean.getFlightNumber());
            Glide.with(context).load(url+transferBean.getFlightNumber().substring(0,2)+".png").into(image_sign);
            tv_plane_type.setText(transferBean.getPlaneType());
            String terminal="";
            if(!TextUtils.isEmpty(transferBean.getDestinationTerminal())){
                terminal=transferBean.getDestinationTerminal();
            }
            tv_destination_city_code.setText(transferBean.getDestination()+" "+transferBean.getDestinationAirportName()+terminal);
        }else if(type==3){
            tv_date_city.setText(TimeUtils.mMonthDay(flight.getDepartureTime())+"  |  "+flight.getMainClassName()
                    +"  |  "+flight.getDepartureCityName() +" → "+flight.getDestinationCityName());
            tv_departure_time.setText(TimeUtils.gtmTime(flight.getDepartureTime()));
            tv_cost_time.setText(TimeUtils.getIntervalTime(flight.getDepartureTime(), flight.getDestinationTime()));
            tv_date_week.setText(TimeUtils.msTodateNoYear(flight.getDestinationTime())+"周"+ DateUtils.getWeek(flight.getDestinationTime()));
            tv_destination_time.setText(TimeUtils.gtmTime(flight.getDestinationTime()));
            String departureTerminal="";
            if(!TextUtils.isEmpty(flight.getDepartureTerminal())){
                departureTerminal=flight.getDepartureTerminal();
            }
            tv_departure_city_code.setText(flight.getDeparture()+" "+flight.getDepartureAirportName()+departureTerminal);
            tv_airline_short_name.setText(flight.getAirlineShortName()+flight.getFlightNumber());
            Glide.with(context).load(url+flight.getFlightNumber().substring(0,2)+".png").into(image_sign);
            tv_plane_type.setText(flight.getPlaneType());
            String terminal="";
            if(!TextUtils.isEmpty(flight.getDestinationTerminal())){
                terminal=flight.getDestinationTerminal();
            }
            tv_destination_city_code.setText(flight.getDestination()+" "+flight.getDestinationAirportName()+terminal);
        }

    }



}
