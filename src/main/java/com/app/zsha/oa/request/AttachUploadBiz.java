/*
 * Uploads local files to the OA attachment path through doOinUpload and turns the reply into a
 * list of OAAnnexBean for one AttachUploadCallback. The second upload method also passes a company
 * id and a user id.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AttachUploadBiz extends HttpBiz {

	private AttachUploadCallback listener;

	public interface AttachUploadCallback {
		void onSuccess(List<OAAnnexBean> data);
		void onFailure(String errorMsg, int responseCode);
	}

	public AttachUploadBiz(AttachUploadCallback listener) {
		this.listener = listener;
	}

	public void uploadAttachments(List<String> files, String type) {
		doOinUpload("Oa/OaAttach/uploadAttachs", files, type);
	}

	public void uploadAttachmentsWithIds(List<String> files, String type,
										 String companyID,String userID) {
		doOinUpload("Oa/OaAttach/uploadAttachs", files, type, companyID, userID);
	}

	/**
	 * The reply is parsed with parseList only when a listener is set, and a TypeToken keeps the
	 * generic element type.
	 */
	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			List<OAAnnexBean> data = 
					parseList(response, new TypeToken<List<OAAnnexBean>>() {}.getType());
			listener.onSuccess(data);
		}
	}

	@Override
	public void onFailure(String msg, int responseCode, int requestCode) {
		if (listener != null) {
			listener.onFailure(msg, responseCode);
		}
	}

}
