/*
 * Shows a filter sheet at the bottom of the screen over a cached train list. The user toggles
 * train-type groups, departure-time ranges and departure or arrival stations, and the list shown
 * by the owning ChangeTrainListFragment is narrowed to match. onCreate loads the cached
 * TrainListResponse list from shared preferences and gives deduplicated station names to two grid
 * adapters. Clicks build a pending selection, which lives in trainType, trainTime,
 * mTextList/mImageList and the adapters' station lists. Ensure copies it into the committed need*
 * lists and filters, while onStart, run each time the dialog is shown, rolls the pending selection
 * and its highlighting back to the committed one. Within a category any chosen value matches,
 * across categories all must match, and an empty category matches everything.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TrainListAdapter;
import com.dorravo.feiba.adapter.TrainListDialogArriveAdapter;
import com.dorravo.feiba.adapter.TrainListScreenDialogAdapter;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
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
 * Acts as the click listener for every row and button wired in onCreate, and onClick dispatches on
 * the clicked view's id.
 */
public class ChangeTrainListScreenDialog extends Dialog implements View.OnClickListener{

	/**
	 * Icons that switch between select_yes and select_no to mark whether each type or time row is
	 * chosen.
	 */
	public ImageView image_select_gaotie,image_select_dongche,image_select_putong,image_select_qita,image_select_one_six,image_select_six_twelve,
					   image_select_twelve_eighteen,image_select_eighteen_zero;
	
	/**
	 * Labels recoloured blue while their row is chosen and black otherwise; tv_cancle closes the
	 * sheet and tv_ensure commits the filter.
	 */
	public TextView tv_cancle,tv_centre_cancle,tv_ensure,tv_gaotie,tv_dongche,tv_putong,tv_qita,tv_select_one_six,tv_select_six_twelve,tv_select_twelve_eighteen,
					 tv_select_eighteen_zero;
	/**
	 * Clickable rows: rl_center_cancle clears every pending choice, and each of the others toggles
	 * one option.
	 */
	public RelativeLayout rl_gaotie,rl_dongche,rl_putong,rl_qita,rl_center_cancle,rl_one_six,rl_six_twelve,rl_twelve_eighteen,rl_eighteen_zero;
	
	public WrapHeightGridView gridview_from_station,gridview_arrive_station;
	
	public TrainListScreenDialogAdapter adapter; 
	
	public TrainListDialogArriveAdapter arriveAdapter;
	
	/**
	 * Pending highlighted type and time views, kept parallel so index i of the text list pairs
	 * with index i of the image list.
	 */
	public List<TextView> mTextList;
	public List<ImageView> mImageList;
	
	/**
	 * Committed copies of mTextList and mImageList, filled on ensure and used by onStart to
	 * restore highlighting.
	 */
	public List<TextView> needTextList;
	public List<ImageView> needImageList;
	
	/**
	 * Pending train-code letters and HH:MM-HH:MM ranges chosen since the sheet was last shown.
	 */
	public List<String> trainType;
	public List<String> trainTime;
	public List<String> trainStation;
	
	/**
	 * Committed filter values, applied on ensure and copied back into the pending lists on each
	 * onStart.
	 */
	public List<String> needTrainType;
	public List<String> needTrainTime;
	public List<String> needTrainFromStation;
	public List<String> needTrainArriveStation;
	
	/**
	 * Full unfiltered list read from shared preferences; every ensure filters from this list, so
	 * successive filters do not compound.
	 */
	public List<TrainListResponse> trainListResponseList;
	
	/**
	 * Hold one station name per train until removeDuplicate reduces them to unique names.
	 */
	public List<String> fromStation;
	public List<String> arriveStation;
	
	/**
	 * Each flag records whether its row is chosen, so the next click on that row removes the
	 * option instead of adding it; onStart rebuilds them from needTextList.
	 */
	public boolean isGaotie,isDongche,isPutong,isQita,isOneSix,isSixTwelve,isTwelveEighteen;
	public boolean isEighteenZero=false;
	
	public Context context;
	/**
	 * Fragment whose listview_train, adapter and trainListResponseList receive the filtered result
	 * on ensure.
	 */
	public ChangeTrainListFragment view;
	
	/**
	 * Created anew in onStart and given the filtered list on ensure.
	 */
	public TrainListAdapter trainListAdapter;
	
	/**
	 * Uses the transparent frame style and keeps the fragment so results can be pushed back to it.
	 */
	public ChangeTrainListScreenDialog(Context context,ChangeTrainListFragment view) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context=context;
		this.setCanceledOnTouchOutside(true);
		this.view=view;
	}
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.popupwindow_train_list_screen);
		// Pins the sheet to the bottom of the screen at full width and content height; the
		// attributes are applied through onWindowAttributesChanged.
		Window window = getWindow();
		window.setWindowAnimations(R.style.add_pop_style);// 添加动画  
		WindowManager.LayoutParams wl = window.getAttributes();  
		window.setGravity(Gravity.BOTTOM);
		wl.width=LayoutParams.MATCH_PARENT;
		wl.height=LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(wl);  
		this.setCanceledOnTouchOutside(true);  
		
		// The lists are created once per dialog instance, so pending and committed selections
		// survive a dismiss and a later show.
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
		needTrainFromStation = new ArrayList<String>();
		needTrainArriveStation = new ArrayList<String>();
		
		adapter = new TrainListScreenDialogAdapter(context);
		arriveAdapter = new TrainListDialogArriveAdapter(context);

		image_select_gaotie=(ImageView) window.findViewById(R.id.image_select_gaotie);
		image_select_dongche=(ImageView) window.findViewById(R.id.image_select_dongche);
		image_select_putong=(ImageView) window.findViewById(R.id.image_select_putong);
		image_select_qita=(ImageView) window.findViewById(R.id.image_select_qita);
		image_select_one_six=(ImageView) window.findViewById(R.id.image_select_one_six);
		image_select_six_twelve=(ImageView) window.findViewById(R.id.image_select_six_twelve);
		image_select_twelve_eighteen=(ImageView) window.findViewById(R.id.image_select_twelve_eighteen);
		image_select_eighteen_zero=(ImageView) window.findViewById(R.id.image_select_eighteen_zero);
		
		tv_cancle=(TextView) window.findViewById(R.id.tv_cancle);
		tv_centre_cancle=(TextView) window.findViewById(R.id.tv_centre_cancle);
		tv_ensure=(TextView) window.findViewById(R.id.tv_ensure);
		tv_gaotie=(TextView) window.findViewById(R.id.tv_gaotie);
		tv_dongche=(TextView) window.findViewById(R.id.tv_dongche);
		tv_putong=(TextView) window.findViewById(R.id.tv_putong);
		tv_qita=(TextView) window.findViewById(R.id.tv_qita);
		tv_select_one_six=(TextView) window.findViewById(R.id.tv_select_one_six);
		tv_select_six_twelve=(TextView) window.findViewById(R.id.tv_select_six_twelve);
		tv_select_twelve_eighteen=(TextView) window.findViewById(R.id.tv_select_twelve_eighteen);
		tv_select_eighteen_zero=(TextView) window.findViewById(R.id.tv_select_eighteen_zero);
		
		gridview_from_station=(WrapHeightGridView) window.findViewById(R.id.gridview_from_station);
		gridview_arrive_station=(WrapHeightGridView) window.findViewById(R.id.gridview_arrive_station);
		
		rl_gaotie=(RelativeLayout) window.findViewById(R.id.rl_gaotie);
		rl_dongche=(RelativeLayout) window.findViewById(R.id.rl_dongche);
		rl_putong=(RelativeLayout) window.findViewById(R.id.rl_putong);
		rl_qita=(RelativeLayout) window.findViewById(R.id.rl_qita);
		rl_center_cancle=(RelativeLayout) window.findViewById(R.id.rl_center_cancle);
		rl_one_six=(RelativeLayout) window.findViewById(R.id.rl_one_six);
		rl_six_twelve=(RelativeLayout) window.findViewById(R.id.rl_six_twelve);
		rl_twelve_eighteen=(RelativeLayout) window.findViewById(R.id.rl_twelve_eighteen);
		rl_eighteen_zero=(RelativeLayout) window.findViewById(R.id.rl_eighteen_zero);
		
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
		
		// Loads the cached train list saved under the trainListResponse key; each entry
		// contributes one departure and one arrival station.
		trainListResponseList = SharedPreferencesUtils.getDataList(context, TrainListResponse.class,"trainListResponse");
		
		for(int i=0;i<trainListResponseList.size();i++){
			
			fromStation.add(trainListResponseList.get(i).getFromStation());
			arriveStation.add(trainListResponseList.get(i).getArriveStation());
		}
		
		// removeDuplicate empties and refills each list in place, so afterwards fromStation and
		// arriveStation hold unique names in first-seen order.
		adapter.setData(removeDuplicate(fromStation));
		gridview_from_station.setAdapter(adapter);
		
		arriveAdapter.setData(removeDuplicate(arriveStation));
		gridview_arrive_station.setAdapter(arriveAdapter);
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		
		// A new adapter is created on every show, and the ensure branch of onClick relies on this
		// having run first.
		trainListAdapter = new TrainListAdapter(context);
		
		// Every pending row is painted unselected and then every committed row is painted
		// selected, so choices toggled but not confirmed before the last dismiss disappear.
		if(mTextList.size()!=0) {
			
			for(int i=0;i<mTextList.size();i++){
				mTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
				mImageList.get(i).setImageResource(R.mipmap.select_no);
			}
		}
		
		if(needTextList.size()!=0) {
			
			for(int i=0;i<needTextList.size();i++){
				needTextList.get(i).setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				needImageList.get(i).setImageResource(R.mipmap.select_yes);
			}
		}
		
		// The pending type and time choices are reset to the committed views shown above.
		mTextList.clear();
		mTextList.addAll(needTextList);
		mImageList.clear();
		mImageList.addAll(needImageList);
		// The flags follow the committed views; for example, if only tv_gaotie was confirmed,
		// isGaotie is true and all the others are false.
		isGaotie=needTextList.contains(tv_gaotie);
		isDongche=needTextList.contains(tv_dongche);
		isPutong=needTextList.contains(tv_putong);
		isQita=needTextList.contains(tv_qita);
		isOneSix=needTextList.contains(tv_select_one_six);
		isSixTwelve=needTextList.contains(tv_select_six_twelve);
		isTwelveEighteen=needTextList.contains(tv_select_twelve_eighteen);
		isEighteenZero=needTextList.contains(tv_select_eighteen_zero);
		trainType.clear();
		trainType.addAll(needTrainType);
		trainTime.clear();
		trainTime.addAll(needTrainTime);
		
		// trainStation, seceltFromText and selectFromImage are read as parallel lists by index i.
		// Any station that is not among the confirmed departure stations has its cell painted
		// unselected and is dropped from the pending lists.
		if(adapter.trainStation.size()!=0) {
			
			List<TextView> removeList=new ArrayList<TextView>();
			List<ImageView> removeImageList=new ArrayList<ImageView>();
			
			for(int i=0;i<adapter.trainStation.size();i++) {
					
				boolean isNeed=false;
				
				for(int j=0;j<needTrainFromStation.size();j++) {
					
					if(adapter.trainStation.get(i).equals(needTrainFromStation.get(j))) {
						
						isNeed=true;
						break;
					}
				}
				
				if(isNeed==false) {
					
					removeList.add(adapter.seceltFromText.get(i));
					removeImageList.add(adapter.selectFromImage.get(i));
				}
			}
			
			for(int i=0;i<removeList.size();i++) {
				
				removeList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
				removeImageList.get(i).setImageResource(R.mipmap.select_no);
			}
			// Example: pending stations [A, B] with committed [A] paint B's cell unselected and
			// keep A, so the three parallel lists stay the same length. With nothing committed,
			// all three lists end up empty.
			adapter.trainStation.retainAll(needTrainFromStation);
			adapter.seceltFromText.removeAll(removeList);
			adapter.selectFromImage.removeAll(removeImageList);
		}
		
		// After retainAll, every remaining station is in the committed list, so the contains check
		// passes for each one and each surviving cell is painted selected.
		if(needTrainFromStation.size()!=0&&adapter.seceltFromText.size()!=0) {
			
			for(int i=0;i<adapter.trainStation.size();i++) {
				
				if(!needTrainFromStation.contains(adapter.trainStation.get(i))) continue;
				adapter.seceltFromText.get(i).setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				adapter.selectFromImage.get(i).setImageResource(R.mipmap.select_yes);
				adapter.notifyDataSetChanged();
			}
		}
		
		// Applies the same pruning as for departure stations to the arrival adapter's parallel
		// lists.
		if(arriveAdapter.trainArriveStation.size()!=0) {
			
			List<TextView> removeList=new ArrayList<TextView>();
			List<ImageView> removeImageList=new ArrayList<ImageView>();
			
			for(int i=0;i<arriveAdapter.trainArriveStation.size();i++) {
					
				boolean isNeed=false;
				
				for(int j=0;j<needTrainArriveStation.size();j++) {
					
					if(arriveAdapter.trainArriveStation.get(i).equals(needTrainArriveStation.get(j))) {
						
						isNeed=true;
						break;
					}
				}
				
				if(isNeed==false) {
					
					removeList.add(arriveAdapter.seceltArriveText.get(i));
					removeImageList.add(arriveAdapter.selectArriveImage.get(i));
				}
			}
			
			for(int i=0;i<removeList.size();i++) {
				
				removeList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
				removeImageList.get(i).setImageResource(R.mipmap.select_no);
			}
			arriveAdapter.trainArriveStation.retainAll(needTrainArriveStation);
			arriveAdapter.seceltArriveText.removeAll(removeList);
			arriveAdapter.selectArriveImage.removeAll(removeImageList);
		}

		// No membership check is needed here because retainAll above left only committed arrival
		// stations.
		if(needTrainArriveStation.size()!=0&&arriveAdapter.seceltArriveText.size()!=0) {
			
			for(int i=0;i<arriveAdapter.seceltArriveText.size();i++) {
				
				arriveAdapter.seceltArriveText.get(i).setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				arriveAdapter.selectArriveImage.get(i).setImageResource(R.mipmap.select_yes);
				arriveAdapter.notifyDataSetChanged();
			}
		}
		
		// Both grids are set not clickable, not pressed and disabled after each show; station
		// choices are read from the adapters' lists.
		gridview_from_station.setClickable(false);
		gridview_from_station.setPressed(false);
		gridview_from_station.setEnabled(false);
		gridview_arrive_station.setClickable(false);
		gridview_arrive_station.setPressed(false);
		gridview_arrive_station.setEnabled(false);
		
	}
	
	/**
	 * Keeps the first occurrence of each name in its original order through a LinkedHashSet; for
	 * example, [A, B, A, C] becomes [A, B, C]. The argument itself is modified and returned.
	 */
	public List<String> removeDuplicate(List<String> list) {   
	     
	     Set<String> set = new LinkedHashSet<String>();   
	     set.addAll(list);   
	     list.clear();   
	     list.addAll(set);
	     
	     return list;   
	}   
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.tv_cancle:
			
			// Closes without committing, and the next onStart rolls pending choices back to the
			// committed ones.
			this.dismiss();
			
			break;
			
		case R.id.rl_center_cancle:
			
			// Resets all pending type, time and station choices and their highlighting while the
			// sheet stays open.
			isGaotie=false;
			isDongche=false;
			isPutong=false;
			isQita=false;
			isOneSix=false;
			isSixTwelve=false;
			isTwelveEighteen=false;
			isEighteenZero=false;
			
			if(mTextList.size()!=0) {
				
				for(int i=0;i<mTextList.size();i++){
					mTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
					mImageList.get(i).setImageResource(R.mipmap.select_no);
				}
			}
			
			if(needTextList.size()!=0) {
				
				for(int i=0;i<needTextList.size();i++){
					needTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
					needImageList.get(i).setImageResource(R.mipmap.select_no);
				}
			}
			
			// Station text and image lists are read by the same index; any exception is only
			// logged, and the clearing below still runs.
			try {
				
				if(adapter.seceltFromText.size()!=0) {
					
					List<TextView> selectFromText=new ArrayList<TextView>();
					selectFromText.addAll(adapter.seceltFromText);
					
					for(int i=0;i<selectFromText.size();i++){
						selectFromText.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
						adapter.selectFromImage.get(i).setImageResource(R.mipmap.select_no);
						adapter.notifyDataSetChanged();
					}
				}

				if(arriveAdapter.seceltArriveText.size()!=0) {
					
					List<TextView> selectArriveText=new ArrayList<TextView>();
					selectArriveText.addAll(arriveAdapter.seceltArriveText);
					
					for(int i=0;i<selectArriveText.size();i++){
						selectArriveText.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
						arriveAdapter.selectArriveImage.get(i).setImageResource(R.mipmap.select_no);
						arriveAdapter.notifyDataSetChanged();
					}
				}
				
			} catch (Exception e) {
				
				FeibaLog.e(e.getMessage());
			}
			
			// needTrainType, needTrainTime and the two committed station lists are not cleared
			// here; they change only on ensure.
			trainType.clear();
			trainTime.clear();
			
			mTextList.clear();
			mImageList.clear();
			
			needTextList.clear();
			needImageList.clear();
			
			adapter.trainStation.clear();
			adapter.seceltFromText.clear();
			adapter.selectFromImage.clear();
			
			arriveAdapter.trainArriveStation.clear();
			arriveAdapter.seceltArriveText.clear();
			arriveAdapter.selectArriveImage.clear();
			
			break;
			
		case R.id.tv_ensure:
			
			// The committed lists are replaced by copies of the pending ones before filtering, so
			// the next onStart restores exactly this selection.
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
			
			List<TrainListResponse> newList=new ArrayList<TrainListResponse>();
			
			// A train is kept only if it passes all four checks. For example, types [G, D] and
			// time [06:00-12:00] keep G or D trains leaving between 06:00 and 12:00, from any
			// station when no station is chosen.
			for(TrainListResponse response:trainListResponseList) {
				
				boolean trainCodeFlag = checkTrainType(needTrainType,response.getTrainCode());
	            boolean trainTimeFlag = checkTrainTime(needTrainTime,response.getFromTime());
	            boolean trainFromStation = checkTrainStation(needTrainFromStation,response.getFromStation());
	            boolean trainArriveStation = checkTrainStation(needTrainArriveStation,response.getArriveStation());
				
				if(trainCodeFlag&&trainTimeFlag&&trainFromStation&&trainArriveStation) {
					
					newList.add(response);
				}
			}
			
			// The fragment receives the filtered list both to display and as its current list; a
			// failure here is logged, and the sheet still closes.
			try {
				
				view.listview_train.setVisibility(View.VISIBLE);
				trainListAdapter.setData(newList);
				view.trainListResponseList=newList;
				view.listview_train.setAdapter(trainListAdapter);
				view.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				
				Log.e("TAG",e.getMessage(),e);
			}
			
			this.dismiss();
			
			break;

		case R.id.rl_gaotie:
			
			// G is the letter that checkTrainType looks for in train codes while this row is on.
			if(isGaotie==false) {
				
				trainType.add("G");
				image_select_gaotie.setImageResource(R.mipmap.select_yes);
				tv_gaotie.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isGaotie=true;
				mTextList.add(tv_gaotie);
				mImageList.add(image_select_gaotie);
			}else {
				
				trainType.remove("G");
				image_select_gaotie.setImageResource(R.mipmap.select_no);
				tv_gaotie.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isGaotie=false;
				mTextList.remove(tv_gaotie);
				mImageList.remove(image_select_gaotie);
			}
			
			break;
			
		case R.id.rl_dongche:
			
			if(isDongche==false) {
				
				trainType.add("D");
				image_select_dongche.setImageResource(R.mipmap.select_yes);
				tv_dongche.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isDongche=true;
				mTextList.add(tv_dongche);
				mImageList.add(image_select_dongche);
			}else {
				
				trainType.remove("D");
				image_select_dongche.setImageResource(R.mipmap.select_no);
				tv_dongche.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isDongche=false;
				mTextList.remove(tv_dongche);
				mImageList.remove(image_select_dongche);
			}
			
			break;
			
		case R.id.rl_putong:
			
			// This row stands for three letters, so all three are added or removed together;
			// remove drops one occurrence of each, and the flag prevents a second add.
			if(isPutong==false) {
				
				trainType.add("Z");
				trainType.add("T");
				trainType.add("K");
				image_select_putong.setImageResource(R.mipmap.select_yes);
				tv_putong.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isPutong=true;
				mTextList.add(tv_putong);
				mImageList.add(image_select_putong);
			}else {
				
				trainType.remove("Z");
				trainType.remove("T");
				trainType.remove("K");
				image_select_putong.setImageResource(R.mipmap.select_no);
				tv_putong.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isPutong=false;
				mTextList.remove(tv_putong);
				mImageList.remove(image_select_putong);
			}
			
			break;
			
		case R.id.rl_qita:
			
			if(isQita==false) {
				
				// This row also groups letters, here two, which are added and removed together.
				trainType.add("L");
				trainType.add("Y");
				image_select_qita.setImageResource(R.mipmap.select_yes);
				tv_qita.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isQita=true;
				mTextList.add(tv_qita);
				mImageList.add(image_select_qita);
			}else {
				
				trainType.remove("L");
				trainType.remove("Y");
				image_select_qita.setImageResource(R.mipmap.select_no);
				tv_qita.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isQita=false;
				mTextList.remove(tv_qita);
				mImageList.remove(image_select_qita);
			}
			
			break;
			
		case R.id.rl_one_six:
			
			if(isOneSix==false) {
				
				// Time ranges are stored as HH:MM-HH:MM text and parsed only when checkTrainTime
				// runs.
				trainTime.add("00:00-06:00");
				image_select_one_six.setImageResource(R.mipmap.select_yes);
				tv_select_one_six.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isOneSix=true;
				mTextList.add(tv_select_one_six);
				mImageList.add(image_select_one_six);
			}else {
				
				trainTime.remove("00:00-06:00");
				image_select_one_six.setImageResource(R.mipmap.select_no);
				tv_select_one_six.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isOneSix=false;
				mTextList.remove(tv_select_one_six);
				mImageList.remove(image_select_one_six);
			}
			
			break;
			
		case R.id.rl_six_twelve:
			
			if(isSixTwelve==false) {
				
				trainTime.add("06:00-12:00");
				image_select_six_twelve.setImageResource(R.mipmap.select_yes);
				tv_select_six_twelve.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isSixTwelve=true;
				mTextList.add(tv_select_six_twelve);
				mImageList.add(image_select_six_twelve);
			}else {
				
				trainTime.remove("06:00-12:00");
				image_select_six_twelve.setImageResource(R.mipmap.select_no);
				tv_select_six_twelve.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isSixTwelve=false;
				mTextList.remove(tv_select_six_twelve);
				mImageList.remove(image_select_six_twelve);
			}
			
			break;
			
		case R.id.rl_twelve_eighteen:
			
			if(isTwelveEighteen==false) {
				
				trainTime.add("12:00-18:00");
				image_select_twelve_eighteen.setImageResource(R.mipmap.select_yes);
				tv_select_twelve_eighteen.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isTwelveEighteen=true;
				mTextList.add(tv_select_twelve_eighteen);
				mImageList.add(image_select_twelve_eighteen);
			}else {
				
				trainTime.remove("12:00-18:00");
				image_select_twelve_eighteen.setImageResource(R.mipmap.select_no);
				tv_select_twelve_eighteen.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isTwelveEighteen=false;
				mTextList.remove(tv_select_twelve_eighteen);
				mImageList.remove(image_select_twelve_eighteen);
			}
			
			break;
			
		case R.id.rl_eighteen_zero:
			
			if(isEighteenZero==false) {
				
				// The end bound 24:00 parses to 2400, which is above any HH:MM value up to 23:59.
				trainTime.add("18:00-24:00");
				image_select_eighteen_zero.setImageResource(R.mipmap.select_yes);
				tv_select_eighteen_zero.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isEighteenZero=true;
				mTextList.add(tv_select_eighteen_zero);
				mImageList.add(image_select_eighteen_zero);
			}else {
				
				trainTime.remove("18:00-24:00");
				image_select_eighteen_zero.setImageResource(R.mipmap.select_no);
				tv_select_eighteen_zero.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isEighteenZero=false;
				mTextList.remove(tv_select_eighteen_zero);
				mImageList.remove(image_select_eighteen_zero);
			}
			
			break;

		default:
			break;
		}
	}
	
   /**
    * Returns true when no type is chosen; otherwise returns true if trainCode contains any chosen
    * letter as a substring. For example, G1234 matches [G] and K56 matches [Z, T, K].
    */
   public boolean checkTrainType(List<String> trainType,String trainCode) {

        boolean flag = true;

        if (trainType == null || trainType.size() == 0) return flag;

        //如果符合过滤车型，则进行下一步，否则返回 false
        for (String type : trainType) {
            if (trainCode.contains(type)) {
                return true;
            }
        }

        return false;
    }

    public boolean checkTrainTime(List<String> trainTime,String fromTime) {

        boolean flag = true;

        if (trainTime == null || trainTime.size() == 0) return flag;

        //如果符合过滤时间，则进行下一步，否则返回 false
        for (String time : trainTime) {
            // Each range is split at the dash into a start and an end; for example, 06:00-12:00
            // gives 06:00 and 12:00.
            String[] ts = time.split("-");
            String startTime = ts[0]; //起始时间
            String endTime = ts[1]; //结束时间

            // The departure time, after TimeUtils.subTime, has its colons stripped and is compared
            // as a number, so 07:30 becomes 730, which lies inside 600..1200. Both bounds are
            // inclusive, so a 06:00 departure matches both 00:00-06:00 and 06:00-12:00.
            Integer iTime = Integer.parseInt(TimeUtils.subTime(fromTime).replace(":", ""));
            //如果出发时间大于等于选择的起始时间，并且小于等于结束时间，则返回 true
            if (iTime >= Integer.parseInt(startTime.replace(":", ""))
                    && iTime <= Integer.parseInt(endTime.replace(":", ""))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses an exact, case-sensitive match against the chosen stations; a null or empty choice
     * accepts every station.
     */
    public boolean checkTrainStation(List<String> trainStation,String currentStation) {

        boolean flag = true;

        if (trainStation == null || trainStation.size() == 0) return flag;

        //如果符合过滤站点，则进行下一步，否则返回 false
        for (String station : trainStation) {
            if (station.equals(currentStation)) {
                return true;
            }
        }

        return false;
    }
}
