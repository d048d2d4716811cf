/*
 * A list of MyPolicyDetailsResponse items is shown in a vertical RecyclerView, under a heading
 * read from shared preferences with the key "policyName". The constructor stores the list, and
 * onCreate gives it to a new MyPolicyAdapter before the adapter is attached, so the list passed in
 * becomes the adapter's data. The close icon or a touch outside closes the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.MyPolicyAdapter;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.List;

public class MyPolicDialog extends Dialog {
    private MyPolicyAdapter adapter;
    private Context context;
    private List<MyPolicyDetailsResponse> responseList;

    public MyPolicDialog(Context context, List<MyPolicyDetailsResponse> responseList) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.responseList = responseList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        this.setContentView(R.layout.dialog_polic_my);

        this.setCanceledOnTouchOutside(true);

        // A new adapter is made on each onCreate, so the list is handed over again every time the
        // dialog builds its views.
        adapter= new MyPolicyAdapter();
        adapter.setDatas(responseList);

        ImageView image_cancle= (ImageView) findViewById(R.id.image_cancle);
        image_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tv_position=(TextView) findViewById(R.id.tv_position);
        // The heading comes from getUserLogoData with the key "policyName", read when the dialog
        // builds its views.
        tv_position.setText(SharedPreferencesUtils.getUserLogoData(context,"policyName"));

        final RecyclerView policyList = (RecyclerView) findViewById(R.id.list);

        initRecyclerView(policyList);
        policyList.setAdapter(adapter);
    }

    /**
     * setHasFixedSize tells RecyclerView that changes to the items do not resize the list itself.
     * LinearLayoutManager's default orientation is vertical.
     */
    public void initRecyclerView(RecyclerView policyList) {
        policyList.setHasFixedSize(true);
        policyList.setLayoutManager(new LinearLayoutManager(context));
    }
}
