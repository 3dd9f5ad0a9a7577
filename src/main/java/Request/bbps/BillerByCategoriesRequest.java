/*
 * Serializes a request model to JSON and sends it to the BBPS base URL plus
 * "get_biller_by_categories" through the inherited sendRequest, with progress shown and masking on
 * from construction. Each fetch overwrites reply, parser and url on the instance.
 */
package Request.bbps;

import Interface.onReply;

import Model.BaseModel;
import Model.bbps.BillerByCategoriesReq;

import Parser.bbps.BillreByCategoriesParser;

import Request.BaseRequest;

import com.lanvator.mobipro.BaseActivity;
import com.lanvator.mobipro.URLGenerator;
import com.google.gson.Gson;

import utility.MyEnum;

public class BillerByCategoriesRequest extends BaseRequest {

        public BillerByCategoriesRequest(BaseActivity activity) {
            this.activity = activity;
            this.progress = MyEnum.displayProgress.Show;
            masking = MyEnum.isMasking.mask;
        }

        public final void fetchBillerByCategories(onReply reply, BaseModel baseModel) {
            this.reply = reply;
            this.parser = new BillreByCategoriesParser();
            this.url = URLGenerator.getBASEBBPSAPI() + "get_biller_by_categories";
            Gson gson = new Gson();
            // Gson writes baseModel using the fields of BillerByCategoriesReq, not BaseModel, so
            // callers pass that subtype.
            String param = gson.toJson(baseModel, BillerByCategoriesReq.class);
            sendRequest(param);
        }
}
