/*
 * Builds the "me" screen. stepView fills a RecyclerView with MeAdapter rows from
 * presenter.initData(""), adds a header with the user's profile read from SharedPreferencesUtils,
 * and routes row taps to a policy request, the order tab of MainActivity, several BranchActivity
 * screens or a ServiceDialog. It then loads an avatar from a stored LoginUserString JSON. onResume
 * asks the presenter for the message count, and tapping the avatar opens the
 * BranchActivity.PERSONDET screen.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.MeAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ServiceDialog;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.presenter.MePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.MyImageView;
import com.google.gson.Gson;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 类描述：我的
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;

    public MeAdapter meAdapter;
    private RelativeLayout rl_head;
    public MyImageView head_img;
    public TextView head_name;
    public TextView head_position;
    public TextView head_department;
    public TextView head_detail;
    public TextView head_permission;
    public TextView head_level;
    public MePresenter presenter;
    private ServiceDialog dialog;
    /**
     * Parsed from the stored uploadImage JSON in stepView; it stays null while that entry is
     * empty.
     */
    public LoginUserString response;
    public List<LoginUserString.EnterpriseImage> imageList;
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        fragment.setPresenter(new MePresenter(fragment));
        return fragment;
    }
    public void setPresenter(MePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * All setup sits in one try block. An exception at any step is logged through FeibaLog and
     * skips the steps after it, so a failure while reading the avatar JSON leaves the list and
     * header in place.
     */
    @Override
    protected void stepView() {
        try {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            meAdapter = new MeAdapter();
            meAdapter.setDatas(presenter.initData(""));
            mRecyclerView.setAdapter(meAdapter);
            // The adapter must exist before this call, since setHeader ends with
            // meAdapter.addHeaderView; setHeader also assigns head_img, which the avatar load
            // below writes into.
            setHeader(mRecyclerView);
            meAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // Cases compare the raw position passed by the adapter; positions outside 0 to
                    // 6 take no action.
                    switch (position) {
                        case 0:
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            presenter.getPolicyList();

                            break;

                        case 1:                         //机票订单
                            // Casts the host to MainActivity, so this row assumes the fragment is
                            // attached to one; index 1 selects both the fragment and the button to
                            // colour.
                            MainActivity activity= (MainActivity) MeFragment.this.getActivity();
                            activity.setFragment(1);
                            activity.setButtonColorAndTextColor(1);
                            break;

                        case 2:                        //账号管理
                            // Cases 2, 3, 4 and 6 all open BranchActivity through the foreground
                            // activity with the branchType extra and the same trailing argument 1;
                            // only the chosen constant differs.
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.COMMONINFO, 1);
                            break;

                        case 3:                       //常用乘机人
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.INVOICEINFO, 1);
                            break;
                        case 4:                       //常用配送地址
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.MESSAGECENTER, 1);
                            break;
                        case 5:                      //客服电话
                            // Each tap creates a new ServiceDialog, which receives this fragment
                            // along with the context.
                            dialog =new ServiceDialog(mContext,MeFragment.this);
                            dialog.show();
                            break;
                        case 6:                      //设置
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.SETTING, 1);
                            break;
                    }
                }
            });

            //加载头像
            String getJson = SharedPreferencesUtils.getOrderData(mContext, "uploadImage");
            // Nothing is loaded when the stored JSON is empty, so head_img keeps what the layout
            // gives it.
            if (!TextUtils.isEmpty(getJson)) {
                Gson gson = new Gson();
                response = gson.fromJson(getJson, LoginUserString.class);
                if (response != null) {
                    imageList = response.getImages();
                    // An empty or missing image list skips the avatar request. Otherwise the
                    // chosen URL gets a time query parameter from TimeUtils.getNowDates, and the
                    // launcher icon serves as both placeholder and error image.
                    if (imageList != null && imageList.size() != 0) {
                        String imageUrl = "";
                        for (int i = 0; i < imageList.size(); i++) {
                            // The loop does not stop at a match, so with several entries of image
                            // type "3" the last one's URL is used.
                            if (imageList.get(i).getImageType().equals("3")) {
                                imageUrl = imageList.get(i).getImageUrl();
                            }
                        }
                        //加载网络图片
                        Picasso.with(mContext).load(imageUrl + "?time=" + TimeUtils.getNowDates()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(head_img);
                    }
                }

            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.me_recyclerView);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout_ attributes are not turned into
        // layout parameters here.
        View view = inflater.inflate(R.layout.fragment_me, null, false);
        return view;
    }
    /**
     * Inflates the header against the RecyclerView without attaching it, so its layout parameters
     * are resolved for that parent, and fills the text views from stored login data; the position
     * line is hidden when no userPosition is stored.
     */
    private void setHeader(RecyclerView mRecyclerView) {
        View header = LayoutInflater.from(mContext).inflate(R.layout.head_mefragment, mRecyclerView, false);
        rl_head = (RelativeLayout) header.findViewById(R.id.rl_head);
        head_img = (MyImageView) header.findViewById(R.id.head_img);
        head_name = (TextView) header.findViewById(R.id.head_name);
        head_position = (TextView) header.findViewById(R.id.head_position);
        head_department = (TextView) header.findViewById(R.id.head_department);
        head_detail = (TextView) header.findViewById(R.id.head_detail);
        head_level = (TextView) header.findViewById(R.id.head_level);
        head_permission = (TextView) header.findViewById(R.id.head_permission);
        //加载个人信息
        head_name.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        String s = SharedPreferencesUtils.getUserLogoData(mContext, "userPosition");
        if (!TextUtils.isEmpty(s)) {
            head_position.setVisibility(View.VISIBLE);
            head_position.setText(s);
        } else {
            head_position.setVisibility(View.GONE);
        }
        head_level.setText(SharedPreferencesUtils.getUserLogoData(mContext, "policyName"));
        head_department.setText(SharedPreferencesUtils.getUserLogoData(mContext, "departmentName"));
        head_detail.setText(SharedPreferencesUtils.getUserLogoData(mContext, "corpName"));

        //判断预定权限  (0(不可预订)  1(可为本人预订) 2(可为他人预订))
        if (SharedPreferencesUtils.getUserLogoData(mContext, "orderRole").equals("0")) {
            // orderRole is read up to three times; any value other than "0", "1" or "2" leaves
            // head_permission unchanged.
            head_permission.setText("不可预订");
        } else if (SharedPreferencesUtils.getUserLogoData(mContext, "orderRole").equals("1")) {
            head_permission.setText("可为本人预订");
        } else if (SharedPreferencesUtils.getUserLogoData(mContext, "orderRole").equals("2")) {
            head_permission.setText("可为他人预订");
        }
        head_img.setOnClickListener(this);

        meAdapter.addHeaderView(header);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MeFragment");
        // presenter is set only through newInstance or setPresenter, so a fragment created another
        // way skips the message-count request instead of failing.
        if (presenter != null) {
            presenter.getMessageNum();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img:

                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.PERSONDET, 1);
                break;
        }
    }

}
