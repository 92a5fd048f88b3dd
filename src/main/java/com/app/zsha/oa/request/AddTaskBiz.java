/*
 * Builds the JSON body for creating a task, posts it through the inherited doOAPost under the code
 * "1060", and passes the outcome to one AddTaskCallback. addTask sends only the basic fields.
 * addTaskWithDefaults and addTaskWithLoop each fill in trailing arguments and hand off to
 * addTaskFull, which adds the extended fields. Every builder reads the key and company id from the
 * DaoSharedPreferences singleton. It skips any string or list that is null or empty, so absent
 * values are left out of the body rather than sent blank.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.library.utils.CollectionUtils;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.app.zsha.oa.bean.OATaskRelationBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTaskBiz extends HttpBiz {

	/**
	 * Receives every result of this instance. It is set only in the constructor and may be null,
	 * in which case responses and failures are dropped.
	 */
	private AddTaskCallback listener;

	public interface AddTaskCallback {
		void onSuccess(String response);
		void onFailure(String errorMsg, int responseCode);
	}

	public AddTaskBiz(AddTaskCallback listener) {
		this.listener = listener;
	}

	/**
	 * Sends only title, content, people, times, pictures and attachments. It adds none of the
	 * task-type, level, department, relevance, loop or parent fields that addTaskFull can add.
	 */
	public void addTask(String title, String content, String chargerId, 
			String checkerId, String partinIds, String startTime, 
			String endTime, List<String> pic, List<OAAnnexBean> attach) {
		JSONObject jsonObject = new JSONObject();
		try {
			DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(dao.getKey())) {
				jsonObject.put("key", dao.getKey());
			}
			if (!TextUtils.isEmpty(dao.getCompanyId())) {
				jsonObject.put("company_id", dao.getCompanyId());
			}
			if (!TextUtils.isEmpty(title)) {
				jsonObject.put("title", title);
			}
			if (!TextUtils.isEmpty(content)) {
				jsonObject.put("content", content);
			}
			if (!TextUtils.isEmpty(chargerId)) {
				jsonObject.put("charger_id", chargerId);
			}
			if (!TextUtils.isEmpty(checkerId)) {
				jsonObject.put("checker_id", checkerId);
			}
			if (!TextUtils.isEmpty(partinIds)) {
				jsonObject.put("partin_ids", partinIds);
			}
			if (!TextUtils.isEmpty(startTime)) {
				jsonObject.put("start_time", startTime);
			}
			if (!TextUtils.isEmpty(endTime)) {
				jsonObject.put("end_time", endTime);
			}
			// Pictures go out as a JSON array of the given strings in list order, so two paths a
			// and b become ["a","b"].
			if (!CollectionUtils.isEmpty(pic) && pic.size() > 0) {
				JSONArray array = new JSONArray();
				for (int i=0; i<pic.size(); i++) {
					array.put(pic.get(i));
				}
				jsonObject.put("pic", array);
			}
			// Each attachment becomes an object with name, url and size copied from the bean, and
			// the order of the list is kept.
			if (!CollectionUtils.isEmpty(attach) && attach.size() > 0) {
				JSONArray array = new JSONArray();
				for (int i=0; i<attach.size(); i++) {
					JSONObject tempObject = new JSONObject();
					tempObject.put("name", attach.get(i).name);
					tempObject.put("url", attach.get(i).url);
					tempObject.put("size", attach.get(i).size);
					array.put(tempObject);
				}
				jsonObject.put("attach", array);
			}
			// A JSONException raised while building is caught here, and in that case no request is
			// posted.
			doOAPost("1060", jsonObject);
		}catch (JSONException e) {
		}
	}

	/**
	 * Forwards to addTaskWithLoop with is_infinite fixed to "2" and an empty task_time, so
	 * task_time is left out of the body.
	 */
	public void addTaskWithDefaults(String title, String content, String chargerId,
								String checkerId, String partinIds, String startTime,
								String endTime, List<String> pic, List<OAAnnexBean> attach,
								String memberType,String taskLevel,
								String taskMemberNum,String departmentId,
								List<OATaskRelationBean> relevance,
								String fromType,String is_loop,String is_mouth_effect,String taskType) {
		addTaskWithLoop(title, content, chargerId,
				checkerId, partinIds, startTime,
				endTime, pic, attach,
				memberType, taskLevel,
				taskMemberNum, departmentId,
				relevance,
				fromType,is_loop,is_mouth_effect,taskType,"2","");

	}

	/**
	 * Forwards to addTaskFull with empty member_id and reload, so neither member_id nor parent_id
	 * is sent.
	 */
	public void addTaskWithLoop(String title, String content, String chargerId,
							String checkerId, String partinIds, String startTime,
							String endTime, List<String> pic, List<OAAnnexBean> attach,
							String memberType,String taskLevel,
							String taskMemberNum,String departmentId,
							List<OATaskRelationBean> relevance,
							String fromType,String is_loop,String is_mouth_effect,String taskType, String is_infinite,String task_time) {
		addTaskFull(title, content, chargerId,
				checkerId, partinIds, startTime,
				endTime, pic, attach,
				memberType, taskLevel,
				taskMemberNum, departmentId,
				relevance,
				fromType,is_loop,is_mouth_effect,taskType,is_infinite,task_time,"","");

	}

	/**
	 * The full builder behind both shorter overloads. Its first fields match addTask, and it then
	 * appends the extended fields.
	 */
	public void addTaskFull(String title, String content, String chargerId,
						String checkerId, String partinIds, String startTime,
						String endTime, List<String> pic, List<OAAnnexBean> attach,
						String memberType,String taskLevel,
						String taskMemberNum,String departmentId,
						List<OATaskRelationBean> relevance,
						String fromType,String is_loop,String is_mouth_effect,String taskType, String is_infinite,String task_time, String member_id, String reload) {
		JSONObject jsonObject = new JSONObject();
		try {
			DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(dao.getKey())) {
				jsonObject.put("key", dao.getKey());
			}
			if (!TextUtils.isEmpty(dao.getCompanyId())) {
				jsonObject.put("company_id", dao.getCompanyId());
			}
			if (!TextUtils.isEmpty(title)) {
				jsonObject.put("title", title);
			}
			if (!TextUtils.isEmpty(content)) {
				jsonObject.put("content", content);
			}
			if (!TextUtils.isEmpty(chargerId)) {
				jsonObject.put("charger_id", chargerId);// 负责人
			}
			if (!TextUtils.isEmpty(checkerId)) {
				jsonObject.put("checker_id", checkerId);// 考评人
			}
			if (!TextUtils.isEmpty(partinIds)) {
				jsonObject.put("partin_ids", partinIds);// 参与人
			}
			if (!TextUtils.isEmpty(startTime)) {
				jsonObject.put("start_time", startTime);
			}
			if (!TextUtils.isEmpty(endTime)) {
				jsonObject.put("end_time", endTime);
			}
			if (!CollectionUtils.isEmpty(pic) && pic.size() > 0) {
				JSONArray array = new JSONArray();
				for (int i=0; i<pic.size(); i++) {
					array.put(pic.get(i));
				}
				jsonObject.put("pic", array);
			}
			if (!CollectionUtils.isEmpty(attach) && attach.size() > 0) {
				JSONArray array = new JSONArray();
				for (int i=0; i<attach.size(); i++) {
					JSONObject tempObject = new JSONObject();
					tempObject.put("name", attach.get(i).name);
					tempObject.put("url", attach.get(i).url);
					tempObject.put("size", attach.get(i).size);
					array.put(tempObject);
				}
				jsonObject.put("attach", array);
			}
			// memberType goes out under the key task_type, while taskType further down is sent as
			// task_child_type.
			if (!TextUtils.isEmpty(memberType)) {
				jsonObject.put("task_type", memberType);
			}
			if (!TextUtils.isEmpty(taskLevel)) {
				jsonObject.put("task_level", taskLevel);
			}
			if (!TextUtils.isEmpty(taskMemberNum)) {
				jsonObject.put("task_member_num", taskMemberNum);
			}
			if (!TextUtils.isEmpty(departmentId)) {
				jsonObject.put("department_id", departmentId);
			}
			// Each relevance entry becomes an object with model_name, remark, type, num and other,
			// in list order.
			if (!CollectionUtils.isEmpty(relevance) && relevance.size() > 0) {
				JSONArray array = new JSONArray();
				for (int i=0; i<relevance.size(); i++) {
					JSONObject tempObject = new JSONObject();
					tempObject.put("model_name", relevance.get(i).model_name);
					tempObject.put("remark", relevance.get(i).remark);
					tempObject.put("type", relevance.get(i).type);
					tempObject.put("num", relevance.get(i).num);
					tempObject.put("other",  relevance.get(i).other);
					array.put(tempObject);
				}
				jsonObject.put("relevance", array);
			}
			if (!TextUtils.isEmpty(fromType)) {
				jsonObject.put("from_type", fromType);
			}

			if (!TextUtils.isEmpty(taskType)) {
				jsonObject.put("task_child_type", taskType);// 任务子类型
			}
			// is_mouth_effect is nested under is_loop and is sent only when is_loop is exactly
			// "1". With is_loop "0" or empty, it is dropped even if given.
			if (!TextUtils.isEmpty(is_loop)) {
				jsonObject.put("is_loop", is_loop);// 是否是可循环任务
				if (is_loop.equals("1")) {
					if (!TextUtils.isEmpty(is_mouth_effect)) {
						jsonObject.put("is_mouth_effect", is_mouth_effect);// 是否月度计分
					}
				}
			}

			if (!TextUtils.isEmpty(is_infinite)) {
				jsonObject.put("is_infinite", is_infinite);
			}

			if(!TextUtils.isEmpty(task_time)){
				jsonObject.put("task_time", task_time);
			}

			if(!TextUtils.isEmpty(member_id)){
				jsonObject.put("member_id", member_id);
			}
			// The reload argument is sent under the key parent_id.
			if(!TextUtils.isEmpty(reload)){
				jsonObject.put("parent_id", reload);
			}


			doOAPost("1060", jsonObject);
		}catch (JSONException e) {
		}
	}

	/**
	 * The request code is not examined, and the raw response string is passed on unparsed.
	 */
	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			listener.onSuccess(response);
		}
	}

	@Override
	public void onFailure(String msg, int responseCode, int requestCode) {
		if (listener != null) {
			listener.onFailure(msg, responseCode);
		}
	}

}
