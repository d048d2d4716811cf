/*
 * Loads stopover information into a dialog. prepareStopListener asks StopInfoModel for one id's
 * data, and the listener parses the JSON array into StopoverInfo items. A non-empty list is set as
 * the dialog's adapter. An empty body, an unparseable body or an empty list shows a "no stopover"
 * toast and dismisses the dialog. Every callback path releases the progress dialog.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.model.StopInfoModel;
import com.dorravo.feiba.fragment.model.bean.StopoverInfo;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

public class StopInfoPresenter {
    public CityStopingDialog dialog;
    private StopInfoModel model;
    private Context context;
    private List<StopoverInfo> infoList;

    public StopInfoPresenter(CityStopingDialog dialog, Context context){
        this.dialog = dialog;
        this.context = context;
        model = new StopInfoModel(context);
    }

    private CommonResponseLogoListener stopInfoListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The empty-string check comes first; a body such as "[]" parses to an empty
                    // list and takes the same toast-and-dismiss path.
                    if (!response.equals("")) {
                        List<StopoverInfo> list = parseJson(response);
                        if (list != null && list.size() != 0) {
                            dialog.setAdapter(parseJson(response));
                        }else {
                            ToastUtils.show("暂无经停信息");
                            dialog.dismiss();
                        }
                    } else {
                        ToastUtils.show("暂无经停信息");
                        dialog.dismiss();
                    }
                    DialogProgress.getInstance().unRegistDialogProgress();
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage(), e);
                }
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }

    public void prepareStopListener(String id){

     // A new listener is built for each request.
     model.getList(stopInfoListener(),id);
    }

    /**
     * 解析Json数据
     *
     * @param jsonData 需要解析的json格式数据
     */
    public List<StopoverInfo> parseJson(String jsonData) {
        // The result stays null when Gson throws, for example on malformed JSON; the caller treats
        // null the same way as an empty list.
        List<StopoverInfo> inital = null;
        try {
            Type type = new TypeToken<List<StopoverInfo>>() {
            }.getType();
            Gson gson = new Gson();
            inital = gson.fromJson(jsonData, type);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
        return inital;
    }
}
