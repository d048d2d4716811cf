/*
 * Bottom-sheet filter for the reimbursement detail list held by ReimburseDetailFragment. Checking
 * a category relabels the fragment's tv_order_type and swaps its filter icon. It then feeds the
 * matching list from the fragment into the shared detailAdapter and toggles between
 * recycler_detail and the ll_no_msg placeholder. The dialog owns no data and reads every list
 * directly from the fragment, so those lists must be non-null before a category is picked. After
 * any change the dialog closes itself on a later turn of the thread's message queue.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ReimburseDetailFragment;
import com.dorravo.feiba.widget.RadioGroup;

public class ReimburseDetailScreenDialog extends Dialog {

    private ReimburseDetailFragment  fragment;

    /**
     * The fragment is read only inside the check listener, so it must still have its views and
     * lists while this dialog is showing.
     */
    public ReimburseDetailScreenDialog(Context context,ReimburseDetailFragment  fragment) {
        super(context, R.style.transparentFrameWindowStyle);
       this.fragment = fragment;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reimburse_detail_screen);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style); //设置窗口弹出动画
        // The window's own attribute object is edited to full width and content height, then
        // passed back, so the sheet spans the bottom edge.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        onWindowAttributesChanged(wl);
        // This is the app's RadioGroup from com.dorravo.feiba.widget, not
        // android.widget.RadioGroup, so the listener type below belongs to that class.
        RadioGroup radio_group = (RadioGroup) window.findViewById(R.id.radio_group);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For each specific category the order is: checked filter icon, label, then either
                // show that list or, when it is empty, hide recycler_detail and show ll_no_msg.
                // For example, rb_hotel with three hotel entries shows those three rows, and with
                // none it shows only the placeholder.
                switch (checkedId){
                    // All resets the icon to the plain order_filtrate and always shows the
                    // recycler, even when the full list is empty, since this branch makes no size
                    // check.
                    case R.id.rb_all:
                        fragment.tv_order_type.setText("全部");
                        fragment.recycler_detail.setVisibility(View.VISIBLE);
                        fragment.ll_no_msg.setVisibility(View.GONE);
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate);
                        // setDatas swaps the shared adapter's contents, and setAdapter attaches
                        // that adapter to recycler_detail again.
                        fragment.detailAdapter.setDatas(fragment.corpReimbursableDetailModelList);
                        fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                        break;
                    case R.id.rb_car:
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);
                        fragment.tv_order_type.setText("汽车");
                        // An empty category leaves the adapter holding the previously shown list
                        // and changes only visibility. The old rows stay hidden behind the
                        // placeholder until another non-empty category is picked.
                        if (fragment.carList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.carList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        }else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_foot_beverage:
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);
                        fragment.tv_order_type.setText("餐饮");
                        if (fragment.footList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.footList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        }else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_hotel:
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);
                        fragment.tv_order_type.setText("酒店住宿");
                        if (fragment.hotelList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.hotelList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        }else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_ticket:
                        fragment.tv_order_type.setText("机票");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);
                       if (fragment.flyList.size() > 0) {
                           fragment.detailAdapter.setDatas(fragment.flyList);
                           fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                           fragment.recycler_detail.setVisibility(View.VISIBLE);
                           fragment.ll_no_msg.setVisibility(View.GONE);
                       }else {
                           fragment.recycler_detail.setVisibility(View.GONE);
                           fragment.ll_no_msg.setVisibility(View.VISIBLE);
                       }
                        break;
                    case R.id.rb_train:
                        fragment.tv_order_type.setText("火车");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);
                        if (fragment.trainList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.trainList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        }else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_traffic_city:
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);
                        fragment.tv_order_type.setText("市内交通");
                        if (fragment.trafficList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.trafficList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        }else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_other:
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);
                        fragment.tv_order_type.setText("其他");
                        if (fragment.otherList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.otherList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        }else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                // Dismissal is posted rather than done inline, so it runs only after this listener
                // and the radio group's own handling return. An id that matches no case still
                // reaches this point and closes the dialog. new Handler() binds to the Looper of
                // the thread delivering the check event.
                new Handler().post(new Runnable(){

                    public void run() {
                        dismiss();
                    }
                });
            }
        });
    }

}
