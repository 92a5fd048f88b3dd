/*
 * Tests the post (moment) requests against rows that addPost puts directly into the backend's
 * store. Each row's content is made unique with a random suffix, so posts from earlier runs never
 * match. Each test issues requests whose callbacks fill array slots, waits with Backend.await, and
 * then checks ordering, filtering and permission rules. These cover hot lists by likes, a member's
 * moments by that member's settings and the viewer, a followed-members feed in two forms, and
 * rental posts by keyword and city. failure puts a callback's message and code into slots 0 and 1,
 * so the code can be awaited.
 */
package com.app.zsha.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.bean.EmptyBean;
import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.bean.KnowHotBoWenControlBean;
import com.app.zsha.bean.KnowHotWeiboBean;
import com.app.zsha.bean.KnowMerchantsrentListBean;
import com.app.zsha.bean.MemberMomentsListBean;
import com.app.zsha.bean.MomentDetailNewBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

/**
 * The post (moment) requests of com.app.zsha.api against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentRequestsTest {

    /** Adds a post to the stand-in's store and gives back its row. */
    public static JsonObject addPost(String memberId, String type, String content, String cityId, int likes) {
        // Builds a moments row whose add_time is the current time in whole seconds. The row that
        // insert returns is later read for its id, so callers get back the stored row.
        JsonObject row = new JsonObject();
        row.addProperty("member_id", memberId);
        row.addProperty("content_type", type);
        row.addProperty("content", content);
        row.addProperty("city_id", cityId);
        row.addProperty("likes_count", likes);
        row.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        return Backend.server.store().insert("moments", row);
    }

    public static String unique(String prefix) {
        // Eight characters of a random UUID, so contents from different runs differ.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    private static Object[] failure(Object[] result, String msg, int code) {
        result[0] = msg;
        result[1] = code;
        return result;
    }

    @Test
    public void hotListsPutTheMostLikedPostsAndTheirAuthorsFirst() {
        String content = unique("热帖");
        // A million likes, so this post outranks everything else in the store and member 2, its
        // author, comes first among hot members.
        addPost("2", "1", content, "440300", 1000000);
        final Object[] posts = new Object[1], members = new Object[1], control = new Object[1], failed = new Object[2];
        // AllHotMembersRequest delivers posts (KnowHotBoWenBean) and AllHotWeiboRequest delivers
        // members (KnowHotWeiboBean), which is why the slots are named posts and members.
        new AllHotMembersRequest(new AllHotMembersRequest.AllHotMembersCallback() {
            @Override
            public void onSuccess(List<KnowHotBoWenBean> beanList) {
                posts[0] = beanList;
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
            }
        }).requestAllHotMembers(3, 0);
        new AllHotWeiboRequest(new AllHotWeiboRequest.AllHotWeiboCallback() {
            @Override
            public void onSuccess(List<KnowHotWeiboBean> beanList) {
                members[0] = beanList;
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
            }
        }).requestAllHotWeibo(10, 0);
        // Both requests are in flight at once, and one await covers both.
        Backend.await(() -> posts[0] != null && members[0] != null);
        List<KnowHotBoWenBean> hot = (List<KnowHotBoWenBean>) posts[0];
        // The expected size equals the first argument passed to requestAllHotMembers, 3.
        assertEquals(3, hot.size());
        assertEquals(content, hot.get(0).content);
        assertEquals("李四", hot.get(0).nickname);
        assertEquals("2", ((List<KnowHotWeiboBean>) members[0]).get(0).memberId);

        // the city's hot list needs a member; an admin may delete any post
        HotWeiboListRequest.HotWeiboCallback cityMembers = new HotWeiboListRequest.HotWeiboCallback() {
            @Override
            public void onSuccess(List<KnowHotWeiboBean> beanList) {
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                failure(failed, errorMsg, errorCode);
            }
        };
        // Sent before the login below; it must fail with the asserted code, which failure records
        // in failed.
        new HotWeiboListRequest(cityMembers).requestHotWeibo(1, 10, 0);
        Backend.await(() -> failed[1] != null);
        assertEquals(1051, failed[1]);
        // The control request is made after logging in. Its delContorl flag must be 1, and its
        // first post must be the most-liked one added above.
        Backend.login("13800000001", "123456");
        new HotMemberControlRequest(new HotMemberControlRequest.HotMemberControlCallback() {
            @Override
            public void onSuccess(KnowHotBoWenControlBean controlBean) {
                control[0] = controlBean;
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
            }
        }).requestHotMemberControl(1, 1, 0);
        Backend.await(() -> control[0] != null);
        assertEquals(1, ((KnowHotBoWenControlBean) control[0]).delContorl);
        assertEquals(content, ((KnowHotBoWenControlBean) control[0]).data.get(0).content);
    }

    @Test
    public void memberMomentsFollowTheOwnersSettingsAndShowDetails() {
        final Object[] result = new Object[2];
        MomentSettingRequest settings = new MomentSettingRequest(new MomentSettingRequest.MomentSettingCallback() {
            @Override
            public void onSuccess(String response, int requestCode) {
                result[0] = response;
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                failure(result, errorMsg, errorCode);
            }
        });
        MemberMomentsRequest moments = new MemberMomentsRequest(new MemberMomentsRequest.MemberMomentsCallback() {
            @Override
            public void onSuccess(MemberMomentsListBean bean) {
                result[0] = bean;
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                failure(result, errorMsg, errorCode);
            }
        });
        // The try/finally restores member 3's settings to "1","1" even when an assertion fails,
        // since later tests and runs share the store.
        try {
            // 王五 (3), a friend of 张三 (1) but not of 李四 (2): closed to everybody, open to friends
            Backend.login("13800000003", "123456");
            // Member 3 sets its own flags to "0" then "1"; the response must then report
            // moment_my_open as "0".
            settings.updateMomentSetting("3", "0", "1");
            Backend.await(() -> result[0] != null);
            assertTrue(((String) result[0]).contains("\"moment_my_open\":\"0\""));

            Backend.login("13800000002", "123456");
            result[0] = result[1] = null;
            // Member 2 must be refused when viewing member 3's moments.
            moments.requestMemberMoments(0, "3", 0, 10);
            Backend.await(() -> result[1] != null);
            assertEquals(11601, result[1]);
            result[0] = result[1] = null;
            // Member 2 must also be refused when changing member 3's settings, with the same code.
            settings.updateMomentSetting("3", "1", "1");
            Backend.await(() -> result[1] != null);
            assertEquals(11601, result[1]);

            Backend.login("13800000001", "123456");
            result[0] = null;
            // Member 1 may view them. With 5 as the first argument, every returned post must be
            // member 3's and of content type "5".
            moments.requestMemberMoments(5, "3", 0, 10);
            Backend.await(() -> result[0] != null);
            MemberMomentsListBean list = (MemberMomentsListBean) result[0];
            assertTrue(list.count > 0);
            for (KnowHotBoWenBean post : list.data) {
                assertEquals("3", post.memberId);
                assertEquals("5", post.contentType);
            }
        } finally {
            Backend.login("13800000003", "123456");
            result[0] = null;
            settings.updateMomentSetting("3", "1", "1");
            Backend.await(() -> result[0] != null);
        }

        // Added after the settings are restored: content type "1" with no likes and no images.
        JsonObject post = addPost("3", "1", unique("详情"), "440300", 0);
        result[0] = result[1] = null;
        MomentDetailRequest detail = new MomentDetailRequest(new MomentDetailRequest.MomentDetailCallback() {
            @Override
            public void onSuccess(MomentDetailNewBean bean) {
                result[0] = bean;
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                failure(result, errorMsg, errorCode);
            }
        });
        detail.requestMomentDetail(post.get("id").getAsString());
        Backend.await(() -> result[0] != null);
        assertEquals(post.get("content").getAsString(), ((MomentDetailNewBean) result[0]).content);
        assertEquals("王五", ((MomentDetailNewBean) result[0]).nickname);
        // A post inserted without images reports an empty image list, not null.
        assertTrue(((MomentDetailNewBean) result[0]).images.isEmpty());
        result[0] = null;
        // No post with this id is expected in the store, so the request must fail with the
        // asserted code.
        detail.requestMomentDetail("999999");
        Backend.await(() -> result[1] != null);
        assertEquals(11600, result[1]);
    }

    @Test
    public void followMomentsListOnlyFollowedMembersPostsInBothForms() {
        String content = unique("关注");
        // Member 3's post should reach member 1, who logs in below, and member 2's should not.
        // Both are added just before the requests, so the expected post is the newest.
        addPost("3", "1", content, "440300", 0);
        addPost("2", "1", unique("未关注"), "440300", 0);
        Backend.login("13800000001", "123456");
        final Object[] older = new Object[1], newer = new Object[1];
        new FollowMomentsRequest(new FollowMomentsRequest.FollowMomentsCallback() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                older[0] = emptyBean;
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
            }
        }).requestFollowMoments(10, 0);
        new HotBoWenListRequest(new HotBoWenListRequest.HotBoWenCallback() {
            @Override
            public void onListSuccess(List<KnowHotBoWenBean> beanList) {
                newer[0] = beanList;
            }

            @Override
            public void onControlSuccess(KnowHotBoWenControlBean controlBean) {
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
            }
        }).requestHotBoWenList(0, 10, 0);
        Backend.await(() -> older[0] != null && newer[0] != null);
        // The older form wraps the posts in an EmptyBean whose count is at least the list size.
        // The newer form is a plain list, checked to hold only member 3's posts.
        EmptyBean page = (EmptyBean) older[0];
        assertEquals(content, page.list.get(0).content);
        assertTrue(page.count >= page.list.size());
        List<KnowHotBoWenBean> list = (List<KnowHotBoWenBean>) newer[0];
        assertEquals(content, list.get(0).content);
        for (KnowHotBoWenBean post : list) {
            assertEquals("3", post.memberId);
        }
    }

    @Test
    public void merchantsRentListFiltersByKeywordsAndCity() {
        String keyword = unique("仓库");
        // Two rental posts of type "6" in different cities, plus a type "4" post sharing the
        // keyword. A search by keyword alone must return just the two of type "6".
        addPost("2", "6", keyword + "出租 深圳", "440300", 0);
        addPost("2", "6", keyword + "出租 北京", "110100", 0);
        addPost("3", "4", keyword + "不是招租", "440300", 0);
        final Object[] result = new Object[2];
        MerchantsRentListRequest request = new MerchantsRentListRequest();
        request.setMListener(new MerchantsRentListRequest.MerchantsRentCallback() {
            @Override
            public void onSuccess(int type, KnowMerchantsrentListBean dto) {
                result[0] = dto;
            }

            @Override
            public void onFail(String msg, int responseCode) {
            }
        });
        request.requestNewsList(keyword, 10, 0, null);
        Backend.await(() -> result[0] != null);
        assertEquals(2, ((KnowMerchantsrentListBean) result[0]).data.size());
        // Without a city, the post added second comes first.
        assertEquals(keyword + "出租 北京", ((KnowMerchantsrentListBean) result[0]).data.get(0).content);

        result[0] = null;
        // With city 440300 only the first post remains; its author's nickname must match member
        // 2's, and delContorl must be 0.
        request.requestNewsList(keyword, 10, 0, "440300");
        Backend.await(() -> result[0] != null);
        KnowMerchantsrentListBean inCity = (KnowMerchantsrentListBean) result[0];
        assertEquals(1, inCity.data.size());
        assertEquals("李四", inCity.data.get(0).nickname);
        assertEquals(0, inCity.delContorl);
    }
}
