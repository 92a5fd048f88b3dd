/*
 * Uploads local image files to the OA photo path through doOinUpload and parses the reply into
 * OAPictureBean items for one PhotoUploadCallback.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.oa.bean.OAPictureBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PhotoUploadBiz extends HttpBiz {

	private PhotoUploadCallback listener;

	public interface PhotoUploadCallback {
		void onSuccess(List<OAPictureBean> data);
		void onFailure(String errorMsg, int responseCode);
	}

	public PhotoUploadBiz(PhotoUploadCallback listener) {
		this.listener = listener;
	}

	public void uploadPhotos(List<String> files, String key) {
		doOinUpload("Oa/OaPhoto/uploadPhotos", files, key);
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			List<OAPictureBean> data = 
					parseList(response, new TypeToken<List<OAPictureBean>>() {}.getType());
			listener.onSuccess(data);
		}
	}

	/**
	 * The server's msg is not passed on. The listener always receives the same fixed message along
	 * with the response code.
	 */
	@Override
	public void onFailure(String msg, int responseCode, int requestCode) {
		if (listener != null) {
			listener.onFailure("上传失败", responseCode);
		}
	}

}
