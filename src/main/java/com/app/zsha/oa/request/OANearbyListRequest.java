/*
 * Fetches a nearby list around the location held in LocationCache, with a fixed distance of 10000,
 * page 0 and page size 20. The parsed bean or the failure goes to the callback given at
 * construction. The Context is used only to reach LocationCache.
 */
package com.app.zsha.oa.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OANearbyListBean;
import com.app.zsha.utils.LocationCache;

import org.json.JSONException;
import org.json.JSONObject;

public class OANearbyListRequest extends HttpBiz {

	private NearbyListCallback listener;

	public OANearbyListRequest(NearbyListCallback listener) {
		this.listener = listener;
	}

	public void requestNearbyList(Context context) {
		JSONObject params = new JSONObject();
		try {
			DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(sp.getToken())) {
				params.put("key", sp.getToken());
			}
			double latitude = LocationCache.getInstance(context).getLatitude();
			double longitude = LocationCache.getInstance(context).getLongitude();
			// Coordinates are sent only when positive: a cached latitude of 0.0 or -33.9 leaves
			// the latitude key out. Longitude is checked on its own, so a body may carry one
			// coordinate without the other.
			if (latitude > 0) {
				params.put("latitude", latitude);
			}
			if (longitude > 0) {
				params.put("longitude", longitude);
			}
			params.put("distance", 10000);
			params.put("pagenum", 0);
			params.put("pagesize", 20);
			doOInPost("City/Nearby/nearbyPublicAll", params);
		} catch (JSONException e) {

		}
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			Log.e("OANearbyListBiz", response);
			OANearbyListBean bean = parse(response, OANearbyListBean.class);
			listener.onSuccess(bean);
		}
	}

	@Override
	public void onFailure(String error_message, int error_code, int requestCode) {
		if (listener != null) {
			listener.onFail(error_message, error_code);
		}
	}

	public interface NearbyListCallback {
		void onSuccess(OANearbyListBean bean);

		void onFail(String error_message, int error);
	}
}
