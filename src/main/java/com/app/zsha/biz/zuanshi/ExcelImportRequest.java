/*
 * Lists the Excel files available for car-space import and imports a chosen one, reporting both
 * through a single callback. fetchExcelList sets requestType to 1, and importExcel sets it to 2,
 * before posting. Both response hooks branch on that field. Success gives a ParkingExcelBean list
 * or the raw import reply. Failure gives onError for the list, or for an import an error list
 * parsed from the failure text.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.ParkingExcelBean;
import com.app.zsha.bean.zuanshi.ParkingExcelErrorBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 停车位导excel
 */
public class ExcelImportRequest extends HttpBiz {
    /**
     * Set by each public call, so it reflects the most recent one unless it is changed from
     * outside.
     */
    public int requestType;

    private ExcelImportCallback callback;

    public ExcelImportRequest(ExcelImportCallback callback) {
        this.callback = callback;
    }

    public void fetchExcelList() {
        requestType = 1;
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            doOInPost("Company/MyStore/carExecllist", json);
        } catch (JSONException e) {

        }
    }

    public void importExcel(String id) {
        requestType = 2;
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            json.put("id", id);
            doOInPost("Company/MyStore/importExecl", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            if (requestType == 1) {
                List<ParkingExcelBean> list = parseList(result,
                        new TypeToken<ArrayList<ParkingExcelBean>>() {
                        }.getType());
                callback.onExcelListLoaded(list);
            } else {
                // The import reply is passed on unparsed for the caller to interpret.
                callback.onImported(result);
            }
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            // Example: a failed fetchExcelList reaches onError with the message and the what code.
            if (requestType == 1) {
                callback.onError(error, what);
            } else {
                // On a failed import the error text is handed to parseList as a
                // ParkingExcelErrorBean list, and onError is not called.
                List<ParkingExcelErrorBean> list = parseList(error,
                        new TypeToken<ArrayList<ParkingExcelErrorBean>>() {
                        }.getType());
                callback.onExcelErrorsLoaded(list);
            }
        }
    }

    public interface ExcelImportCallback {
        void onImported(String result);

        void onExcelListLoaded(List<ParkingExcelBean> list);

        void onExcelErrorsLoaded(List<ParkingExcelErrorBean> list);

        void onError(String errorMsg, int code);
    }
}
