/*
 * Loads branch details with a GET request and shows them in a ListView. onCreate configures a
 * BranchDetailRequest with an empty body. onResponse turns each parsed branch into a
 * SimpleArrayMap keyed by fixed names and gives these maps to a BranchesAdapter. A non-zero status
 * is reported with the same network error message as a failed request.
 */
package com.lanvator.mobipro;

import Adapters.BranchesAdapter;

import Model.BaseModel;
import Model.BranchDetailsResModel;

import Parser.BaseParser;
import Parser.BranchDetailParser;

import Request.BaseRequest;
import Request.BranchDetailRequest;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

import org.json.JSONObject;

import utility.MyEnum;

public class OurBranchesActivity extends BaseActivity {

    public ListView branchList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_our_branches);

        branchList = findViewById(R.id.branchList_ourBranches);
        MyEnum.displayProgress progress = MyEnum.displayProgress.Show;
        String ourBranchesUrl = this.getOurBranchesUrl();
        BaseRequest request = new BranchDetailRequest();
        request.activity = this;
        request.progress = progress;
        request.masking = MyEnum.isMasking.mask;
        request.reply = this;
        request.parser = new BranchDetailParser();
        // This request is a GET, so sendRequest below gets an empty string as its body.
        request.requestType = MyEnum.RequestType.GET;
        request.url = ourBranchesUrl;
        request.sendRequest("");
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onResponse(JSONObject response, BaseParser parser) {
        // Only the first element of the parsed wrapper's list is used.
        BranchDetailsResModel resModel = (BranchDetailsResModel) ((BranchDetailsResModel) parser.parse(response)).list.get(0);

        if (resModel.getStatus() == 0) {
            BranchesAdapter adapter = new BranchesAdapter();
            adapter.context = this;
            adapter.items = new ArrayList();
            for (BranchDetailsResModel.Response bD : resModel.getResponse()) {
                // Each branch becomes one map, so any reader of adapter.items has to look fields
                // up by exactly these keys.
                SimpleArrayMap simpleArrayMap = new SimpleArrayMap();
                simpleArrayMap.put("BRANCH_CD", bD.getBranchCode());
                simpleArrayMap.put("BRANCH_NM", bD.getBranchName());
                simpleArrayMap.put("ADD1", bD.getAddressOne());
                simpleArrayMap.put("ADD2", bD.getAddressTwo());
                simpleArrayMap.put("AREA_NM", bD.getAreaName());
                simpleArrayMap.put("PIN_CODE", bD.getPinCode());
                simpleArrayMap.put("CITY_NM", bD.getCityName());
                simpleArrayMap.put("STATE_NM", bD.getStateName());
                simpleArrayMap.put("COUNTRY_NM", bD.getCountryName());
                simpleArrayMap.put("CONTACT1", bD.getContactOne());
                simpleArrayMap.put("CONTACT2", bD.getContactTwo());
                simpleArrayMap.put("EMAIL_ID", bD.getEmailId());
                simpleArrayMap.put("IFSC_CODE", bD.getIFSCode());
                simpleArrayMap.put("MICR_CODE", bD.getMicrCode());
                adapter.items.add(simpleArrayMap);

            }
            branchList.setAdapter(adapter);
        } else {
            // Passing null means onNetworkError gets no error model; it shows only its fixed
            // message.
            onNetworkError(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onNetworkError(BaseModel error) {
        showMessage(branchList, "Network Error! Please check your connection or check for application update in Play Store.");
    }
}
