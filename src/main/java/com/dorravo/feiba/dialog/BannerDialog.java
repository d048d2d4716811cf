/*
 * Pops up a promotional image that Picasso loads from the response's image URL, with a bundled
 * image shown if loading fails. Tapping the image stores the event URL, the event id and a jump
 * marker of "1" in shared preferences, then starts WebViewActivity and closes the dialog. The
 * close icon only dismisses. Touches outside the dialog are ignored, so one of these two taps is
 * needed to leave it.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.fragment.model.bean.BannerEventResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.squareup.picasso.Picasso;

public class BannerDialog extends Dialog {

    public Context context;
    public BannerEventResponse response;

    public BannerDialog(Context context,BannerEventResponse response) {
        super(context, R.style.updateWindowStyle);
        this.context=context;
        this.response=response;
        setCanceledOnTouchOutside(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_banner);
        Window window = getWindow();
        ImageView image_content = (ImageView) window.findViewById(R.id.image_content);
        ImageView image_dialog_shut = (ImageView) window.findViewById(R.id.image_dialog_shut);
        Picasso.with(context).load(response.getImgUrl()).error(R.mipmap.event_app_didi).into(image_content);
        image_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (response!=null){
                    SharedPreferencesUtils.putOrderData(context, "eventUrl", response.getEventUrl());
                    SharedPreferencesUtils.putOrderData(context, "eventId", response.getEventId());
                    SharedPreferencesUtils.putOrderData(context, "jumpWhere", "1");
                    // The intent carries no extras; the preference values written just above are
                    // the only event data this dialog passes on.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    context.startActivity(intent);
                    dismiss();

                }

            }
        });

        image_dialog_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });




    }

}
