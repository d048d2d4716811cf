/*
 * Binds MeRespone items to rows of a RecyclerView list, built on BaseRecyclerAdapter, which calls
 * onCreateHead, onCreate and onBind. onCreateHead inflates a separate header layout, and its
 * holder looks up only the image and name views. onCreate inflates the item rows and wraps them in
 * MyHolder. onBind fills only MyHolder rows, so no header views are filled in by this class.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.MeRespone;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * me tab adapter
 */

public class MeAdapter extends BaseRecyclerAdapter<MeRespone> {
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_mefragment, parent, false);
        return new MeAdapter.MyHeadHolder(v);
    }

    /**
     * Header holder. Of its declared views, only img and name are looked up; the other fields keep
     * their default null.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name,level;
        private RelativeLayout order,collect;
        private ImageView order_unread,collect_unread;

        public MyHeadHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.head_name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mefragment, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, MeRespone data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.icon.setImageResource(data.getIcon());
            holder.title.setText(data.getTitle());

            // The badge is hidden first because a recycled holder may still show the count of the
            // previous item. It is shown again only when the count is non-empty.
            holder.tv_msg_num.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getMsgNum())) {
                holder.tv_msg_num.setVisibility(View.VISIBLE);
                holder.tv_msg_num.setText(data.getMsgNum());
            }

            // An empty content string clears the text. The visibility step below then makes the
            // view INVISIBLE, so it still takes its place in the row layout.
            holder.content.setText(TextUtils.isEmpty(data.getContent())?null:data.getContent());
            // The header bar and the line group are toggled for each item with GONE, so they take
            // no space when hidden.
            holder.headBar.setVisibility(data.isShowHeadBar()?View.VISIBLE:View.GONE);
            holder.headlines.setVisibility(data.isShowLines()?View.VISIBLE:View.GONE);

            holder.content.setVisibility(TextUtils.isEmpty(data.getContent())?View.INVISIBLE:View.VISIBLE);

        }
    }

    /**
     * Item row holder. Each view is looked up once here, so onBind can reuse the same references
     * when the row is recycled.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private View headBar;
        private int position;
        private ImageView icon;
        private TextView title,content;
        private ImageView unread;
        private TextView tv_msg_num;
        LinearLayout headlines;

        public MyHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.me_rootView);
            headBar = itemView.findViewById(R.id.headbar);
            icon = (ImageView) itemView.findViewById(R.id.me_icon);
            title = (TextView) itemView.findViewById(R.id.me_title);
            tv_msg_num = (TextView) itemView.findViewById(R.id.tv_msg_num);
            content = (TextView) itemView.findViewById(R.id.me_content);
            unread = (ImageView) itemView.findViewById(R.id.head_item_unread);
            headlines = (LinearLayout) itemView.findViewById(R.id.headlines);
        }
    }


}
