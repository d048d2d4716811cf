/*
 * Lists named server entries in a popup on SplashActivity and switches the app to the entry the
 * user taps. A tap first dismisses the popup. Then, for the entry whose name matches a fixed
 * label, it calls activity.goUI3 with a fixed address. For any other entry, it writes the entry's
 * url into the static ConfigInterFace.Service and calls activity.update().
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.InputTestBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class InputTestAdapter extends BaseRecyclerAdapter<InputTestBean> {

    public View getView;
    /**
     * The click handler reads popwindow from this activity and calls goUI3 or update on it.
     */
    private SplashActivity activity;
    public InputTestAdapter(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_input_test, parent, false);
        return  new  MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, InputTestBean data) {

        try {
            // Only MyHolder rows are bound; any other holder is left as it is.
            if (viewHolder instanceof MyHolder) {
                MyHolder holder = (MyHolder) viewHolder;
                holder.name.setTag(RealPosition);
                // The tag round trip gives back RealPosition, so the row is read from mDatas at
                // that index.
                int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
                final InputTestBean mData = mDatas.get(position);
                holder.name.setText(mData.getName());
                holder.url.setText(mData.getUrl());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is dismissed only when the activity currently holds one, so a
                        // null popwindow is skipped.
                        if(null!=activity.popwindow){
                            activity.popwindow.dismiss();
                        }
                        // The name is compared exactly, so only an entry with that name takes the
                        // goUI3 path and leaves Service unchanged.
                        if(mData.getName().equals("跳转UI3")){
                            activity.goUI3("http://ui3-test.srv.test.app.example/auth");
                        }else {
                            // Service is static, so the new base address is seen app-wide; it is
                            // assigned before activity.update() is called, so update already sees
                            // the new value.
                            ConfigInterFace.Service = mData.getUrl();
                            activity.update();
                        }
                    }
                });
            }
        } catch (Exception exception) {
            FeibaLog.e(exception.getMessage());
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView name,url,select;
        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            url = (TextView) itemView.findViewById(R.id.tv_url);
            select = (TextView) itemView.findViewById(R.id.tv_select);

        }

    }
}
