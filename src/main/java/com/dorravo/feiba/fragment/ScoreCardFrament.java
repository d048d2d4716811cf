/*
 * Lets the user enter frequent flyer card numbers for each passenger held by the host
 * BranchActivity. stepView reads two flight responses and the passenger list from the activity,
 * joins the passengers' ID types and codes into comma-separated strings, and asks the presenter
 * for existing cards by airline. setDatas builds one list row per passenger. The title's confirm
 * button reads every row back into ScoreCardResponse objects, stores them on the activity and
 * sends the back broadcast.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ScoreAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirLists;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PassengerCadeResponse;
import com.dorravo.feiba.fragment.model.bean.ScoreCardPostBean;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.presenter.ScoreCardPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  常旅客积分卡
 */
public class ScoreCardFrament extends BaseFragment implements View.OnClickListener {

    private ScoreCardPresenter presenter;
    public RecyclerView list;
    private AirListResponseString responseString;
    private AirListResponseString returnString;
    public List<AirLists> getAirLists=new ArrayList<AirLists>();
    public List<CompanyPersonResPonse> resPonseList=new ArrayList<>();
    public List<PassengerCadeResponse> cadeResponseList=new ArrayList<>();
    /**
     * Start empty; stepView appends each passenger's value followed by a comma, then trims the
     * final comma.
     */
    private String idCardType="",idCardCode="";
    public static ScoreCardFrament newInstance() {
        ScoreCardFrament fragment = new ScoreCardFrament();
        ScoreCardPresenter presenter = new ScoreCardPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(ScoreCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("常旅客积分卡");
        // mContext is cast to BranchActivity here and throughout, so the fragment must be hosted
        // by that activity or a ClassCastException follows.
        responseString = ((BranchActivity)mContext).getAirListResponseDetails();
        returnString = ((BranchActivity)mContext).getReturnAirList();
        resPonseList = ((BranchActivity)mContext).getmPassList();
        // Example: two passengers with ID types "1" and "2" build "1,2," and then, after the trim,
        // "1,2"; codes are joined the same way and in the same passenger order.
        for (int i=0; i<resPonseList.size();i++){
            idCardType = idCardType+resPonseList.get(i).getIdcardType()+",";
            idCardCode = idCardCode+resPonseList.get(i).getIdcardCode()+",";
        }
        idCardType = idCardType.substring(0,idCardType.length()-1);
        idCardCode = idCardCode.substring(0,idCardCode.length()-1);
        initAdapter();
    }

    @Override
    protected void initView(View view) {
        list = (RecyclerView) view.findViewById(R.id.list);
        presenter.initRecyclerView(list);
    }
    //按航司请求乘客的积分卡数据
    public void initAdapter(){

        // When the stored wayMark is "1", the airline codes of responseString and returnString are
        // sent joined by a comma (codes X and Y give "X,Y"); otherwise only the first flight's
        // airline code is sent.
        if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
        presenter.listScoresGets(responseString.getAirlineCode()+","+ returnString.getAirlineCode(),idCardType, idCardCode);
       }else {
       presenter.listScoresGets(((BranchActivity)mContext).getAirListResponseDetails().getAirlineCode() ,idCardType,idCardCode);
       }

    }


    /**
     * The parameter shadows the cadeResponseList field, so the field is not updated here. The
     * adapter also gets the ScoreCardResponse list stored on the activity. There is one row per
     * passenger, and each row bean carries only the name.
     */
    public void setDatas(List<PassengerCadeResponse> cadeResponseList) {
        List<ScoreCardPostBean> postBeanList=new ArrayList<>();
        ScoreAdapter adapter = new ScoreAdapter(presenter,cadeResponseList,((BranchActivity)mContext).getScoreCardResponseList());
        for (CompanyPersonResPonse companyPerson: resPonseList){
            ScoreCardPostBean postBean=new ScoreCardPostBean();
            postBean.setName(companyPerson.getName());
            postBeanList.add(postBean);
        }
        adapter.setDatas(postBeanList);
        list.setAdapter(adapter);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score,null,false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
          default:break;
        }
    }
    @Override
    public void initTitleManagerBaseFrament(String title) {
        managerincl.setTitleName(title);
        managerincl.setRightTxt("完成");
        managerincl.setOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //提交按钮
                // Reads input straight from the row views. The list sits in a NestedScrollView in
                // fragment_score, so every row is laid out and getChildCount counts them all. Each
                // row's root view must be a LinearLayout.
                List<ScoreCardResponse> scoreCardResponseList=new ArrayList<>();
                for (int i = 0; i< list.getChildCount(); i++){
                    ScoreCardResponse scoreCardResponse=new ScoreCardResponse();
                    LinearLayout layout=(LinearLayout)list.getChildAt(i);
                    EditText score_airlines_score=(EditText)layout.findViewById(R.id.score_airlines_score);
                    EditText ed_logo_inputs=(EditText)layout.findViewById(R.id.ed_logo_inputs);
                    TextView score_airlinesid=(TextView)layout.findViewById(R.id.score_airlines);
                    TextView score_retuyrnairlines=(TextView)layout.findViewById(R.id.score_retuyrnairlines);
                    TextView score_name=(TextView)layout.findViewById(R.id.score_name);
                    TextView score_airlinesname = (TextView) layout.findViewById(R.id.score_airlinesname);
                    // The card ID comes from the cadeResponseList field, not from the rows: one
                    // entry gives its ID, two give both joined by a comma, and any other size
                    // leaves the card ID unset. Every row receives the same value.
                    if(cadeResponseList.size() == 1){
                        scoreCardResponse.setCardId(cadeResponseList.get(0).getCardId()); //卡ID
                    }else if (cadeResponseList.size() ==2){
                        scoreCardResponse.setCardId(cadeResponseList.get(0).getCardId()+","+cadeResponseList.get(1).getCardId());
                    }
                    // If the second airline view has text, the card name joins both airline texts.
                    // Example: "A" and "B" give "A,B"; otherwise the name is just "A".
                    if (!TextUtils.isEmpty(score_retuyrnairlines.getText().toString())){
                        scoreCardResponse.setCardName(score_airlinesid.getText().toString()+","+score_retuyrnairlines.getText().toString()); //卡名称
                    }else {
                        scoreCardResponse.setCardName(score_airlinesid.getText().toString()); //卡名称
                    }
                    // The card number follows the same rule: the second input is appended after a
                    // comma only when it is non-empty.
                    if (!TextUtils.isEmpty(ed_logo_inputs.getText().toString())){
                        scoreCardResponse.setCardNumber(score_airlines_score.getText().toString()+","+ed_logo_inputs.getText().toString()); //卡编号
                    }else {
                        scoreCardResponse.setCardNumber(score_airlines_score.getText().toString()); //卡编号
                    }
                    scoreCardResponse.setName(score_name.getText().toString()); //卡姓名
                    scoreCardResponse.setPassengerId(score_airlinesname.getText().toString());
                    scoreCardResponseList.add(scoreCardResponse);
                }
                ((BranchActivity)mContext).setScoreCardResponseList(scoreCardResponseList);
                sendBackBroadcast();
            }
        });

        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //关闭按钮
                    // Closing sends the back broadcast without saving, so the activity keeps its
                    // earlier card list.
                    sendBackBroadcast();
            }
        });
    }

}
