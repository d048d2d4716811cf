/*
 * Bottom sheet that lets the user pick one of four car types for a CarSecondActivity. onCreate
 * shows a label and removes the click listener for each row whose carCity flag is "0", so closed
 * rows cannot be chosen. onClick writes the chosen type code, icon and text straight into the
 * activity's public fields, then setLayoutBg highlights the chosen row and closes the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;

public class SelectCarTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private CarSecondActivity activity;
    /**
     * Row containers; setLayoutBg recolours all four on each pick, so exactly one row carries the
     * background colour.
     */
    private LinearLayout ll_new_energy,ll_comfort_car,ll_seven_business_car,ll_mask;

    public SelectCarTypeDialog(Context context,CarSecondActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        this.setCanceledOnTouchOutside(true);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_select_car_type);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the bottom gravity and full width to the window.
        this.onWindowAttributesChanged(wl);
        ll_new_energy =(LinearLayout)findViewById(R.id.ll_new_energy);
        ll_comfort_car = (LinearLayout)findViewById(R.id.ll_comfort_car);
        ll_seven_business_car = (LinearLayout) findViewById(R.id.ll_seven_business_car);
        ll_mask =(LinearLayout)findViewById(R.id.ll_mask);
        final TextView tv_no_open_energy = (TextView) window.findViewById(R.id.tv_no_open_energy);
        final TextView tv_no_open_comfort = (TextView) window.findViewById(R.id.tv_no_open_comfort);
        final TextView tv_no_open_business = (TextView) window.findViewById(R.id.tv_no_open_business);
        TextView tv_no_open_mask = (TextView) window.findViewById(R.id.tv_no_open_mask);


        // These listeners are overwritten by the checks below, which detach any closed row;
        // ll_comfort_car gets its listener only there.
        ll_new_energy.setOnClickListener(this);
        ll_seven_business_car.setOnClickListener(this);
        ll_mask.setOnClickListener(this);
        // A null flag counts as open; only the exact string "0" hides the row's click handling and
        // shows its label.
        if(activity.carCity.getNewEngergy()!=null&&activity.carCity.getNewEngergy().equals("0")){
            tv_no_open_energy.setVisibility(View.VISIBLE);
            ll_new_energy.setOnClickListener(null);
        }else {
            tv_no_open_energy.setVisibility(View.GONE);
            ll_new_energy.setOnClickListener(this);
        }

     // Same rule for the comfort row.
     if(activity.carCity.getComfortable()!=null&&activity.carCity.getComfortable().equals("0")){
            tv_no_open_comfort.setVisibility(View.VISIBLE);
            ll_comfort_car.setOnClickListener(null);
        }else {
            tv_no_open_comfort.setVisibility(View.GONE);
         ll_comfort_car.setOnClickListener(this);

        }


       if(activity.carCity.getComfortable()!=null&&activity.carCity.getComfortable().equals("0")){
            tv_no_open_business.setVisibility(View.VISIBLE);
           ll_seven_business_car.setOnClickListener(null);
        }else {
            tv_no_open_business.setVisibility(View.GONE);
           ll_seven_business_car.setOnClickListener(this);
        }


       if(activity.carCity.getComfortable()!=null&&activity.carCity.getComfortable().equals("0")){
            tv_no_open_mask.setVisibility(View.VISIBLE);
            ll_mask.setOnClickListener(null);
        }else {
            tv_no_open_mask.setVisibility(View.GONE);
           ll_mask.setOnClickListener(this);

        }

    }
    //显示点击的背景

    @Override
    public void onClick(View view) {
       // Each case writes the code the activity keeps in carType ("2" new energy, "3" comfort, "5"
       // seven-seat business, "4" mask row), its icon and its text, then highlights its row.
       switch (view.getId()){
           case R.id.ll_new_energy:
               activity.carType="2";
               activity.image_car_type.setBackgroundResource(R.mipmap.new_energy);
               activity.tv_car_type.setText("新能源");
               setLayoutBg(R.color.background,R.color.white,R.color.white,R.color.white);
               break;
           case R.id.ll_comfort_car:
               activity.carType="3";
               activity.image_car_type.setBackgroundResource(R.mipmap.comfort_car);
               activity.tv_car_type.setText("舒适型");
               setLayoutBg(R.color.white,R.color.background,R.color.white,R.color.white);
               break;
           case R.id.ll_seven_business_car:
               activity.carType="5";
               activity.image_car_type.setBackgroundResource(R.mipmap.seven_business_car);
               activity.tv_car_type.setText("七座商务");
               setLayoutBg(R.color.white,R.color.white,R.color.background,R.color.white);
               break;
           case R.id.ll_mask:
               activity.carType="4";
               activity.image_car_type.setBackgroundResource(R.mipmap.mask);
               activity.tv_car_type.setText("豪华型");
               setLayoutBg(R.color.white,R.color.white,R.color.white,R.color.background);
               break;
       }
    }
    /**
     * Arguments are colour resource ids in row order: new energy, comfort, business, mask; e.g.
     * the comfort case passes background only in second place. It also dismisses, so every pick
     * closes the dialog.
     */
    private void setLayoutBg(int type1,int type2,int type3,int type4){
        ll_new_energy.setBackgroundColor(activity.getResources().getColor(type1));
        ll_comfort_car.setBackgroundColor(activity.getResources().getColor(type2));
        ll_seven_business_car.setBackgroundColor(activity.getResources().getColor(type3));
        ll_mask.setBackgroundColor(activity.getResources().getColor(type4));

        dismiss();
    }
}
