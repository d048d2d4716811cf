/*
 * Lets the user pick a contact from a searchable list, where each row shows a SortModel's sort
 * letter and name and, below them, the value mapped to that name in records. The contacts are
 * loaded by ContactPresenter.execute once READ_CONTACTS is held, either at once or after the user
 * grants it. The public methods below are the entry points for supplying rows, the name-to-value
 * map and the search listeners, and this class calls none of them except that setSortListView
 * delegates to updateListView. Choosing a row puts contactName and contactPhone on an Intent,
 * hands it to BranchActivity and sends the back broadcast. The database opened lazily by
 * getDatebase is closed in onDestroy.
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.ContactPresenter;
import com.dorravo.feiba.utils.DbHelper;
import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择联系人
 */
public class ContactFrament extends BaseFragment {
    /**
     * Request code used to recognise this permission request in onRequestPermissionsResult.
     */
    private static final int REQUEST_CONTACTS = 10112;
    private ContactPresenter presenter;
    private EditText et_contact_search;
    private ImageView iv_contact_clear;
    private ListView lv_contact;
    private ArrayAdapter<SortModel> adapter;
    private Map<String, String> records;
    private SQLiteDatabase database;

    public static ContactFrament newInstance() {
        ContactFrament fragment = new ContactFrament();
        fragment.presenter = new ContactPresenter(fragment);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    protected void initView(View view) {
        et_contact_search = (EditText) view.findViewById(R.id.et_contact_search);
        iv_contact_clear = (ImageView) view.findViewById(R.id.iv_contact_clear);
        lv_contact = (ListView) view.findViewById(R.id.lv_contact);
    }

    @Override
    protected void stepView() {
        // ArrayAdapter first fills text1 with toString; getView then overwrites text1 and fills
        // text2, so SortModel.toString never shows.
        adapter = new ArrayAdapter<SortModel>(mContext, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<SortModel>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                SortModel model = getItem(position);
                ((TextView) item.findViewById(android.R.id.text1)).setText(model.getSortLetters() + "  " + model.getName());
                ((TextView) item.findViewById(android.R.id.text2)).setText(records == null ? "" : records.get(model.getName()));
                return item;
            }
        };
        lv_contact.setAdapter(adapter);
        iv_contact_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_contact_search.setText("");
            }
        });
        // When the permission is already held, loading starts now; otherwise it waits for
        // onRequestPermissionsResult.
        if (checkReadPermission(Manifest.permission.READ_CONTACTS, REQUEST_CONTACTS)) {
            presenter.execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CONTACTS) {
            // An empty result array (a cancelled request) or a denial loads nothing, so the list
            // stays empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.execute();
            }
        } else {
            // Request codes that do not belong to this screen are passed to the base class
            // untouched.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opened on first use and reused after that, so callers share one connection, which onDestroy
     * closes.
     */
    public SQLiteDatabase getDatebase() {
        if (database == null) {
            database = new DbHelper(mContext).getWritableDatabase();
        }
        return database;
    }

    public void setSortListView(List<SortModel> list) {
        updateListView(list);
    }

    /**
     * Replaces the rows entirely, and a null list just leaves them empty. ArrayAdapter's clear and
     * addAll notify the ListView themselves.
     */
    public void updateListView(List<SortModel> list) {
        adapter.clear();
        if (list != null) {
            adapter.addAll(list);
        }
    }

    /**
     * Keeps the clear button in step with focus: leaving the field hides it even when text
     * remains.
     */
    public void setOnFocusChangeListener() {
        et_contact_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showClear(hasFocus);
            }
        });
    }

    public void addTextChangedListener() {
        et_contact_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends the whole current text to the presenter's filter, not just
                // the change.
                presenter.filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility is checked again after each edit, so clearing the text hides the
                // button while the field keeps focus.
                showClear(et_contact_search.hasFocus());
            }
        });
    }

    private void showClear(boolean hasFocus) {
        iv_contact_clear.setVisibility(hasFocus && !TextUtils.isEmpty(et_contact_search.getText()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the map and redraws so the second lines appear. The click handler reads the
     * callRecords argument, so a name with no entry gives a null contactPhone.
     */
    public void setSortLvItemListener(final Map<String, String> callRecords) {
        records = callRecords;
        adapter.notifyDataSetChanged();
        lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name comes from the adapter's current, possibly filtered, rows, so the
                // position matches what is on screen.
                String name = adapter.getItem(position).getName();
                Intent intent = new Intent();
                intent.putExtra("contactName", name);
                intent.putExtra("contactPhone", callRecords.get(name));
                ((BranchActivity) mContext).setmIntent(intent);
                sendBackBroadcast();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closes the shared connection before the base class tears down; it is never opened if
        // getDatebase was never called.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }
}
