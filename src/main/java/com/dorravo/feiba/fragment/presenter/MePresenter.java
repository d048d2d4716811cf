/*
 * Loads two things for the profile screen: the unread message count shown in the menu list, and
 * the travel policy shown in a dialog. The count reply chooses between two menu data sets built by
 * the model: initNoData when all three counters are zero, and initData with their sum otherwise.
 * The policy reply is grouped by business type into numbered text blocks, one
 * MyPolicyDetailsResponse per type, and handed to MyPolicDialog. Errors on the count request are
 * logged, and errors on the policy request clear the fragment's loading state.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.dialog.MyPolicDialog;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.fragment.model.MeModel;
import com.dorravo.feiba.fragment.model.bean.MeRespone;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.UserMessageNumResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MePresenter {

    private MeFragment view;
    private MeModel model;

    public MePresenter(MeFragment fragment) {
        this.view = fragment;
        model = new MeModel(view);
    }

    /**
     * The reply is handled by getMessageListener, which fills meAdapter with the menu entries.
     */
    public void getMessageNum() {
        model.getList(getMessageListener());
    }

    private CommonResponseLogoListener getMessageListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    UserMessageNumResponse response = new Gson().fromJson(result, UserMessageNumResponse.class);
                    int sysNum = response.getSysNum();
                    int orderNum = response.getOrderNum();
                    int auditNum = response.getAuditNum();
                    // Example: sysNum 2, orderNum 0, auditNum 3 gives initData("5"), while three
                    // zeros give initNoData(""). A parse error or a null response is caught and
                    // logged, and the adapter keeps its data.
                    if (sysNum == 0 && orderNum == 0 && auditNum == 0) {
                        view.meAdapter.setDatas(initNoData(""));
                    } else {
                        view.meAdapter.setDatas(initData(String.valueOf((sysNum + orderNum + auditNum))));
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }

            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
        return listener;
    }

    /**
     * The policy reply opens a dialog, so this is meant to be called after the progress dialog is
     * shown, which the success path closes.
     */
    public void getPolicyList() {
        model.getPolicyList(getPolicyListener());
    }

    /**
     * Both builders delegate to the model; msgNum is the summed count as text.
     */
    public ArrayList<MeRespone> initData(String msgNum) {
        return model.initData(msgNum);
    }

    public ArrayList<MeRespone> initNoData(String msgNum) {
        return model.initNoData(msgNum);
    }

    private CommonResponseLogoListener getPolicyListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                // TypeToken keeps the element type, so Gson returns MyPolicyDetailsResponse
                // objects from a JSON array.
                Type type = new TypeToken<List<MyPolicyDetailsResponse>>() {
                }.getType();
                List<MyPolicyDetailsResponse> policyResponse = new Gson().fromJson(result, type);
                List<MyPolicyDetailsResponse> policy = new ArrayList<MyPolicyDetailsResponse>();
                String Empty = "";
                String img = "";
                String train = "";
                String car = "";
                // Each business type code from 1 to 4 has its own counter and text buffer: Empty
                // holds type 1, img type 2, train type 3 and car type 4. Items of any other type
                // are ignored.
                if (policyResponse != null && policyResponse.size() > 0) {
                    int flyIndex = 0;
                    int hotelIndex = 0;
                    int trainIndex = 0;
                    int carIndex = 0;
                    for (int i = 0; i < policyResponse.size(); i++) {
                        if (policyResponse.get(i).getBusinessType().equals("1")) {
                            flyIndex = flyIndex + 1;
                            // Each line is numbered within its own type and ends with a newline,
                            // so two type 1 items A and B make Empty equal to "1.A\n2.B\n".
                            Empty = Empty + flyIndex + "." + policyResponse.get(i).getItemContent() + "\n";
                        }

                        if (policyResponse.get(i).getBusinessType().equals("2")) {
                            hotelIndex = hotelIndex + 1;
                            img = img + hotelIndex + "." + policyResponse.get(i).getItemContent() + "\n";
                        }

                        if (policyResponse.get(i).getBusinessType().equals("3")) {
                            trainIndex = trainIndex + 1;
                            train = train + trainIndex + "." + policyResponse.get(i).getItemContent() + "\n";
                        }

                        if (policyResponse.get(i).getBusinessType().equals("4")) {
                            carIndex = carIndex + 1;
                            car = car + carIndex + "." + policyResponse.get(i).getItemContent() + "\n";
                        }
                    }
                }

                if (!TextUtils.isEmpty(Empty)) {
                    MyPolicyDetailsResponse response = new MyPolicyDetailsResponse();
                    // The last newline is cut, so that example becomes "1.A\n2.B"; a type with no
                    // items gets the placeholder text, so types 1 to 3 each give exactly one
                    // entry, in that order.
                    response.setItemContent(Empty.substring(0, Empty.length() - 1));
                    response.setBusinessType("1");
                    policy.add(response);
                } else {
                    MyPolicyDetailsResponse response = new MyPolicyDetailsResponse();
                    response.setItemContent("暂无");
                    response.setBusinessType("1");
                    policy.add(response);
                }
                if (!TextUtils.isEmpty(img)) {
                    MyPolicyDetailsResponse response = new MyPolicyDetailsResponse();
                    response.setItemContent(img.substring(0, img.length() - 1));
                    response.setBusinessType("2");
                    policy.add(response);
                } else {
                    MyPolicyDetailsResponse response = new MyPolicyDetailsResponse();
                    response.setItemContent("暂无");
                    response.setBusinessType("2");
                    policy.add(response);
                }
                if (!TextUtils.isEmpty(train)) {
                    MyPolicyDetailsResponse response = new MyPolicyDetailsResponse();
                    response.setItemContent(train.substring(0, train.length() - 1));
                    response.setBusinessType("3");
                    policy.add(response);
                } else {
                    MyPolicyDetailsResponse response = new MyPolicyDetailsResponse();
                    response.setItemContent("暂无");
                    response.setBusinessType("3");
                    policy.add(response);
                }

                // Type 4 is added last and only when it has items, so the dialog gets three or
                // four entries.
                if (!TextUtils.isEmpty(car)) {
                    MyPolicyDetailsResponse response = new MyPolicyDetailsResponse();
                    response.setItemContent(car.substring(0, car.length() - 1));
                    response.setBusinessType("4");
                    policy.add(response);
                }

                // The progress dialog is closed here only; the error paths below clear the
                // fragment's loading state instead.
                DialogProgress.getInstance().unRegistDialogProgress();
                MyPolicDialog dialog = new MyPolicDialog(view.mContext, policy);
                dialog.show();

            }

            @Override
            public void onFailure(String result) {
                view.isLoading(false);
            }

            @Override
            public void onError(String result) {
                view.isLoading(false);
            }
        };
        return li;


    }

}
