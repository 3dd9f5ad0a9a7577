/*
 * Fetches a list of other service links and shows them one per row; tapping an entry opens
 * FAQWebView with that link and its name. onCreate builds an OtherUrlsRequest by setting its
 * fields directly and sends the request model serialized with Gson. onResponse chooses what to
 * show by status. Error statuses open a dialog whose Ok button closes the screen with RESULT_OK.
 */
package com.lanvator.mobipro;

import Adapters.OtherUrlsAdapter;

import Interface.OnOtherUrlSelect;

import Model.BaseModel;
import Model.OtherUrlsReqModel;
import Model.OtherUrlsResModel;

import Parser.BaseParser;
import Parser.OtherUrlsParser;

import Request.BaseRequest;
import Request.OtherUrlsRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONObject;

import utility.MyEnum;

public class OtherServices extends BaseActivity implements OnOtherUrlSelect {
    public RecyclerView urlList;
    public TextView emptyText;
    /**
     * Created only when a reply has status 0 and at least one entry.
     */
    public OtherUrlsAdapter urlsAdapter;
    /**
     * Replaced by each reply that onResponse parses.
     */
    public OtherUrlsResModel urlsResModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_other_services_url);
        urlList = findViewById(R.id.otherurllist);
        emptyText = findViewById(R.id.defscr);
        // The empty text stays visible until a reply with entries arrives.
        emptyText.setVisibility(View.VISIBLE);

        OtherUrlsReqModel requestModel = new OtherUrlsReqModel();
        MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
        String otherServicesUrl = getOtherServicesUrl();
        BaseRequest request = new OtherUrlsRequest();
        // These fields are set before sendRequest, which receives only the JSON body; reply is
        // this activity, which implements onResponse and onNetworkError.
        request.activity = this;
        request.progress = progress;
        request.masking = MyEnum.isMasking.mask;
        request.reply = this;
        request.parser = new OtherUrlsParser();
        request.url = otherServicesUrl;
        request.sendRequest(new Gson().toJson(requestModel, OtherUrlsReqModel.class));
    }


    @Override
    public final void onResponse(JSONObject json, BaseParser parser) {
        urlsResModel = (OtherUrlsResModel) ((OtherUrlsResModel) parser.parse(json)).list.get(0);

        // Status 1, and any status not matched below, both show the same message; 9 reports an
        // expired session; only 0 fills the list.
        if (urlsResModel.getStatus() == 1)
            showErrorDialog("No details Found To Show.");
        else if (urlsResModel.getStatus() == 9)
            showErrorDialog("Your session has been expired !");
        else if (urlsResModel.getStatus() == 0) {
            // A successful reply with no entries keeps the empty text and hides the list.
            if (urlsResModel.getResponse().length == 0) {

                emptyText.setVisibility(View.VISIBLE);
                urlList.setVisibility(View.GONE);

            } else {
                emptyText.setVisibility(View.GONE);
                urlList.setVisibility(View.VISIBLE);

                OtherUrlsResModel.RESPONSE[] array = urlsResModel.getResponse();
                getApplicationContext();
                OtherUrlsAdapter adapter = new OtherUrlsAdapter();
                adapter.listener = this;
                adapter.responses = array;
                urlsAdapter = adapter;
                // A span count of 1 puts one item in each row.
                RecyclerView.LayoutManager manager = new GridLayoutManager(OtherServices.this, 1);
                urlList.setLayoutManager(manager);
                urlList.setAdapter(urlsAdapter);
            }
        } else {
            showErrorDialog("No details Found To Show.");
        }

    }

    @Override
    public final void onNetworkError(BaseModel error) {
        showMessage(urlList, "Network Error! Please check your connection or check for application update in Play Store.");
    }

    @Override
    public final void onOtherUrlSelected(OtherUrlsResModel.RESPONSE response) {
        // The extras "isfrom", "URL" and "TITLE" carry the source tag, the selected link and its
        // display name to FAQWebView.
        Intent intent = new Intent(this, FAQWebView.class);
        intent.putExtra("isfrom", "OTHURL");
        intent.putExtra("URL", response.getHttpUrl());
        intent.putExtra("TITLE", response.getUrlName());
        startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void showErrorDialog(String strError) {
        // The dialog is not cancelable, so it closes only through Ok, which also ends this screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setMessage(strError)
                .setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        alertDialogBuilder.create().show();
    }

    public void goBack(View view) {
        super.onBackPressed();
    }
}
