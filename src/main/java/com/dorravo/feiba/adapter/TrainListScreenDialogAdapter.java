/*
 * Backs the grid of departure stations in the train-list filter screen, where tapping a cell
 * toggles that station in a multi-selection. trainStation keeps the selected names, and
 * seceltFromText and selectFromImage keep the matching cell views, all updated together in the
 * click handler. Each bind redraws the check icon from trainStation, so a cell reused for another
 * station shows that station's own state.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车票筛选界面
 */
public class TrainListScreenDialogAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater layoutInflater;

    public List<String> data;
    /**
     * Starts empty and never holds a name twice, because a tap adds a name only when it is absent
     * and removes it when it is present.
     */
    public List<String> trainStation;
    public List<TextView>  seceltFromText;
    public List<ImageView> selectFromImage;

    public TrainListScreenDialogAdapter(Context context) {
        this.context = context;
        this.layoutInflater= LayoutInflater.from(context);
        this.trainStation = new ArrayList<>();
        this.seceltFromText = new ArrayList<>();
        this.selectFromImage = new ArrayList<>();
    }

    public void setData(List<String> data) {
        this.data = data;
    }


    @Override
    public int getCount() {
        // Requires setData to have been called first, since data is used without a null check.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /**
         * 第一个位置的convertView使用的是新实例化出来的,所以还没有注册tag,取出来的是null
         * 所以第二个新实例化的时候也是null,就会重新getTag赋值,之后再利用convertView,就不为null了
         */
        ViewHolder vh;
        if(convertView == null) {
            vh = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.item_pop_train_list_screen_gridview_view, null);
            vh.image_select = (ImageView) convertView.findViewById(R.id.image_select);
            vh.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
            vh.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);

            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final String fromStation = data.get(position);
        vh.tv_select.setText(fromStation);
        // Set on every bind, not only when the cell is created, so a recycled cell drops the check
        // mark of the station it showed before.
        vh.image_select.setImageResource(trainStation.contains(fromStation)
                ? R.mipmap.select_yes : R.mipmap.select_a0a4a8solid);
        final ViewHolder finalVh = vh;


        // The first tap on a station adds its name and views and shows select_yes. Tapping again
        // removes both and restores select_a0a4a8solid.
        vh.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否包含
                if(!trainStation.contains(fromStation)){
                    trainStation.add(fromStation);
                    seceltFromText.add(finalVh.tv_select);
                    selectFromImage.add(finalVh.image_select);
                    finalVh.image_select.setImageResource(R.mipmap.select_yes);
                }else{
                    trainStation.remove(fromStation);
                    seceltFromText.remove(finalVh.tv_select);
                    selectFromImage.remove(finalVh.image_select);
                    finalVh.image_select.setImageResource(R.mipmap.select_a0a4a8solid);
                }
            }
        });
        return convertView;
    }

    /**
     * Stored on each newly inflated cell as its tag and read back when the grid hands that cell in
     * for reuse.
     */
    public class ViewHolder {
        RelativeLayout rl_content;
        TextView tv_select;
        ImageView image_select;

    }

}
