/*
 * Base RecyclerView adapter in which every row is a SwipeLayout that reveals a menu from the
 * right. Subclasses build holders in getHolder and fill them in bindHolder. This class attaches
 * the open and double-click hooks once per holder, closes each row when it is bound, and records
 * the bound layout by position in rows, so that isOpen and closeItem can reach a row through its
 * adapter position. Both setDatas and addDatas end with a full notifyDataSetChanged.
 */
package com.dorravo.feiba.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerSwipeAdapter<T> extends RecyclerView.Adapter<BaseRecyclerSwipeAdapter.MyHolder> {
    protected List<T> mDatas = new ArrayList<>();
    /**
     * Maps each bound adapter position to the SwipeLayout last bound there; it is filled only in
     * onBindViewHolder.
     */
    private final SparseArray<SwipeLayout> rows = new SparseArray<>();

    public void setDatas(List<T> datas) {
        // The given list itself is kept, not a copy, so a later addDatas appends into the caller's
        // list.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = getHolder(parent, viewType);
        // The listeners are attached once when the holder is created, not on each bind, so
        // recycling a holder never stacks duplicate callbacks.
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                onOpenSwipeLayout();
            }
        });
        holder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
                onDoubleClickSwipeLayout();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Holders are recycled, so a row left open at one position would otherwise reappear open
        // when reused for another; false closes it without animation.
        holder.swipeLayout.close(false);
        rows.put(position, holder.swipeLayout);
        bindHolder(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public boolean isOpen(int position) {
        SwipeLayout row = rows.get(position);
        // Returns false when no row has been bound at that position yet.
        return row != null && row.getOpenStatus() == SwipeLayout.Status.Open;
    }

    public void closeItem(int position) {
        SwipeLayout row = rows.get(position);
        if (row != null) row.close();
    }

    protected abstract MyHolder getHolder(ViewGroup parent, int viewType);

    protected abstract void bindHolder(MyHolder holder, int realPosition, T data);

    protected abstract void onOpenSwipeLayout();

    protected abstract void onDoubleClickSwipeLayout();

    /**
     * Row whose swipe layout reveals, from the right, the child that holds menu.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;

        public MyHolder(View itemView, SwipeLayout swipeLayout, LinearLayout menu) {
            super(itemView);
            this.swipeLayout = swipeLayout;
            View bottom = menu;
            // Climbs from menu to the ancestor that is a direct child of swipeLayout, because that
            // child is what the drag edge needs. menu must lie inside swipeLayout, or the walk
            // runs off the top of the tree.
            while (bottom.getParent() != swipeLayout) {
                bottom = (View) bottom.getParent();
            }
            // PullOut moves the menu in alongside the sliding surface rather than exposing it from
            // underneath.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, bottom);
        }

        public SwipeLayout getSwipeLayout() {
            return swipeLayout;
        }
    }
}
