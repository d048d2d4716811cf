/*
 * Bottom-sheet list that shows the presenter's initData rows in an AddPersonPopAdapter and, on a
 * row tap, passes the row's data, position and holder to an AlertDialogUser and closes.
 * setPresenter must be called before the dialog is first shown, because onCreate uses the
 * presenter to set up the RecyclerView and load the rows.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.AddPersonPopAdapter;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.fragment.presenter.ScoreCardPresenter;

/**
 * 添加人员弹窗
 *
 */
public class ScoreCardDialog extends Dialog{
    private RecyclerView mRecyclerView;
    private AddPersonPopAdapter adapter;
    private int which =0;
    private ScoreCardPresenter presenter;
    private AlertDialogUser user;
    /**
     * Passed to the adapter as its second argument; stays "" with the one-argument constructor.
     */
    String getValues = "";
    public Context context;

    /**
     * This constructor sets no AlertDialogUser, so row taps neither report nor dismiss.
     */
    public ScoreCardDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    public ScoreCardDialog(Context context, AlertDialogUser alertDialogUser
    ,boolean isShowCancel,String nameStr) {
        super(context, R.style.transparentFrameWindowStyle);
        user = alertDialogUser;
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.getValues = nameStr;
    }

    public void setPresenter(ScoreCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_person_popwindow);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mRecyclerView = (RecyclerView)findViewById(R.id.add_person_recycler);
        // The RecyclerView must be found and set up before initAdapter attaches the adapter to it.
        presenter.initRecyclerView(mRecyclerView);
        initAdapter();
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

        //选择
        adapter.setOnItemClickListener(new AddPersonPopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                // Without a user the tap is ignored and the dialog stays open.
                if (user != null) {
                    which = position;
                    // data must be an AddPersonPopResponse.DataBean; any other type throws
                    // ClassCastException before onResult is called.
                    AddPersonPopResponse.DataBean dataBean = (AddPersonPopResponse.DataBean) data;
                    user.onResult(data,position,holder);
                    dismiss();
                }
            }
        });
    }

    /**
     * initAdapter
     */
    public void initAdapter(){
        // Built with the stored context and getValues; onCreate attaches the click listener only
        // after this call.
        adapter = new AddPersonPopAdapter(context,getValues);
        adapter.addDatas(presenter.initData());
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public interface AlertDialogUser {
        void onResult(Object bean, int which, RecyclerView.ViewHolder holder);
    }
}
