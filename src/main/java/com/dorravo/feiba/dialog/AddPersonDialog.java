/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists the entries supplied
 * by AddPersonPopPresenter and lets the user pick one. The chosen position and the entry's type
 * are saved with SharedPreferencesUtils, and the saved position is read back on the next creation
 * to mark the current choice in the adapter. Each pick is reported through AlertDialogUser, may
 * start a corporate ID-card request for employer users, and then closes the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.AddPersonPopAdapter;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.presenter.AddPersonPopPresenter;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;

public class AddPersonDialog extends Dialog {
    String dataCurved = "";
    private AlertDialogUser user;
    private RecyclerView mRecyclerView;
    private AddPersonPopPresenter presenter;
    private AddPersonPopAdapter adapter;

    public AddPersonFragment fragment;
    public Context context;
    /**
     * Index of the last picked row; it is written under the "position" key so that initAdapter can
     * restore it the next time the dialog is created.
     */
    private int which = 0;
    String getValues="";

    /**
     * With this constructor user stays null, so the null check in the item click handler ignores
     * every pick.
     */
    public AddPersonDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    public AddPersonDialog(Context context, AddPersonFragment AddPersonFragment, AlertDialogUser user, boolean cancel, String getValues) {
        super(context, R.style.transparentFrameWindowStyle);
        this.user = user;
        this.context = context;
        this.fragment = AddPersonFragment;
        setCanceledOnTouchOutside(true);
        this.getValues=getValues;
    }

    public void setPresenter(AddPersonPopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the framework rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.add_person_popwindow);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);  //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mRecyclerView = (RecyclerView) findViewById(R.id.add_person_recycler);
        // The presenter is created here, before initAdapter, because the adapter is built from it
        // and filled from presenter.initData().
        setPresenter(new AddPersonPopPresenter(fragment, this));
        presenter.initRecyclerView(mRecyclerView);
        initAdapter();

        // The width and height edits on wl only take effect once they are pushed back to the
        // window with this call.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

        // Registered only after initAdapter, because adapter is null until then.
        adapter.setOnItemClickListener(new AddPersonPopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                if (user != null) {
                    which = position;
                    AddPersonPopResponse.DataBean date=(AddPersonPopResponse.DataBean)data;
                    // Stored so that the next dialog created shows this row as selected through
                    // initAdapter.
                    SharedPreferencesUtils.putAddPerson(context, "position", which);
                    SharedPreferencesUtils.putAddPersonString(context, "type",date.getType());
                    user.onResult(data, which, holder);

                    // The ID card is fetched only when isEmployer and userId are both non-empty
                    // and isEmployer is "1", for example isEmployer "1" with a userId set;
                    // isEmployer "0" or an empty userId goes straight to dismiss.
                    if(!TextUtils.isEmpty(fragment.isEmployer)&&!TextUtils.isEmpty(fragment.userId)){
                        if(fragment.isEmployer.equals("1")){
                            DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                            presenter.getCorpUserIdCard(fragment.userId,((AddPersonPopResponse.DataBean) data).getId());
                        }
                    }
                    dismiss();
                }

            }
        });

    }

    private void initAdapter() {
        adapter = new AddPersonPopAdapter(presenter,context,getValues);
        adapter.addDatas(presenter.initData());
        // This local which shadows the field, so the saved row index goes to the adapter but is
        // not copied back into the field.
        int which = SharedPreferencesUtils.getAddPerson(context, "position");
        adapter.setWhich(which);
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }


    /**
     * Implemented by the caller to receive the picked item as a raw Object, together with its row
     * index and its view holder.
     */
    public interface AlertDialogUser {
        void onResult(Object data, int position, RecyclerView.ViewHolder holder);
    }
}
