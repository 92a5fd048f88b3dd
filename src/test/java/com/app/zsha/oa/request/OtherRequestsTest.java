/*
 * Covers requests that read data seeded directly into the backend store rather than created
 * through other requests. The first test inserts a news record and reads it through both the
 * merchants detail and the QYT detail request. The second checks the owner list, then places one
 * company and the cached device location so that exactly one company is in range of the nearby
 * request. The setListener-style requests here always get their listener before the request call.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.MerchantsDetailBean;
import com.app.zsha.oa.bean.MerchantsQYTDetailBean;
import com.app.zsha.oa.bean.OANearbyListBean;
import com.app.zsha.utils.LocationCache;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherRequestsTest {

    @Test
    public void aStoredNewsItemIsShownByBothDetailCalls() {
        Backend.login("13800000001", "123456");
        JsonObject news = new JsonObject();
        news.addProperty("title", "电梯检修");
        news.addProperty("nickname", "物业");
        news.addProperty("add_time", 1700000000L);
        // insert returns the stored object. Its generated id is what both detail requests are
        // asked for.
        String id = Backend.server.store().insert("news", news).get("id").getAsString();

        Reply<MerchantsDetailBean> property = new Reply<>();
        MerchantsDetailRequest detail = new MerchantsDetailRequest();
        detail.setListener(new MerchantsDetailRequest.MerchantsDetailCallback() {
            @Override
            public void onSuccess(MerchantsDetailBean userInfo) {
                property.ok(userInfo);
            }

            @Override
            public void onFail(String error, int errorCode) {
                property.fail(error, errorCode);
            }
        });
        detail.requestDetail(id);
        // The title is checked through one call and the nickname through the other, so both calls
        // must resolve the same record.
        assertEquals("电梯检修", property.get().title);

        Reply<MerchantsQYTDetailBean> company = new Reply<>();
        MerchantsQYTDetailRequest qyt = new MerchantsQYTDetailRequest();
        qyt.setListener(new MerchantsQYTDetailRequest.MerchantsDetailCallback() {
            @Override
            public void onSuccess(MerchantsQYTDetailBean detailBean) {
                company.ok(detailBean);
            }

            @Override
            public void onError(String msg, int responseCode) {
                company.fail(msg, responseCode);
            }
        });
        qyt.requestNewsDetail(id);
        assertEquals("物业", company.get().nickname);
    }

    @Test
    public void theOwnersAreTheParksCompaniesAndNearbyOnesAreWithinTheDistance() {
        Backend.login("13800000001", "123456");
        Reply<List<String>> owners = new Reply<>();
        new OAStringListBiz(new OAStringListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(List<String> datas) {
                owners.ok(datas);
            }

            @Override
            public void onFail(String msg, int result) {
                owners.fail(msg, result);
            }
        }).getList();
        // The list must include the seeded park company, whatever else it holds.
        assertTrue(owners.get().contains("云帆物业管理有限公司"));

        JsonObject yunfan = Backend.server.store().find("companies", "company_id", "2");
        // Puts company "2" at a known point, so its distance from the cached location below is
        // fixed.
        yunfan.addProperty("latitude", 22.5400);
        yunfan.addProperty("longitude", 113.9500);
        // The device is placed 0.005 degrees of latitude north of company "2" at the same
        // longitude. That is about 556 m (0.005 × about 111.2 km per degree). The same application
        // object is then passed to requestNearbyList.
        LocationCache.getInstance(RuntimeEnvironment.getApplication()).setLocation(22.5450, 113.9500, "");
        Reply<OANearbyListBean> nearby = new Reply<>();
        new OANearbyListRequest(new OANearbyListRequest.NearbyListCallback() {
            @Override
            public void onSuccess(OANearbyListBean bean) {
                nearby.ok(bean);
            }

            @Override
            public void onFail(String error_message, int error) {
                nearby.fail(error_message, error);
            }
        }).requestNearbyList(RuntimeEnvironment.getApplication());
        // Exactly one result is expected: company "2" must be the only company within range of
        // that point.
        assertEquals(1, nearby.get().data.size());
        assertEquals("2", nearby.get().data.get(0).company_id);
    }
}
