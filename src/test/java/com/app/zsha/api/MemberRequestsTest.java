/*
 * Drives request classes of com.app.zsha.api, and DeviceSortRequest, against the backend's store.
 * The four flows are messages left at a store, taking a store out of the nearby list, uploading a
 * head picture and setting a device's sort order. Each request reports through a callback, which
 * writes its result into a small array; Backend.await polls until the slot is filled, and the
 * result is then compared with rows read back through Backend.server.store(). Which member is
 * logged in decides each outcome, so every Backend.login comes before the call it governs.
 */
package com.app.zsha.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.activity.DeviceSortRequest;
import com.app.zsha.bean.Message;
import com.app.zsha.bean.NearbyCompanyBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

/**
 * Messages, stopping a store, the head picture and the device order against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRequestsTest {

    @Test
    public void aMessageLeftAtAStoreReachesItsOwnerAndPagesByTimeAndSize() {
        Backend.login("13800000001", "123456");
        // Slot 0 takes the list on success and slot 1 the error code on failure. Both callbacks
        // write the same array, so one await can watch either slot.
        final Object[] result = new Object[2];
        MessageListRequest request = new MessageListRequest(new MessageListRequest.MessageListCallback() {
            @Override
            public void onSuccess(List<Message> messageList) {
                result[0] = messageList;
            }

            @Override
            public void onFail(String msg, int code) {
                result[1] = code;
            }
        });
        final int[] stored = {0};
        // A second request object counts successes only, so the two stores below can be awaited as
        // stored[0] reaching 2.
        MessageListRequest store = new MessageListRequest(new MessageListRequest.MessageListCallback() {
            @Override
            public void onSuccess(List<Message> messageList) {
                stored[0]++;
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
        // The current time in whole seconds plus one. The messages stored next carry an add_time
        // no later than this, so a page bounded by before + 10 includes them and one bounded by
        // before - 1000 excludes them.
        long before = System.currentTimeMillis() / 1000 + 1;
        store.storeMessage("102", null);
        store.storeMessage("102", null);
        Backend.await(() -> stored[0] == 2);

        // With a page size of 1, only one of the two messages just stored comes back; the sender
        // and store asserted below hold for either of them.
        request.requestMessageListPaged("3", before + 10, 1);
        Backend.await(() -> result[0] != null);
        List<Message> messages = (List<Message>) result[0];
        assertEquals(1, messages.size());
        assertEquals("张三", messages.get(0).from_member_name);
        assertEquals("102", messages.get(0).store_id);

        result[0] = null;
        // Called without a size. Every returned message must be older than the bound; an empty
        // list also passes the loop.
        request.requestMessageListPaged("3", before - 1000);
        Backend.await(() -> result[0] != null);
        for (Message message : (List<Message>) result[0]) {
            assertTrue(Long.parseLong(message.add_time) < before - 1000);
        }

        result[0] = null;
        // An unknown store id makes storeMessage fail, and the failure arrives in the code slot of
        // the same callback.
        request.storeMessage("nope", null);
        Backend.await(() -> result[1] != null);
        assertEquals(11600, result[1]);
    }

    @Test
    public void lockServiceTakesOnlyTheOwnersStoreOutOfTheNearbyList() {
        JsonObject store = new JsonObject();
        // The nanoTime suffix keeps the store id unique among all rows that share the store.
        store.addProperty("store_id", "lock-" + System.nanoTime());
        store.addProperty("store_name", "待停用的店");
        store.addProperty("member_id", "1");
        store.addProperty("type", "company");
        store.addProperty("latitude", 30.0);
        store.addProperty("longitude", 120.0);
        // Inserted straight into the store, owned by member_id 1 and placed at the coordinates
        // queried below.
        Backend.server.store().insert("stores", store);
        String storeId = store.get("store_id").getAsString();
        final Object[] result = new Object[3];
        CompanyLoader nearby = new CompanyLoader(new CompanyLoader.LoadCallback() {
            @Override
            public void onLoaded(List<NearbyCompanyBean> beans) {
                result[2] = beans;
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
            }
        });
        nearby.loadNearbyCompanies(0, "30.0", "120.0", 0);
        Backend.await(() -> result[2] != null);
        // Only the first entry is checked: at the queried point the new store must sort first.
        assertEquals(storeId, ((List<NearbyCompanyBean>) result[2]).get(0).store_id);

        LockServiceRequest lock = new LockServiceRequest(new LockServiceRequest.LockServiceCallback() {
            @Override
            public void onSuccess() {
                result[0] = true;
            }

            @Override
            public void onFail(String msg, int code) {
                result[1] = code;
            }
        });
        // Another member tries first and must be refused with the asserted code. result[0] stays
        // null, so the owner's success can be awaited afterwards.
        Backend.login("13800000002", "123456");
        lock.lockService(storeId);
        Backend.await(() -> result[1] != null);
        assertEquals(11601, result[1]);

        Backend.login("13800000001", "123456");
        lock.lockService(storeId);
        Backend.await(() -> result[0] != null);
        // Cleared so that the await waits for the reload instead of seeing the earlier list.
        result[2] = null;
        nearby.loadNearbyCompanies(0, "30.0", "120.0", 0);
        Backend.await(() -> result[2] != null);
        for (NearbyCompanyBean bean : (List<NearbyCompanyBean>) result[2]) {
            assertFalse(storeId.equals(bean.store_id));
        }
    }

    @Test
    public void anUploadedHeadPictureIsServedAndKeptForTheMember() throws Exception {
        Backend.login("13800000003", "123456");
        File picture = File.createTempFile("head", ".png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(picture.toPath(), bytes);
        final String[] result = new String[2];
        AvatarUploadRequest request = new AvatarUploadRequest(new AvatarUploadRequest.AvatarUploadCallback() {
            @Override
            public void onAvatar(String url) {
                result[0] = url;
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                result[1] = errorCode + "";
            }
        });
        request.uploadAvatar(Collections.singletonList(picture.getPath()), "avatar");
        Backend.await(() -> result[0] != null);
        // The URL that the callback returns must be the one saved as member 3's avatar.
        assertEquals(result[0], Store.text(Backend.server.store().find("members", "member_id", "3"), "avatar"));
        // Fetches the served file and compares it byte by byte with the five bytes written above.
        try (InputStream in = new URL(result[0]).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                out.write(b);
            }
            assertArrayEquals(bytes, out.toByteArray());
        }

        // An empty path list fails. The callback stores the code as a string, hence the comparison
        // with a string.
        request.uploadAvatar(Collections.<String>emptyList(), "avatar");
        Backend.await(() -> result[1] != null);
        assertEquals("11498", result[1]);
    }

    @Test
    public void deviceSortSetsTheOrderOfTheMembersOwnDeviceOnly() {
        Backend.login("13800000001", "123456");
        final Object[] result = new Object[2];
        DeviceSortRequest request = new DeviceSortRequest(new DeviceSortRequest.SortCallback() {
            @Override
            public void onCodeNumSuccess() {
                result[0] = true;
            }

            @Override
            public void onCodeNumFail(String error, int errorNum) {
                result[1] = errorNum;
            }
        });
        request.setDeviceSort("C87654321", 7);
        Backend.await(() -> result[0] != null);
        // sort is stored as text, so the 7 sent reads back as "7".
        assertEquals("7", Store.text(Backend.server.store().find("devices", "deviceserial", "C87654321"), "sort"));

        // An empty serial is refused with one code, and a device belonging to another member with
        // a different code.
        request.setDeviceSort("", 3);
        Backend.await(() -> result[1] != null);
        assertEquals(1102, result[1]);
        Backend.login("13800000002", "123456");
        // Cleared because slot 1 still holds the previous failure code.
        result[1] = null;
        request.setDeviceSort("C87654321", 1);
        Backend.await(() -> result[1] != null);
        assertEquals(11600, result[1]);
    }
}
