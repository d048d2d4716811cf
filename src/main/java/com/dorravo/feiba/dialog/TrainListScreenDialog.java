/*
 * Bottom-sheet filter dialog for the train list in TrainListFragment. The user ticks train-type
 * groups, departure-time ranges and from/arrive stations, and confirm filters the fragment's
 * allTrainList into a new list for its list view. Taps edit a pending selection: trainType,
 * trainTime, mTextList, mImageList, the is* flags and the adapters' station lists. Confirm copies
 * that selection into the applied need* lists, and onStart rebuilds the pending type/time state
 * and the ticks from those lists each time the dialog is shown. onCreate must run before onStart
 * and onClick, because it creates every list and adapter and finds every view. Confirm also
 * updates the fragment's filter indicator and a stored "GDisChecked" preference, which onCreate
 * reads to pretick the G and D groups.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TrainListAdapter;
import com.dorravo.feiba.adapter.TrainListDialogArriveAdapter;
import com.dorravo.feiba.adapter.TrainListScreenDialogAdapter;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Listens to its own rows and buttons; onClick routes each tap by view id.
 */
public class TrainListScreenDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Tick images for the four type groups and four time ranges; each one is swapped between
     * select_yes (on) and select_a0a4a8solid (off) to show its row's state.
     */
    public ImageView 	image_select_gaotie,image_select_dongche,image_select_putong,image_select_qita;
    public ImageView 	image_select_one_six,image_select_six_twelve,image_select_twelve_eighteen,image_select_eighteen_zero;
    public TextView 	tv_select_one_six,tv_select_six_twelve,tv_select_twelve_eighteen,tv_select_eighteen_zero,tv_cancle,tv_ensure;
    public TextView	tv_gaotie,tv_dongche,tv_putong,tv_qita,tv_centre_cancle;
    /**
     * Grids of distinct from and arrive station names, filled once in onCreate.
     */
    public WrapHeightGridView gridview_from_station,gridview_arrive_station;

    /**
     * Pending on/off state of each type and time row. onClick reads it to choose between adding
     * and removing, and onStart recomputes it from mImageList.
     */
    public boolean isGaotie,isDongche,isPutong,isQita;
    public boolean isOneSix,isSixTwelve,isTwelveEighteen;
    public boolean isEighteenZero = false;
    public Context context;
    /**
     * Pending type letters and time ranges, edited by taps and copied to needTrainType and
     * needTrainTime on confirm.
     */
    public List<String> trainType;
    public List<String> trainTime;
    /**
     * Pending ticked rows as parallel lists: every place that changes one changes the other the
     * same way, so index i matches in both, and loops bounded by mTextList's size index into
     * mImageList.
     */
    public List<TextView> mTextList;
    public List<ImageView> mImageList;
    /**
     * Rows ticked at the last confirm, kept parallel the same way; onStart restores the pending
     * lists from these.
     */
    public List<TextView> needTextList;
    public List<ImageView> needImageList;
    /**
     * One entry per train in the fragment's allTrainList, deduplicated in place in onCreate before
     * they reach the adapters.
     */
    public List<String> fromStation;
    public List<String> arriveStation;
    public List<String> trainStation;
    /**
     * Applied filters read by the check methods; an empty list means that dimension does not
     * narrow the result.
     */
    public  List<String> needTrainType;
    public  List<String> needTrainTime;
    public List<String> needTrainFromStation;
    public List<String> needTrainArriveStation;
    /**
     * Station grid adapters; their trainStation and trainArriveStation lists hold the pending
     * station choices, and their view lists are re-ticked by this class.
     */
    public TrainListScreenDialogAdapter adapter;
    public TrainListDialogArriveAdapter arriveAdapter;
    public RelativeLayout rl_gaotie,rl_dongche,rl_putong,rl_qita,rl_center_cancle;
    public RelativeLayout rl_one_six,rl_six_twelve,rl_twelve_eighteen,rl_eighteen_zero;
    /**
     * Owning fragment: source of allTrainList and the context, and target of the filtered list and
     * the filter indicator.
     */
    public TrainListFragment view;
    /**
     * Replaced in onStart with the list stored under "trainListResponse".
     */
    public List<TrainListResponse> trainListResponseList;
    /**
     * Created anew in each onStart; confirm gives it the filtered list and sets it on the
     * fragment's list view.
     */
    public TrainListAdapter trainListAdapter;


    public TrainListScreenDialog(Context context,TrainListFragment view) {
        // Uses a transparent frame style, and a tap outside the sheet dismisses it without
        // confirming.
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.view = view;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popupwindow_train_list_screen);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        // Pins the window to the bottom at full width and content height;
        // onWindowAttributesChanged pushes the edited attributes to the window.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);
        // All lists and both adapters are created here, so onStart and onClick depend on this
        // method having run first.
        mTextList = new ArrayList<TextView>();
        mImageList = new ArrayList<ImageView>();
        needImageList = new ArrayList<ImageView>();
        needTextList = new ArrayList<TextView>();
        fromStation = new ArrayList<String>();
        arriveStation = new ArrayList<String>();
        trainType = new ArrayList<String>();
        trainTime = new ArrayList<String>();
        trainStation = new ArrayList<String>();
        needTrainType = new ArrayList<String>();
        needTrainTime = new ArrayList<String>();
        trainListResponseList = new ArrayList<TrainListResponse>();
        needTrainFromStation = new ArrayList<String>();
        needTrainArriveStation = new ArrayList<String>();
        adapter = new TrainListScreenDialogAdapter(context);
        arriveAdapter = new TrainListDialogArriveAdapter(context);
        image_select_gaotie = (ImageView) window.findViewById(R.id.image_select_gaotie);
        image_select_dongche = (ImageView) window.findViewById(R.id.image_select_dongche);
        image_select_putong = (ImageView) window.findViewById(R.id.image_select_putong);
        image_select_qita = (ImageView) window.findViewById(R.id.image_select_qita);
        image_select_one_six = (ImageView) window.findViewById(R.id.image_select_one_six);
        image_select_six_twelve = (ImageView) window.findViewById(R.id.image_select_six_twelve);
        image_select_twelve_eighteen = (ImageView) window.findViewById(R.id.image_select_twelve_eighteen);
        image_select_eighteen_zero = (ImageView) window.findViewById(R.id.image_select_eighteen_zero);
        tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        tv_centre_cancle = (TextView) window.findViewById(R.id.tv_centre_cancle);
        tv_ensure = (TextView) window.findViewById(R.id.tv_ensure);
        tv_gaotie = (TextView) window.findViewById(R.id.tv_gaotie);
        tv_dongche = (TextView) window.findViewById(R.id.tv_dongche);
        tv_putong = (TextView) window.findViewById(R.id.tv_putong);
        tv_qita = (TextView) window.findViewById(R.id.tv_qita);
        tv_select_one_six = (TextView) window.findViewById(R.id.tv_select_one_six);
        tv_select_six_twelve = (TextView) window.findViewById(R.id.tv_select_six_twelve);
        tv_select_twelve_eighteen = (TextView) window.findViewById(R.id.tv_select_twelve_eighteen);
        tv_select_eighteen_zero = (TextView) window.findViewById(R.id.tv_select_eighteen_zero);
        gridview_from_station = (WrapHeightGridView) window.findViewById(R.id.gridview_from_station);
        gridview_arrive_station = (WrapHeightGridView) window.findViewById(R.id.gridview_arrive_station);
        rl_gaotie = (RelativeLayout) window.findViewById(R.id.rl_gaotie);
        rl_dongche = (RelativeLayout) window.findViewById(R.id.rl_dongche);
        rl_putong = (RelativeLayout) window.findViewById(R.id.rl_putong);
        rl_qita = (RelativeLayout) window.findViewById(R.id.rl_qita);
        rl_center_cancle = (RelativeLayout) window.findViewById(R.id.rl_center_cancle);
        rl_one_six = (RelativeLayout) window.findViewById(R.id.rl_one_six);
        rl_six_twelve = (RelativeLayout) window.findViewById(R.id.rl_six_twelve);
        rl_twelve_eighteen = (RelativeLayout) window.findViewById(R.id.rl_twelve_eighteen);
        rl_eighteen_zero = (RelativeLayout) window.findViewById(R.id.rl_eighteen_zero);
        tv_cancle.setOnClickListener(this);
        rl_center_cancle.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        rl_gaotie.setOnClickListener(this);
        rl_dongche.setOnClickListener(this);
        rl_putong.setOnClickListener(this);
        rl_qita.setOnClickListener(this);
        rl_one_six.setOnClickListener(this);
        rl_six_twelve.setOnClickListener(this);
        rl_twelve_eighteen.setOnClickListener(this);
        rl_eighteen_zero.setOnClickListener(this);
        fromStation.clear();
        arriveStation.clear();
        // Collects one name per train, so repeats are expected: trains leaving from A, B and A
        // give [A, B, A], which removeDuplicate turns into [A, B].
        for(int i =0 ; i<view.allTrainList.size();i++){

            fromStation.add(view.allTrainList.get(i).getFromStation());
            arriveStation.add(view.allTrainList.get(i).getArriveStation());
        }

        // removeDuplicate returns the same list object, so the adapter receives fromStation
        // itself, now without repeats.
        adapter.setData(removeDuplicate(fromStation));
        gridview_from_station.setAdapter(adapter);
        arriveAdapter.setData(removeDuplicate(arriveStation));
        gridview_arrive_station.setAdapter(arriveAdapter);
        // A stored "1" means the last confirm included G or D, so both groups are preticked.
        if(SharedPreferencesUtils.getOrderData(view.mContext,"GDisChecked").equals("1")){
            trainType.add("G");
            image_select_gaotie.setImageResource(R.mipmap.select_yes);
            isGaotie = true;
            mTextList.add(tv_gaotie);
            mImageList.add(image_select_gaotie);
            trainType.add("D");
            image_select_dongche.setImageResource(R.mipmap.select_yes);
            isDongche = true;
            mTextList.add(tv_dongche);
            mImageList.add(image_select_dongche);
            // Copying into the applied lists lets the first onStart keep these ticks instead of
            // dropping them as unconfirmed; the train list itself is not filtered here.
            needImageList.clear();
            needTextList.clear();
            needTextList.addAll(mTextList);
            needImageList.addAll(mImageList);
            needTrainType.addAll(trainType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Empties the previous list before the field is pointed at the freshly stored one.
        if (null != trainListResponseList && trainListResponseList.size() != 0) {
            trainListResponseList.clear();
        }

        trainListResponseList = SharedPreferencesUtils.getDataList(context,TrainListResponse.class,"trainListResponse");

        trainListAdapter = new TrainListAdapter(context);
        // Unticks every pending row first; the applied rows are ticked again below, so a row in
        // both sets ends ticked, while a row tapped but never confirmed ends unticked.
        if(mTextList.size()!=0) {
            for (int i = 0; i < mTextList.size(); i++) {
                mImageList.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
            }
        }
        // Type and time taps left unconfirmed when the sheet closed (cancel, back or an outside
        // tap) are dropped: the pending lists and flags restart from the applied ones.
        trainType.clear();
        trainType.addAll(needTrainType);
        trainTime.clear();
        trainTime.addAll(needTrainTime);
        mTextList.clear();
        mTextList.addAll(needTextList);
        mImageList.clear();
        mImageList.addAll(needImageList);
        // Flags follow membership: if needImageList holds only image_select_putong, isPutong
        // becomes true and the other seven false.
        isGaotie = mImageList.contains(image_select_gaotie);
        isDongche = mImageList.contains(image_select_dongche);
        isPutong = mImageList.contains(image_select_putong);
        isQita = mImageList.contains(image_select_qita);
        isOneSix = mImageList.contains(image_select_one_six);
        isSixTwelve = mImageList.contains(image_select_six_twelve);
        isTwelveEighteen = mImageList.contains(image_select_twelve_eighteen);
        isEighteenZero = mImageList.contains(image_select_eighteen_zero);

        // Re-ticks the applied type and time rows after the pending ones were cleared above.
        if(needTextList.size()!=0){
            for(int i=0;i<needTextList.size();i++){
                needImageList.get(i).setImageResource(R.mipmap.select_yes);
            }
        }
        // Looks at each pending from-station and collects the image at the same index in
        // selectFromImage when the station is not among the applied ones, then unticks those
        // images.
        if(adapter.trainStation.size()!=0){
            List<TextView> removeList = new ArrayList<TextView>();
            List<ImageView> removeImageList = new ArrayList<ImageView>();
            // Relies on the adapter's trainStation, seceltFromText and selectFromImage lining up
            // by position.
            for(int i =0;i<adapter.trainStation.size();i++){
                boolean flag = false;
                for(int j=0;j<needTrainFromStation.size();j++){
                    if (adapter.trainStation.get(i).equals(needTrainFromStation.get(j))){
                        flag = true;
                        break;
                    }
                }
                if(!flag){
                    removeList.add(adapter.seceltFromText.get(i));
                    removeImageList.add(adapter.selectFromImage.get(i));

                }
            }
            for(int n =0;n<removeList.size();n++) {
                removeImageList.get(n).setImageResource(R.mipmap.select_a0a4a8solid);
            }
        }

        // When a from-station filter is applied, the image at each index up to seceltFromText's
        // size is ticked, with notifyDataSetChanged called on every pass.
        if(needTrainFromStation.size()!=0&&adapter.seceltFromText.size()!=0) {
            for(int i =0;i<adapter.seceltFromText.size();i++){
                adapter.selectFromImage.get(i).setImageResource(R.mipmap.select_yes);
                adapter.notifyDataSetChanged();
            }
        }

        // Same untick step for the arrive grid, using arriveAdapter's parallel lists and
        // needTrainArriveStation.
        if(arriveAdapter.trainArriveStation.size()!=0){
            List<TextView> removeList = new ArrayList<TextView>();
            List<ImageView> removeImageList = new ArrayList<ImageView>();
            for(int i =0;i<arriveAdapter.trainArriveStation.size();i++){
                boolean flag = false;
                for(int j=0;j<needTrainArriveStation.size();j++){
                    if (arriveAdapter.trainArriveStation.get(i).equals(needTrainArriveStation.get(j))){
                        flag = true;
                        break;
                    }
                }
                if(!flag){
                    removeList.add(arriveAdapter.seceltArriveText.get(i));
                    removeImageList.add(arriveAdapter.selectArriveImage.get(i));

                }
            }
            for(int n =0;n<removeList.size();n++) {
                removeImageList.get(n).setImageResource(R.mipmap.select_a0a4a8solid);
            }
        }

        // Same ticking step for the arrive grid.
        if(needTrainArriveStation.size()!=0&&arriveAdapter.seceltArriveText.size()!=0) {
            for(int i =0;i<arriveAdapter.seceltArriveText.size();i++){
                arriveAdapter.selectArriveImage.get(i).setImageResource(R.mipmap.select_yes);
                arriveAdapter.notifyDataSetChanged();
            }
        }
        // Disables both GridViews at grid level, each time the dialog is shown.
        gridview_from_station.setClickable(false);
        gridview_from_station.setPressed(false);
        gridview_from_station.setEnabled(false);
        gridview_arrive_station.setClickable(false);
        gridview_arrive_station.setPressed(false);
        gridview_arrive_station.setEnabled(false);
    }

    /**
     * Keeps the first occurrence of each name in its original order, then refills the given list
     * in place and returns it: [B, A, B, C] becomes [B, A, C].
     */
    public List<String>removeDuplicate(List<String> list){
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @Override
    public void onClick(View v) {
        // Type and time rows toggle their entry in the pending lists; reset clears the pending
        // state, and confirm applies it and filters the fragment's list.
        switch (v.getId()){
            // Only closes the dialog. Pending taps are not copied into the need* lists; onStart
            // drops them and repaints the ticks from the applied lists on the next show.
            case R.id.tv_cancle:
                this.dismiss();
                break;
            // Reset: turns off every flag, unticks the pending and applied images and the station
            // images, and empties the pending lists. The need* lists are left as they are, so
            // unless confirm follows, the next onStart brings back the applied type and time
            // choices.
            case R.id.rl_center_cancle:
                isGaotie = false;
                isDongche = false;
                isPutong = false;
                isQita = false;
                isOneSix = false;
                isSixTwelve = false;
                isTwelveEighteen = false;
                isEighteenZero = false;
                // Size is taken from mTextList while images come from mImageList; the two are kept
                // the same length.
                if(null != mTextList && mTextList.size() != 0){
                    for(int i = 0; i < mTextList.size(); i++){
                        mImageList.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
                    }
                }
                // Unticks the applied rows as well, so nothing shows ticked after a reset.
                if(null != needTextList && needTextList.size() != 0){
                    for(int i = 0; i < needTextList.size(); i++){
                        needImageList.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
                    }
                }
                // Station unticking is wrapped so a failure here is only logged and the rest of
                // the reset still runs.
                try {
                    if(null != adapter.seceltFromText && adapter.seceltFromText.size() != 0){
                        List<TextView> selectFromText = new ArrayList<TextView>();
                        selectFromText.addAll(adapter.seceltFromText);
                        for(int i = 0; i < selectFromText.size(); i++){
                            adapter.selectFromImage.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if(null != arriveAdapter.seceltArriveText && arriveAdapter.seceltArriveText.size() != 0){
                        List<TextView> selectArriveText = new ArrayList<TextView>();
                        selectArriveText.addAll(arriveAdapter.seceltArriveText);
                        for(int i = 0; i < selectArriveText.size(); i++){
                            arriveAdapter.selectArriveImage.get(i).setImageResource(R.mipmap.select_a0a4a8solid);
                            arriveAdapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }

                trainType.clear();
                trainTime.clear();
                mTextList.clear();
                mImageList.clear();
                // Empties the adapters' pending station lists, so a confirm after a reset applies
                // no station filter.
                adapter.trainStation.clear();
                arriveAdapter.trainArriveStation.clear();
                // Cleared at once rather than on confirm, so the next onCreate will not pretick G
                // and D.
                SharedPreferencesUtils.clear(view.mContext,"GDisChecked");
                break;
            case R.id.tv_ensure:
                try {
                    // Confirm: the pending selection becomes the applied one, replacing the
                    // previous applied lists entirely.
                    needTrainType.clear();
                    needTrainTime.clear();
                    needImageList.clear();
                    needTextList.clear();
                    needTrainFromStation.clear();
                    needTrainArriveStation.clear();
                    needTextList.addAll(mTextList);
                    needImageList.addAll(mImageList);
                    needTrainType.addAll(trainType);
                    needTrainTime.addAll(trainTime);
                    needTrainFromStation.addAll(adapter.trainStation);
                    needTrainArriveStation.addAll(arriveAdapter.trainArriveStation);
                    List<TrainListResponse> newList = new ArrayList<TrainListResponse>();
                    // The indicator is first set from view.dialog's need* lists: blue with the
                    // unread mark when any of them is non-empty, gray and hidden when all four are
                    // empty.
                    if(view.dialog.needTrainType.size()!=0||view.dialog.needTrainTime.size()!=0||view.dialog.needTrainFromStation.size()!=0||view.dialog.needTrainArriveStation.size()!=0){
                        view.head_item_unread.setVisibility(View.VISIBLE);
                        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                        view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                    }
                    if(view.dialog.needTrainType.size()==0&&view.dialog.needTrainTime.size()==0&&view.dialog.needTrainFromStation.size()==0&&view.dialog.needTrainArriveStation.size()==0){
                        view.head_item_unread.setVisibility(View.GONE);
                        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
                        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
                    }
                    // With a type filter the indicator is forced blue, and the preference is
                    // decided per entry in order, so the last entry wins: [Z, T, K, G] stores "1",
                    // while [G, D, Z, T, K] ends by clearing it.
                    if (null != needTrainType && needTrainType.size() != 0){
                        view.head_item_unread.setVisibility(View.VISIBLE);
                        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                        view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                        for(String str : needTrainType){
                            if(str.contains("G")||str.contains("D")){
                                SharedPreferencesUtils.putOrderData(view.mContext,"GDisChecked","1");
                            }else{
                                SharedPreferencesUtils.clear(view.mContext,"GDisChecked");
                            }
                        }
                    }else{
                        SharedPreferencesUtils.clear(view.mContext,"GDisChecked");
                    }
                    // With no type, time or station filter, the full allTrainList is kept and the
                    // indicator returns to gray; every other case goes through the four checks.
                    if (null == needTrainType || needTrainType.size() == 0) {
                        if ((null == needTrainTime || needTrainTime.size() == 0)&&(null == needTrainFromStation || needTrainFromStation.size() == 0)&&(null == needTrainArriveStation || needTrainArriveStation.size() == 0)) {
                            newList.addAll(view.allTrainList);
                            view.head_item_unread.setVisibility(View.GONE);
                            view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
                            view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
                        } else {
                            // A train is kept only when all four checks pass, and each check
                            // passes on an empty filter list, so only the dimensions that were
                            // chosen narrow the list.
                            for (TrainListResponse item : view.allTrainList) {
                                boolean trainCodeFlag = checkTrainType(needTrainType, item.getTrainCode());
                                boolean trainTimeFlag = checkTrainTime(needTrainTime, item.getFromTime());
                                boolean trainFromStation = checkTrainStation(needTrainFromStation, item.getFromStation());
                                boolean trainArriveStation = checkTrainStation(needTrainArriveStation, item.getArriveStation());
                                if (trainCodeFlag == true && trainTimeFlag == true && trainFromStation == true && trainArriveStation == true) {
                                    newList.add(item);
                                }
                            }
                        }
                    } else {
                        for (TrainListResponse item : view.allTrainList) {
                            boolean trainCodeFlag = checkTrainType(needTrainType, item.getTrainCode());
                            boolean trainTimeFlag = checkTrainTime(needTrainTime, item.getFromTime());
                            boolean trainFromStation = checkTrainStation(needTrainFromStation, item.getFromStation());
                            boolean trainArriveStation = checkTrainStation(needTrainArriveStation, item.getArriveStation());
                            if (trainCodeFlag == true && trainTimeFlag == true && trainFromStation == true && trainArriveStation == true) {
                                newList.add(item);
                            }
                        }
                    }

                    // Shows the list, then swaps to the no-content view when nothing matched.
                    view.listview_train.setVisibility(View.VISIBLE);
                    if (null != newList && newList.size() != 0) {
                        view.ll_nocontent.setVisibility(View.GONE);
                        // The filtered list goes into this dialog's adapter, which replaces the
                        // list view's adapter; the fragment's own adapter is only notified.
                        trainListAdapter.setData(newList);
                        view.listview_train.setAdapter(trainListAdapter);
                        view.adapter.notifyDataSetChanged();
                    } else {
                        view.listview_train.setVisibility(View.GONE);
                        view.ll_nocontent.setVisibility(View.VISIBLE);
                    }
                    // The fragment's list reference now points at the filtered result, which is
                    // empty when nothing matched.
                    view.trainListResponseList = newList;
                } catch (Exception e) {
                    // Any failure while filtering, such as a time that does not parse, is logged
                    // and leaves the list as it was; the dialog still closes.
                    FeibaLog.e(e.getMessage(), e);
                }

                this.dismiss();
                break;
            // Adds or removes "G"; checkTrainType matches it anywhere in the train code, so
            // "G1234" matches.
            case R.id.rl_gaotie:
                if(!isGaotie){
                    trainType.add("G");
                    image_select_gaotie.setImageResource(R.mipmap.select_yes);
                    isGaotie = true;
                    mTextList.add(tv_gaotie);
                    mImageList.add(image_select_gaotie);
                }else{
                    // List.remove on a String drops only the first equal entry, which is enough
                    // because each letter is added at most once while its flag is off.
                    trainType.remove("G");
                    image_select_gaotie.setImageResource(R.mipmap.select_a0a4a8solid);
                    isGaotie = false;
                    mTextList.remove(tv_gaotie);
                    mImageList.remove(image_select_gaotie);
                }
                break;
            // Same toggle for the "D" group.
            case R.id.rl_dongche:
                if(!isDongche){
                    trainType.add("D");
                    image_select_dongche.setImageResource(R.mipmap.select_yes);
                    isDongche = true;
                    mTextList.add(tv_dongche);
                    mImageList.add(image_select_dongche);
                }else{
                    trainType.remove("D");
                    image_select_dongche.setImageResource(R.mipmap.select_a0a4a8solid);
                    isDongche = false;
                    mTextList.remove(tv_dongche);
                    mImageList.remove(image_select_dongche);
                }
                break;
            // This row stands for three letters, Z, T and K, which are added and removed together.
            case R.id.rl_putong:
                if(!isPutong){
                    trainType.add("Z");
                    trainType.add("T");
                    trainType.add("K");
                    image_select_putong.setImageResource(R.mipmap.select_yes);
                    isPutong = true;
                    mTextList.add(tv_putong);
                    mImageList.add(image_select_putong);
                }else{
                    trainType.remove("Z");
                    trainType.remove("T");
                    trainType.remove("K");
                    image_select_putong.setImageResource(R.mipmap.select_a0a4a8solid);
                    isPutong = false;
                    mTextList.remove(tv_putong);
                    mImageList.remove(image_select_putong);
                }

                break;
            // This row stands for two letters, L and Y, which are added and removed together.
            case R.id.rl_qita:
                if(!isQita){
                    trainType.add("L");
                    trainType.add("Y");
                    image_select_qita.setImageResource(R.mipmap.select_yes);
                    isQita = true;
                    mTextList.add(tv_qita);
                    mImageList.add(image_select_qita);
                }else{
                    trainType.remove("L");
                    trainType.remove("Y");
                    image_select_qita.setImageResource(R.mipmap.select_a0a4a8solid);
                    isQita = false;
                    mTextList.remove(tv_qita);
                    mImageList.remove(image_select_qita);
                }
                break;
            // Time rows store an "HH:MM-HH:MM" range, which checkTrainTime splits on the dash.
            case R.id.rl_one_six:
                if(!isOneSix){
                    trainTime.add("00:00-06:00");
                    image_select_one_six.setImageResource(R.mipmap.select_yes);
                    isOneSix = true;
                    mTextList.add(tv_select_one_six);
                    mImageList.add(image_select_one_six);
                }else{
                    trainTime.remove("00:00-06:00");
                    image_select_one_six.setImageResource(R.mipmap.select_a0a4a8solid);
                    isOneSix = false;
                    mTextList.remove(tv_select_one_six);
                    mImageList.remove(image_select_one_six);

                }
                break;
            // Same toggle for the 06:00-12:00 range.
            case R.id.rl_six_twelve:
                if(!isSixTwelve){
                    trainTime.add("06:00-12:00");
                    image_select_six_twelve.setImageResource(R.mipmap.select_yes);
                    isSixTwelve = true;
                    mTextList.add(tv_select_six_twelve);
                    mImageList.add(image_select_six_twelve);
                }else{
                    trainTime.remove("06:00-12:00");
                    image_select_six_twelve.setImageResource(R.mipmap.select_a0a4a8solid);
                    isSixTwelve = false;
                    mTextList.remove(tv_select_six_twelve);
                    mImageList.remove(image_select_six_twelve);
                }
                break;
            // Same toggle for the 12:00-18:00 range.
            case R.id.rl_twelve_eighteen:
                if(!isTwelveEighteen){
                    trainTime.add("12:00-18:00");
                    image_select_twelve_eighteen.setImageResource(R.mipmap.select_yes);
                    isTwelveEighteen = true;
                    mTextList.add(tv_select_twelve_eighteen);
                    mImageList.add(image_select_twelve_eighteen);
                }else{
                    trainTime.remove("12:00-18:00");
                    image_select_twelve_eighteen.setImageResource(R.mipmap.select_a0a4a8solid);
                    isTwelveEighteen = false;
                    mTextList.remove(tv_select_twelve_eighteen);
                    mImageList.remove(image_select_twelve_eighteen);
                }
                break;
            // Same toggle for the 18:00-24:00 range; its end, 2400, lies above any HH:MM time, so
            // the range has no upper cutoff within a day.
            case R.id.rl_eighteen_zero:
                if(!isEighteenZero){
                    trainTime.add("18:00-24:00");
                    image_select_eighteen_zero.setImageResource(R.mipmap.select_yes);
                    isEighteenZero = true;
                    mTextList.add(tv_select_eighteen_zero);
                    mImageList.add(image_select_eighteen_zero);
                }else{
                    trainTime.remove("18:00-24:00");
                    image_select_eighteen_zero.setImageResource(R.mipmap.select_a0a4a8solid);
                    isEighteenZero = false;
                    mTextList.remove(tv_select_eighteen_zero);
                    mImageList.remove(image_select_eighteen_zero);
                }
                break;
        }
    }
    /**
     * 判断车次
     * @param needTrainType
     * @param trainCode
     * @return
     */
    public boolean checkTrainType(List<String> needTrainType,String trainCode){
        // A null or empty type list passes every train. Otherwise the train passes on the first
        // entry found anywhere in trainCode, and that match also turns the fragment's filter
        // indicator blue.
        boolean flag = false;
        if(null != needTrainType && needTrainType.size() != 0){
            for(String needTrain : needTrainType){
                if(trainCode.contains(needTrain)){
                    flag = true;
                    view.head_item_unread.setVisibility(View.VISIBLE);
                    view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                    view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                    break;
                }
            }
        }else{
            flag = true;
        }
        return flag;
    }

    /**
     * 判断筛选时间
     * @param needTrainTime
     * @param trainTime
     * @return
     */
    public boolean checkTrainTime(List<String> needTrainTime,String trainTime){
        // A null or empty range list passes every train; otherwise the train passes when its time
        // falls inside any one range.
        boolean flag = false;
        if(null != needTrainTime && needTrainTime.size() != 0){
            for(String seltctTime : needTrainTime){
                // Each range is split on "-" into its start and end, so "06:00-12:00" gives
                // "06:00" and "12:00".
                String[] times = seltctTime.split("-");
                String fTime = times[0];
                String endTime = times[1];
                // The train's time goes through TimeUtils.subTime and then loses its colon, so the
                // comparison is between plain integers; a non-numeric result throws
                // NumberFormatException, which the confirm handler catches.
                Integer rTime = Integer.parseInt(TimeUtils.subTime(trainTime).replace(":",""));
                // Both bounds are inclusive once colons are removed: a 07:45 time gives 745, and
                // 600 <= 745 <= 1200 matches 06:00-12:00. A 12:00 time gives 1200, which matches
                // both 06:00-12:00 and 12:00-18:00.
                if((rTime >= Integer.parseInt(fTime.replace(":","")))&&(rTime <= Integer.parseInt(endTime.replace(":","")))){
                    flag = true;
                    view.head_item_unread.setVisibility(View.VISIBLE);
                    view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                    view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                    break;
                }
            }
        }else{
            flag = true;
        }
        return flag;
    }

    /**
     * 判断车站
     * @param needTrainStation
     * @param trainStation
     * @return
     */
    public boolean checkTrainStation(List<String> needTrainStation,String trainStation){
        // A null or empty station list passes every train. Otherwise the name must equal a chosen
        // station exactly, and a match also turns the fragment's filter indicator blue.
        boolean flag = false;
        if(null != needTrainStation && needTrainStation.size() != 0){
            for(String seltctStation : needTrainStation){
                if(seltctStation.equals(trainStation)){
                    flag = true;
                    view.head_item_unread.setVisibility(View.VISIBLE);
                    view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                    view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                    break;
                }
            }
        }else{
            flag = true;
        }
        return flag;
    }
}
