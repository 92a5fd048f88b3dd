/*
 * Fills each recruitment row with job name, salary, location, degree, experience and company, plus
 * a contact line. Two private helpers partly hide the contact's name and phone before they are
 * joined with a middle dot.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.HotJoinWorkBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * 招聘的列表
 */

public class JobAdapter extends RecyclerViewAdapter<HotJoinWorkBean> {
    public JobAdapter(Context context) {
        super(context, R.layout.litem_job);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, HotJoinWorkBean item) {
        holder.a(R.id.jobNameTv, item.name);
        // Unlike the job rows in hot company cards, a job with no salary data gets an empty string
        // here rather than fallback text.
        if (!TextUtils.isEmpty(item.minsalary) && !TextUtils.isEmpty(item.maxsalary))
            holder.a(R.id.salaryRangeTv, item.minsalary + "-" + item.maxsalary);
        else if (!TextUtils.isEmpty(item.salaryName))
            holder.a(R.id.salaryRangeTv, item.salaryName);
        else {
            holder.a(R.id.salaryRangeTv, "");
        }
        // Province and city are joined with no separator, and a null part becomes "null" through
        // Java string concatenation.
        holder.a(R.id.locationTv, item.provinceName + item.cityName);
        holder.a(R.id.degreeTv, item.eduName);
        holder.a(R.id.workExperienceTv, item.expName);
        holder.a(R.id.companyNameEdt, item.companyName);
        // For example, the name Wang and the phone 13812345678 give W***·138****5678.
        holder.a(R.id.peopleMobileTv, maskName(item.memberName) + "·" + maskPhone(item.memberPhone));
    }

    /**
     * Keeps the first character and replaces each later one with '*', so a three-character name
     * becomes its first character plus "**". Null or empty input yields an empty string.
     */
    private String maskName(String name) {
        String maskName = "";
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < name.length(); i++) {
                if (i == 0) {
                    maskName += name.charAt(i);
                } else {
                    maskName += "*";
                }
            }
        }
        return maskName;

    }

    // Masks the 4th to 7th digit of an 11-digit number; other input is returned unchanged
    private String maskPhone(String phone) {
        String maskPhone = "";
        // Indexes 3 to 6 are starred, so 13812345678 becomes 138****5678.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            for (int i = 0; i < phone.length(); i++) {
                if (i > 2 && i < 7) {
                    maskPhone += "*";
                } else {
                    maskPhone += phone.charAt(i);
                }
            }
        } else {
            // Null, empty or wrong-length input comes back as is, so a null phone appears as
            // "null" in the contact line.
            return phone;
        }
        return maskPhone;

    }
}
