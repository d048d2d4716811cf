/*
 * Drives a form for adding or editing a traveller's identity document, with a body that changes by
 * document type, inside a BranchActivity host. newInstance attaches an AddPersonPresenter.
 * initView binds the views and turns radio checks into the sex codes sexOne and sexTwo. stepView,
 * which needs those views bound first, reads the host intent's styletype and, when editing, fills
 * the form. A type picked in AddPersonDialog sets idcardType and which sections show. The save
 * button checks input through the presenter, builds a PassengerBeanPostString per type, and sends
 * it as Gson JSON to an add or update call on the presenter.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AddPersonPopAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AddPersonDialog;
import com.dorravo.feiba.dialog.SelectCredentialsTimeDialog;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.model.bean.AddPersonResponse;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PassengerBeanPostString;
import com.dorravo.feiba.fragment.presenter.AddPersonPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qianhai.app_sdk.util.ToastUtil;

/**
 * Every clickable row and button registers this fragment as its listener, so the single onClick
 * below dispatches on view id.
 */
public class AddPersonFragment extends BaseFragment implements View.OnClickListener{


    // 姓名，证件号 ，手机号
    public EditText name, number, phone;
    private ImageView arrow;
    private RelativeLayout layout;
    /**
     * typeTv shows the current document-type label; the styletype "4" save chooses its branch from
     * this label rather than from idcardType. Both birth-date fields always receive the same text
     * from the date picker and from the prefill.
     */
    public TextView typeTv, tv_date_of_birth, tv_officer_date_of_birth, term_of_validity;
    /**
     * On save these two fields are trimmed, upper-cased and joined as first + "/" + second, so
     * "li" and " lei " become "LI/LEI"; the prefill splits that form back into them on "/".
     */
    public EditText et_english_name, et_english_ming;
    private Button saveBtn;

    private RecyclerView recyclerView;
    /**
     * The document-type picker; reset() reads its RecyclerView, so reset only works once this
     * dialog has been built.
     */
    private AddPersonDialog dialog;

    /**
     * isEmployer comes from the "isEmployee" extra. In the styletype "6" save, a value of exactly
     * "1" routes the request through getCorpUserIdCard. isEmployer() calls equals on it, so it
     * must be non-null when that save runs.
     */
    public String userId = "", corpId = "", isEmployer = "";

    /**
     * The host activity's intent, captured in stepView. The styletype "6" save reads userId and
     * corpId from it again instead of using the fields.
     */
    public Intent mIntent;

    /**
     * Set only through setPresenter, which newInstance calls; a fragment created another way has a
     * null presenter and the save click would throw.
     */
    private AddPersonPresenter presenter;
    /**
     * ll_english holds the two English-name fields, ll_nation_area the country row and ll_sex the
     * passport-section sex choice; each type choice shows or hides them.
     */
    private LinearLayout ll_english, ll_nation_area, ll_sex;
    /**
     * ll_officer holds the birth date and sex group used by the officer-style types; ll_passport
     * holds the validity and birth fields used by the passport-style types.
     */
    private LinearLayout ll_officer, ll_passport;
    /**
     * radioGroup belongs to the officer section and feeds sexTwo; passport_radiogroup belongs to
     * the passport section and feeds sexOne.
     */
    public RadioGroup radioGroup, passport_radiogroup;
    public RadioButton cb_tv_officer_man, cb_officer_girl, cb_man, cb_girl;
    public TextView tv_nation_area;

    /**
     * The presenter is built with this fragment instance so that the two can refer to each other.
     */
    public static AddPersonFragment newInstance() {
        AddPersonFragment frament = new AddPersonFragment();
        frament.setPresenter(new AddPersonPresenter(frament));
        return frament;
    }

    /**
     * The mode from the host intent. The save click handles only "0" and "2" (add), "4" and "6"
     * (edit); any other value makes the save button do nothing.
     */
    String styletype = "";

    @Override
    protected void stepView() {
        layout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        term_of_validity.setOnClickListener(this);
        tv_date_of_birth.setOnClickListener(this);
        tv_officer_date_of_birth.setOnClickListener(this);
        ll_nation_area.setOnClickListener(this);
        checkColor = getResources().getColor(R.color.add_person_pop_text);
        // normalColor is the colour reset() gives each unselected row of the type picker.
        normalColor = getResources().getColor(R.color.add_person_hint);
        // The right-hand title text is cleared here and again in initTitleManagerBaseFramentAdd.
        managerincl.setRightTxt("");
        // The styletype extra must be present: the checks below call equals on it straight away
        // and would throw on null.
        mIntent = ((BranchActivity) mContext).getmIntent();
        styletype = mIntent.getStringExtra("styletype");
        isEmployer = mIntent.getStringExtra("isEmployee");
        corpId = mIntent.getStringExtra("corpId");

        // The add title is set first, and the edit branch below overrides it, so an unknown
        // styletype still gets a title.
        initTitleManagerBaseFramentAdd("新增出行人");
        if (mIntent.getStringExtra("styletype").equals("0")) {
            initTitleManagerBaseFramentAdd("新增出行人");
        } else if (mIntent.getStringExtra("styletype").equals("4") || mIntent.getStringExtra("styletype").equals("6")) {
            initTitleManagerBaseFramentAdd("编辑出行人");
            // id is the record key passed to updatesPassengerListener on save; it stays "" in add
            // mode.
            id = mIntent.getStringExtra("passid");
            userId = mIntent.getStringExtra("userId");
            name.setText(mIntent.getStringExtra("passname"));
            number.setText(mIntent.getStringExtra("passcodes"));
            // When no type is passed, idcardType keeps its default "1", so the switch below sets
            // up the first type.
            if (!TextUtils.isEmpty(mIntent.getStringExtra("passcodetype")))
                idcardType = mIntent.getStringExtra("passcodetype");
            // passpostion is read only in styletype "6"; for "4" it keeps its "" default.
            if (mIntent.getStringExtra("styletype").equals("6")) {
                passpostion = mIntent.getStringExtra("passpostion");
            }
            phone.setText(mIntent.getStringExtra("phone"));
            desc = mIntent.getStringExtra("desc");
            String birthDay = mIntent.getStringExtra("birthday");
            if (!TextUtils.isEmpty(birthDay)) {
                tv_date_of_birth.setText(birthDay);
                tv_officer_date_of_birth.setText(birthDay);
            }
            // Only the passport-section group is prefilled: "1" checks its first button and any
            // other code checks the second. Checking a button fires the listener from initView,
            // which writes sexOne again. The officer group is left unchecked, so sexTwo stays ""
            // until the user taps it.
            if (!TextUtils.isEmpty(mIntent.getStringExtra("sex"))) {
                sexOne = mIntent.getStringExtra("sex");
                RadioButton button;
                if (sexOne.equals("1"))//1表示男，其他选第二项
                {
                    button = (RadioButton) passport_radiogroup.getChildAt(0);
                } else {
                    button = (RadioButton) passport_radiogroup.getChildAt(1);
                }
                button.setChecked(true);
            }
            if (!TextUtils.isEmpty(mIntent.getStringExtra("country"))) {
                tv_nation_area.setText(mIntent.getStringExtra("country"));
            }
            if (!TextUtils.isEmpty(mIntent.getStringExtra("cardendtime"))) {
                term_of_validity.setText(mIntent.getStringExtra("cardendtime"));
            }
            // For an employee edited in styletype "6", the name is always locked. Number, phone
            // and both sex groups are locked only when a value for them was passed, so empty
            // fields stay editable.
            if (mIntent.getStringExtra("styletype").equals("6") && mIntent.getStringExtra("isEmployee").equals("1")) {
                name.setFocusable(false);
                name.setFocusableInTouchMode(false);
                if (!TextUtils.isEmpty(mIntent.getStringExtra("passcodes"))) {
                    number.setFocusable(false);
                    number.setFocusableInTouchMode(false);
                }
                if (!TextUtils.isEmpty(mIntent.getStringExtra("phone"))) {
                    phone.setFocusable(false);
                    phone.setFocusableInTouchMode(false);
                }
                if (!TextUtils.isEmpty(mIntent.getStringExtra("sex"))) {
                    disableRadioGroup(passport_radiogroup);
                    disableRadioGroup(radioGroup);
                }
                if (!TextUtils.isEmpty(birthDay)) {
                    tv_date_of_birth.setText(birthDay);
                    tv_officer_date_of_birth.setText(birthDay);
                }
            }
            // parseInt throws NumberFormatException for a non-numeric type. A number outside 1 to
            // 9 matches no case and leaves the label and sections as the layout sets them. Each
            // case sets the label and shows either the passport block or the officer block.
            switch (Integer.parseInt(idcardType)) {
                case 1:
                    typeTv.setText("身份证");
                    ll_officer.setVisibility(View.GONE);
                    break;
                case 2:
                    typeTv.setText("护照");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_english.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    // The English name is split only when it contains "/". "ZHANG/SAN" fills both
                    // fields. "ZHANG/" splits into one element, so only the first field is set.
                    // "/SAN" gives an empty first element, which is skipped.
                    if (!TextUtils.isEmpty(mIntent.getStringExtra("englishName"))) {
                        String engLishName = mIntent.getStringExtra("englishName");
                        if (engLishName.contains("/")) {
                            String[] name = engLishName.split("/");
                            if (name.length > 0 && !TextUtils.isEmpty(name[0]))
                                et_english_name.setText(name[0]);
                            if (name.length > 1 && !TextUtils.isEmpty(name[1]))
                                et_english_ming.setText(name[1]);
                        }
                    }
                    break;
                case 3:
                    typeTv.setText("军官证");
                    ll_passport.setVisibility(View.GONE);
                    ll_officer.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    typeTv.setText("港澳通行证");
                    ll_passport.setVisibility(View.GONE);
                    ll_officer.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    typeTv.setText("台湾居民来往大陆通行证");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    ll_english.setVisibility(View.GONE);
                    break;
                case 6:
                    typeTv.setText("其他");
                    ll_passport.setVisibility(View.GONE);
                    ll_officer.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    typeTv.setText("港澳台居民居住证");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    ll_english.setVisibility(View.GONE);
                    break;
                case 8:
                    typeTv.setText("外国人永久居留身份证");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    ll_english.setVisibility(View.GONE);
                    // Code 8 is the only type that also shows the country row, and the save sends
                    // a country only for "8".
                    ll_nation_area.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    typeTv.setText("港澳居民来往内地通行证");
                    ll_passport.setVisibility(View.VISIBLE);
                    ll_sex.setVisibility(View.VISIBLE);
                    ll_officer.setVisibility(View.GONE);
                    ll_english.setVisibility(View.GONE);
                    break;

            }
        }
    }


    /**
     * Sets the title bar text and makes its back control call sendBackBroadcast; stepView calls it
     * once or twice depending on the mode.
     */
    public void initTitleManagerBaseFramentAdd(String Title) {
        managerincl.setTitleName(Title);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    protected void initView(View view) {
        ll_english = (LinearLayout) view.findViewById(R.id.ll_english);
        ll_nation_area = (LinearLayout) view.findViewById(R.id.ll_nation_area);
        tv_nation_area = (TextView) view.findViewById(R.id.tv_nation_area);
        ll_sex = (LinearLayout) view.findViewById(R.id.ll_sex);
        name = (EditText) view.findViewById(R.id.add_person_name);
        number = (EditText) view.findViewById(R.id.add_person_number);
        phone = (EditText) view.findViewById(R.id.add_person_phone_number);
        typeTv = (TextView) view.findViewById(R.id.add_person_type);
        arrow = (ImageView) view.findViewById(R.id.add_person_arrow);
        layout = (RelativeLayout) view.findViewById(R.id.add_person_rl);
        saveBtn = (Button) view.findViewById(R.id.add_person_btn);
        tv_date_of_birth = (TextView) view.findViewById(R.id.tv_date_of_birth);
        et_english_name = (EditText) view.findViewById(R.id.et_english_name);
        et_english_ming = (EditText) view.findViewById(R.id.et_english_ming);
        ll_passport = (LinearLayout) view.findViewById(R.id.ll_passport);
        ll_officer = (LinearLayout) view.findViewById(R.id.ll_officer);
        tv_officer_date_of_birth = (TextView) view.findViewById(R.id.tv_officer_date_of_birth);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        cb_tv_officer_man = (RadioButton) view.findViewById(R.id.cb_tv_officer_man);
        cb_officer_girl = (RadioButton) view.findViewById(R.id.cb_officer_girl);
        term_of_validity = (TextView) view.findViewById(R.id.term_of_validity);
        passport_radiogroup = (RadioGroup) view.findViewById(R.id.passport_radiogroup);
        cb_man = (RadioButton) view.findViewById(R.id.cb_man);
        cb_girl = (RadioButton) view.findViewById(R.id.cb_girl);

        // The female button gives sexOne "2" and the male button gives "1". Any other id, such as
        // -1 when the group is cleared, leaves sexOne unchanged, so it keeps its "1" default until
        // a real choice is made.
        passport_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == cb_girl.getId()) {
                    sexOne = "2";
                } else if (i == cb_man.getId()) {
                    sexOne = "1";
                }
            }
        });

        // Same mapping for the officer section into sexTwo. sexTwo starts as "", and the
        // officer-type saves skip setSex while it is still empty.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == cb_officer_girl.getId()) {
                    sexTwo = "2";
                } else if (i == cb_tv_officer_man.getId()) {
                    sexTwo = "1";
                }
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_person, null);
    }

    /**
     * Called by newInstance; onClick needs the presenter set before the first save.
     */
    public void setPresenter(AddPersonPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * State shared between stepView, the type-picker callback, the radio listeners and the save
     * handler. idcardType holds the document code "1" to "9" that the add and styletype "6" saves
     * branch on.
     */
    public String id = "";
    public String idcardType = "1";
    public String passpostion = "";
    public String sexOne = "1";
    public String sexTwo = "";
    public String desc = "";

    /**
     * Replaces the host's intent with a fresh one that holds only styletype, so the next screen
     * reading getmIntent sees no other extras, and then calls sendBackBroadcast.
     */
    public void sendBoardCast(String styletype) {
        Intent getIntent = new Intent();
        getIntent.putExtra("styletype", styletype);
        ((BranchActivity) mContext).setmIntent(getIntent);
        sendBackBroadcast();
    }

    /**
     * Also replaces the host intent, then adds the new passenger to the host's shared list under a
     * limit that depends on the stored OrderWrite mode. getOrderData must not return null, since
     * equals is called on its result.
     */
    public void sendBoardCastOrderWrite(String styletype, CompanyPersonResPonse mCompanyPersonResPonse) {
        Intent getIntent = new Intent();
        getIntent.putExtra("styletype", styletype);
        ((BranchActivity) mContext).setmIntent(getIntent);
        // Mode "0" allows up to 9 entries (a list already above 8 is refused), "2" and "4" allow
        // 5, and "3" allows 1. Mode "1" only shows the success toast and adds nothing. Any other
        // mode neither toasts nor adds. For example, mode "2" with 5 entries gives the "最多添加5人"
        // toast and the list stays at 5.
        if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("0")) {
            if (((BranchActivity) mContext).getmPassList().size() > 8) {
                ToastUtil.shortToast(mContext, "最多添加9人");
            } else {
                ToastUtil.shortToast(mContext, "新增常旅客成功");
                ((BranchActivity) mContext).getmPassList().add(mCompanyPersonResPonse);
            }
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("2")) {
            if (((BranchActivity) mContext).getmPassList().size() > 4) {
                ToastUtil.shortToast(mContext, "最多添加5人");
            } else {
                ToastUtil.shortToast(mContext, "新增常旅客成功");
                ((BranchActivity) mContext).getmPassList().add(mCompanyPersonResPonse);
            }

        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("1")) {
            ToastUtil.shortToast(mContext, "新增常旅客成功");
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("3")) {
            if (((BranchActivity) mContext).getmPassList().size() > 0) {
                ToastUtil.shortToast(mContext, "最多添加1人");
            } else {
                ToastUtil.shortToast(mContext, "新增常旅客成功");
                ((BranchActivity) mContext).getmPassList().add(mCompanyPersonResPonse);
            }
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("4")) {
            if (((BranchActivity) mContext).getmPassList().size() > 4) {
                ToastUtil.shortToast(mContext, "最多添加5人");
            } else {
                ToastUtil.shortToast(mContext, "新增常旅客成功");
                ((BranchActivity) mContext).getmPassList().add(mCompanyPersonResPonse);
            }
        }
        // Reached on every path, whether or not the passenger was added.
        sendBackBroadcast();
    }

    /**
     * Set from R.color.add_person_pop_text in stepView.
     */
    int checkColor;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Intent intent = new Intent();
            intent = ((BranchActivity) mContext).getmIntent();
            // A host with no intent, or an empty nameCn, leaves the current country text
            // unchanged.
            if (null != intent) {
                String nameCn = intent.getStringExtra("nameCn");
                if (!TextUtils.isEmpty(nameCn))
                    tv_nation_area.setText(nameCn);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_person_rl:
                // The dialog is given the current label text. Its callback receives the chosen
                // DataBean and its row ViewHolder, and the code below shows or hides the form
                // sections to match that row.
                dialog = new AddPersonDialog(mContext, this, new AddPersonDialog.AlertDialogUser() {
                    @Override
                    public void onResult(Object object, int Tag, RecyclerView.ViewHolder viewHolder) {
                        // reset() must run before the chosen row's check mark is shown, because it
                        // hides the mark on every attached row.
                        reset();
                        AddPersonPopAdapter.MyHolder holder = (AddPersonPopAdapter.MyHolder) viewHolder;
                        AddPersonPopResponse.DataBean date = (AddPersonPopResponse.DataBean) object;
                        ((AddPersonPopAdapter.MyHolder) viewHolder).isCheckTv.setVisibility(View.VISIBLE);

                        dialog.dismiss();
                        typeTv.setText(date.getType());
                        // The country and sex rows are hidden first and re-shown only in the
                        // branch that needs them, so switching away from, say, code 8 cannot leave
                        // them visible.
                        ll_nation_area.setVisibility(View.GONE);
                        ll_sex.setVisibility(View.GONE);
                        // Branches compare the display label. Passport shows the English-name
                        // block. ID card hides every optional block. The four residence and
                        // travel-permit labels show the passport block with sex. Any other label
                        // shows the officer block.
                        if (date.getType().equals("护照")) {
                            ll_passport.setVisibility(View.VISIBLE);
                            ll_english.setVisibility(View.VISIBLE);
                            ll_officer.setVisibility(View.GONE);
                        } else {
                            if (date.getType().equals("身份证")) {
                                ll_passport.setVisibility(View.GONE);
                                ll_officer.setVisibility(View.GONE);
                                ll_english.setVisibility(View.GONE);
                            } else if (!date.getType().equals("台湾居民来往大陆通行证") && !date.getType().equals("港澳台居民居住证") && !date.getType().equals("外国人永久居留身份证") && !date.getType().equals("港澳居民来往内地通行证")) {
                                ll_officer.setVisibility(View.VISIBLE);
                                ll_passport.setVisibility(View.GONE);
                                ll_english.setVisibility(View.GONE);
                            } else {
                                ll_passport.setVisibility(View.VISIBLE);
                                ll_sex.setVisibility(View.VISIBLE);
                                ll_officer.setVisibility(View.GONE);
                                ll_english.setVisibility(View.GONE);
                                // For example, choosing "外国人永久居留身份证" ends with the passport, sex
                                // and country rows shown and the officer and English rows hidden.
                                if (date.getType().equals("外国人永久居留身份证")) {
                                    ll_nation_area.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // The chosen row's id becomes the code that the add and styletype "6"
                        // saves branch on; the label set above drives the styletype "4" branches.
                        idcardType = date.getId();// 证件类型
                    }
                }, true, typeTv.getText().toString());
                dialog.show();
                break;
            case R.id.tv_officer_date_of_birth:
                // Both birth-date fields open the same picker; see showPopupWindow.
                showPopupWindow(tv_officer_date_of_birth);
                break;
            case R.id.term_of_validity:
                timeDialog = new SelectCredentialsTimeDialog(mContext, this);
                timeDialog.show();
                break;
            case R.id.ll_nation_area:
                // The country screen is opened through the host activity; see onHiddenChanged for
                // how a nameCn extra is read back.
                sendGoBroadcast(BranchActivity.COUNTRYAREA);
                break;
            case R.id.tv_date_of_birth:
                showPopupWindow(tv_date_of_birth);
                break;
            case R.id.add_person_btn:
                // Every save first passes the general check on the space-stripped name, number,
                // phone and type; most types then run a second, type-specific check before
                // anything is sent.
                if (presenter.isSuccess(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, mContext)) {
                    // Add mode passes "1" as the last argument of addPassengerListener, while
                    // styletype "2" below passes "0"; the requests are otherwise built the same
                    // way.
                    if (styletype.equals("0")) {// 新增出行人
                        // An ID card sends only name, type, number and phone, with an empty
                        // validity string, and needs no second check.
                        if (idcardType.equals("1")) {//身份证
                            PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            presenter.addPassengerListener(mPost, gson.toJson(mPost), "1");

                        } else if (idcardType.equals("2")) {//护照
                            // A passport is checked on both English names, validity and birth
                            // date, and only then is the request built.
                            if (presenter.isSuccessPassport(name.getText().toString().replaceAll(" ", ""), et_english_name.getText().toString(), et_english_ming.getText().toString(), number.getText().toString(), phone.getText().toString(), idcardType, term_of_validity.getText().toString(), tv_date_of_birth.getText().toString(), mContext))//出生有效期
                            {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString());//护照有效期
                                // The English name is sent as "FIRST/SECOND" in upper case, the
                                // same form stepView splits when editing.
                                mPost.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" + et_english_ming.getText().toString().trim().toUpperCase());//英文名字
                                mPost.setBirthday(tv_date_of_birth.getText().toString());//出生日期
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(mPost, gson.toJson(mPost), "1");

                            }
                        } else if (idcardType.equals("3") || idcardType.equals("6")) {// 军官证、其他
                            // Codes 3 and 6 use the officer section's birth date. Sex is attached
                            // only when sexTwo has been chosen.
                            if (presenter.isSuccessOfficer(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, tv_officer_date_of_birth.getText().toString(), mContext)) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                                mPost.setBirthday(tv_officer_date_of_birth.getText().toString());//出生日期
                                if (!TextUtils.isEmpty(sexTwo))
                                    mPost.setSex(sexTwo);
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(mPost, gson.toJson(mPost), "1");

                            }
                        } else if (idcardType.equals("4")) {//港澳
                            if (presenter.isSuccessOfficer(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, tv_officer_date_of_birth.getText().toString(), mContext)) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                                mPost.setBirthday(tv_officer_date_of_birth.getText().toString());//出生日期
                                if (!TextUtils.isEmpty(sexTwo))
                                    mPost.setSex(sexTwo);
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(mPost, gson.toJson(mPost), "1");

                            }
                        } else {//台湾通行证等
                            // The else covers codes 5, 7, 8, 9 and any unmatched code. These use
                            // the passport section's validity and birth date, always send sexOne,
                            // and add the country only for code 8.
                            if (presenter.isSuccessTaiwan(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString(), tv_date_of_birth.getText().toString())) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString());
                                mPost.setBirthday(tv_date_of_birth.getText().toString());//出生日期
                                mPost.setSex(sexOne);
                                if (idcardType.equals("8"))
                                    mPost.setCountry(tv_nation_area.getText().toString());
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(mPost, gson.toJson(mPost), "1");

                            }
                        }

                    } else if (styletype.equals("4")) {// 编辑常旅客
                        if (typeTv.getText().toString().equals("身份证")) {//身份证
                            PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "0");

                        } else if (typeTv.getText().toString().equals("护照")) {//护照
                            if (presenter.isSuccessPassport(name.getText().toString().replaceAll(" ", ""), et_english_name.getText().toString(), et_english_ming.getText().toString(), number.getText().toString(), phone.getText().toString(), idcardType, term_of_validity.getText().toString(), tv_date_of_birth.getText().toString(), mContext))//出生有效期
                            {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString());//护照有效期
                                mPost.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" + et_english_ming.getText().toString().trim().toUpperCase());//英文名字
                                mPost.setBirthday(tv_date_of_birth.getText().toString());//出生日期
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "0");

                            }
                        } else if (typeTv.getText().toString().equals("军官证") || typeTv.getText().toString().equals("其他")) {// 军官证、其他
                            if (presenter.isSuccessOfficer(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, tv_officer_date_of_birth.getText().toString(), mContext)) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                                mPost.setBirthday(tv_officer_date_of_birth.getText().toString());//出生日期
                                if (!TextUtils.isEmpty(sexTwo))
                                    mPost.setSex(sexTwo);
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "0");

                            }
                        } else if (typeTv.getText().toString().equals("港澳通行证")) {//港澳
                            if (presenter.isSuccessOfficer(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, tv_officer_date_of_birth.getText().toString(), mContext)) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                                mPost.setBirthday(tv_officer_date_of_birth.getText().toString());//出生日期
                                if (!TextUtils.isEmpty(sexTwo))
                                    mPost.setSex(sexTwo);
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "0");

                            }
                        } else {//台湾通行证等
                            if (presenter.isSuccessTaiwan(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString(), tv_date_of_birth.getText().toString())) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString());
                                mPost.setBirthday(tv_date_of_birth.getText().toString());//出生日期
                                mPost.setSex(sexOne);
                                if (idcardType.equals("8"))
                                    mPost.setCountry(tv_nation_area.getText().toString());
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "0");

                            }
                        }

                    } else if (styletype.equals("2")) {//添加出行人
                        if (idcardType.equals("1")) {//身份证
                            PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            presenter.addPassengerListener(mPost, gson.toJson(mPost), "0");

                        } else if (idcardType.equals("2")) {//护照
                            if (presenter.isSuccessPassport(name.getText().toString().replaceAll(" ", ""), et_english_name.getText().toString(), et_english_ming.getText().toString(), number.getText().toString(), phone.getText().toString(), idcardType, term_of_validity.getText().toString(), tv_date_of_birth.getText().toString(), mContext))//出生有效期
                            {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString());//护照有效期
                                mPost.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" + et_english_ming.getText().toString().trim().toUpperCase());//英文名字
                                mPost.setBirthday(tv_date_of_birth.getText().toString());//出生日期
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(mPost, gson.toJson(mPost), "0");

                            }
                        } else if (idcardType.equals("3") || idcardType.equals("6")) {// 军官证、其他
                            if (presenter.isSuccessOfficer(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, tv_officer_date_of_birth.getText().toString(), mContext)) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                                mPost.setBirthday(tv_officer_date_of_birth.getText().toString());//出生日期
                                if (!TextUtils.isEmpty(sexTwo))
                                    mPost.setSex(sexTwo);
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(mPost, gson.toJson(mPost), "0");

                            }
                        } else if (idcardType.equals("4")) {//港澳
                            if (presenter.isSuccessOfficer(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, tv_officer_date_of_birth.getText().toString(), mContext)) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                                mPost.setBirthday(tv_officer_date_of_birth.getText().toString());//出生日期
                                if (!TextUtils.isEmpty(sexTwo))
                                    mPost.setSex(sexTwo);
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(mPost, gson.toJson(mPost), "0");

                            }
                        } else {//台湾通行证等
                            if (presenter.isSuccessTaiwan(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString(), tv_date_of_birth.getText().toString())) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString());
                                mPost.setBirthday(tv_date_of_birth.getText().toString());//出生日期
                                mPost.setSex(sexOne);
                                if (idcardType.equals("8"))
                                    mPost.setCountry(tv_nation_area.getText().toString());
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                presenter.addPassengerListener(mPost, gson.toJson(mPost), "0");

                            }
                        }
                    } else if (styletype.equals("6")) {// 编辑出行人
                        AddPersonResponse response = new AddPersonResponse();
                        response.setUserId(mIntent.getStringExtra("userId"));
                        response.setCorpId(mIntent.getStringExtra("corpId"));
                        response.setIdcardCode(number.getText().toString());
                        // One Gson instance serves every branch of this mode; it is used only on
                        // the non-employee path.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        if (idcardType.equals("1")) {//身份证
                            response.setIdcardType("1");
                            PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                            if (isEmployer(isEmployer)) {
                                presenter.getCorpUserIdCard(GsonTools.createGsonString(response), response, mPost);

                            } else {
                                presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "1");

                            }
                        } else if (idcardType.equals("2"))//护照
                        {
                            // Response fields are filled before validation; if validation fails,
                            // nothing is sent and both objects are dropped.
                            response.setIdcardType("2");
                            response.setCardEndDate(term_of_validity.getText().toString());
                            response.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" + et_english_ming.getText().toString().trim().toUpperCase());
                            if (presenter.isSuccessPassport(name.getText().toString().replaceAll(" ", ""), et_english_name.getText().toString(), et_english_ming.getText().toString(), number.getText().toString(), phone.getText().toString(), idcardType, term_of_validity.getText().toString(), tv_date_of_birth.getText().toString(), mContext))//出生有效期
                            {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString());//护照有效期
                                mPost.setEnglishName(et_english_name.getText().toString().trim().toUpperCase() + "/" + et_english_ming.getText().toString().trim().toUpperCase());//英文名字
                                mPost.setBirthday(tv_date_of_birth.getText().toString());//出生日期
                                response.setBirthday(tv_date_of_birth.getText().toString());
                                if (isEmployer(isEmployer)) {
                                    presenter.getCorpUserIdCard(GsonTools.createGsonString(response), response, mPost);

                                } else {
                                    presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "1");

                                }
                            }
                        } else if (idcardType.equals("3") || idcardType.equals("6")) {// 军官证、其他

                            // Codes 3 and 6 are both copied through unchanged as the response's
                            // type.
                            response.setIdcardType(idcardType);
                            if (presenter.isSuccessOfficer(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, tv_officer_date_of_birth.getText().toString(), mContext)) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                                mPost.setBirthday(tv_officer_date_of_birth.getText().toString());//出生日期
                                response.setBirthday(tv_officer_date_of_birth.getText().toString());
                                // sexTwo is copied to both payloads together, so they agree even
                                // when no sex was chosen.
                                if (!TextUtils.isEmpty(sexTwo)) {
                                    mPost.setSex(sexTwo);
                                    response.setSex(sexTwo);
                                }
                                if (isEmployer(isEmployer)) {
                                    presenter.getCorpUserIdCard(GsonTools.createGsonString(response), response, mPost);

                                } else {
                                    presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "1");

                                }
                            }
                        } else if (idcardType.equals("4"))//港澳
                        {

                            response.setIdcardType("4");
                            if (presenter.isSuccessOfficer(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), idcardType, tv_officer_date_of_birth.getText().toString(), mContext)) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), "");
                                mPost.setBirthday(tv_officer_date_of_birth.getText().toString());//出生日期
                                response.setBirthday(tv_officer_date_of_birth.getText().toString());
                                if (!TextUtils.isEmpty(sexTwo)) {
                                    mPost.setSex(sexTwo);
                                    response.setSex(sexTwo);
                                }
                                if (isEmployer(isEmployer)) {
                                    presenter.getCorpUserIdCard(GsonTools.createGsonString(response), response, mPost);

                                } else {
                                    presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "1");

                                }
                            }
                        } else {//台湾通行证等
                            // In this branch the response always gets sexOne and the validity
                            // date, and gets a country only for code 8, matching the post.
                            response.setIdcardType(idcardType);
                            response.setCardEndDate(term_of_validity.getText().toString());
                            response.setSex(sexOne);
                            if (presenter.isSuccessTaiwan(name.getText().toString().replaceAll(" ", ""), number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString(), tv_date_of_birth.getText().toString())) {
                                PassengerBeanPostString mPost = new PassengerBeanPostString(name.getText().toString().replaceAll(" ", ""), idcardType, number.getText().toString(), phone.getText().toString(), term_of_validity.getText().toString());
                                mPost.setBirthday(tv_date_of_birth.getText().toString());//出生日期
                                mPost.setSex(sexOne);
                                response.setBirthday(tv_date_of_birth.getText().toString());
                                if (idcardType.equals("8")) {
                                    mPost.setCountry(tv_nation_area.getText().toString());
                                    response.setCountry(tv_nation_area.getText().toString());

                                }
                                if (isEmployer(isEmployer)) {
                                    presenter.getCorpUserIdCard(GsonTools.createGsonString(response), response, mPost);

                                } else {
                                    presenter.updatesPassengerListener(mPost, gson.toJson(mPost), id, "1");

                                }
                            }
                        }

                    }
                }
                break;
        }

    }


    /**
     * True only for the exact string "1"; "0", "" or "true" give false, and null throws
     * NullPointerException.
     */
    public boolean isEmployer(String isEmployer) {
        if (isEmployer.equals("1"))
            return true;
        else
            return false;
    }


    /**
     * 弹出选择时间
     */
    private void showPopupWindow(View view) {
        View popupWindow = getActivity().getLayoutInflater().inflate(R.layout.popup_window_datepicker, null);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        // The width comes from the default display, so the popup spans the screen; the height
        // wraps the picker layout.
        final PopupWindow window = new PopupWindow(popupWindow, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch reach the popup normally.
                return false;
            }
        });
        window.setFocusable(true);
        // Outside-touch dismissal is enabled together with a white background drawable, which
        // PopupWindow uses to catch taps outside it.
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        window.update();
        window.showAtLocation(tv_date_of_birth, Gravity.BOTTOM, 0, 0);
        final DatePicker datepicker = (DatePicker) popupWindow.findViewById(R.id.datepicker);
        TextView tv_enter = (TextView) popupWindow.findViewById(R.id.tv_enter);
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置更新日期
                int y = datepicker.getYear();
                // DatePicker months start at 0, hence the +1. Month and day are zero-padded to two
                // digits, so year y, month index 2 and day 7 give "y-03-07".
                int m = datepicker.getMonth() + 1;
                int d = datepicker.getDayOfMonth();
                String month;
                if (m < 10) {
                    month = "0" + m;
                } else {
                    month = m + "";
                }
                String day;
                if (d < 10) {
                    day = "0" + d;
                } else {
                    day = d + "";
                }
                String birth = y + "-" + month + "-" + day;
                tv_date_of_birth.setText(birth);
                tv_officer_date_of_birth.setText(birth);
                // Both fields switch to the train_list_black colour once a date has been picked.
                tv_date_of_birth.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                tv_officer_date_of_birth.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                //完成
                window.dismiss();

            }
        });
    }

    /**
     * Created anew on each click on the validity field; it is given this fragment.
     */
    public SelectCredentialsTimeDialog timeDialog;

    /**
     * Clears the selection look in the type picker: each row the layout manager currently has
     * attached gets normalColor text and a hidden check mark. Rows that are not attached are not
     * touched.
     */
    public void reset() {
        recyclerView = dialog.getmRecyclerView();
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            if (recyclerView.getChildViewHolder(view) != null) {
                // The cast assumes every row in the dialog's list is an
                // AddPersonPopAdapter.MyHolder.
                AddPersonPopAdapter.MyHolder viewHolder = (AddPersonPopAdapter.MyHolder) recyclerView.getChildViewHolder(view);
                viewHolder.type.setTextColor(normalColor);
                viewHolder.isCheckTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    int normalColor;

    /**
     * Disables each child button so the user cannot change the choice; the group itself stays
     * enabled, and setChecked from code still works.
     */
    public void disableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(false);
        }
    }

}
