/*
 * Lists AddPersonPopResponse.DataBean types in a RecyclerView popup. It highlights the row whose
 * type equals the string given at construction, using a colour and a visible check image. For view
 * type 1, onBindViewHolder looks up the data by adapter position, calls onBind to style the row,
 * and attaches the item click listener if one was set. View types 0 and 2 are not bound, and
 * onCreateHead returns null. The selected value is set only by the constructors, so moving the
 * highlight needs a new adapter.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.presenter.AddPersonPopPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class AddPersonPopAdapter extends BaseRecyclerAdapter<AddPersonPopResponse.DataBean> {

    private AddPersonPopPresenter presenter;
    private Context context;
    public interface OnItemClickListener<T>{
        void onItemClick(int position, T data, RecyclerView.ViewHolder holder);
    }

    /**
     * Raw type, so listeners receive the data untyped. Set it before rows are bound, because a
     * click handler is attached only when this is non-null.
     */
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mClickListener =li;
    }

    private int which = 0;

    public void setWhich(int which) {
        this.which = which;
    }

    /**
     * The type text of the chosen row. It is compared with each row's getType() using equals, so
     * any difference in case or spacing leaves every row unchecked.
     */
    private String getValues = "";

    public AddPersonPopAdapter(AddPersonPopPresenter presenter, Context context,String getValues) {
        this.presenter = presenter;
        this.context = context;
        this.getValues = getValues;
    }

    /**
     * This constructor leaves presenter null.
     */
    public AddPersonPopAdapter(Context context,String getValues) {
        this.context = context;
        this.getValues = getValues;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_person_pop, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int RealPosition, AddPersonPopResponse.DataBean data) {
        MyHolder myholder= (MyHolder) holder;

        // The highlight colour is read from resources on every bind.
        int color= context.getResources().getColor(R.color.select_ischeck);

        // For example, with getValues "Child", the "Child" row gets the highlight colour and the
        // check image, and every other row is reset.
        if(data.getType().equals(getValues)) {
            myholder.type.setTextColor(color);
            myholder.isCheckTv.setVisibility(View.VISIBLE);
        } else {
            // The reset branch matters because holders are recycled: without it, a reused row
            // would keep the highlight. INVISIBLE, rather than GONE, keeps the image's space so
            // the text stays aligned.
            myholder.type.setTextColor(myholder.defaultTextColors);
            myholder.isCheckTv.setVisibility(View.INVISIBLE);
        }
        myholder.type.setText(data.getType());
    }

    int getposition=0;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position)==0){
            // 头部无需绑定
        }else if (getItemViewType(position)==1){
            getRealPosition(holder);
            // The position is stored in the view's tag and parsed back, so getposition ends up
            // equal to position.
            holder.itemView.setTag(position);
            getposition=Integer.parseInt(String.valueOf(holder.itemView.getTag()));
            final AddPersonPopResponse.DataBean data = mDatas.get(getposition);
            // Copied into a final local so the click handler captures this row's position rather
            // than the shared field, which later binds overwrite.
            final int clickPosition = getposition;
            onBind(holder,getposition,data);
            if (mClickListener!=null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.onItemClick(clickPosition, data, holder);
                    }
                });
            }
        }else if(getItemViewType(position)==2){

        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public ImageView isCheckTv;
        public ColorStateList defaultTextColors;

        public MyHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.item_add_person_tv);
            isCheckTv = (ImageView) itemView.findViewById(R.id.item_add_pop_ischeck);
            // Saves the layout's own text colours before any bind changes them, so onBind can
            // restore them on unselected rows.
            defaultTextColors = type.getTextColors();
        }
    }
}
