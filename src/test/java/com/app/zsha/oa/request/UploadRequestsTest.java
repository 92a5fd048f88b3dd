/*
 * Uploads one small temporary file twice, first as a picture and then as an attachment, and checks
 * what each reply points to. The picture's img URL is fetched and must yield the same bytes. The
 * attachment reply must carry the file's name and its size in bytes.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.app.zsha.oa.bean.OAPictureBean;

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

@RunWith(RobolectricTestRunner.class)
public class UploadRequestsTest {

    @Test
    public void uploadedPicturesAndFilesAreServedWhereTheReplySays() throws Exception {
        Backend.login("13800000001", "123456");
        // createTempFile puts a generated part between the prefix and the suffix, so the name
        // check compares against file.getName() rather than a fixed string.
        File file = File.createTempFile("door", ".png");
        // The file holds four bytes, so the attachment size must come back as the string "4".
        byte[] bytes = {1, 2, 3, 4};
        Files.write(file.toPath(), bytes);

        Reply<List<OAPictureBean>> pictures = new Reply<>();
        new PhotoUploadBiz(new PhotoUploadBiz.PhotoUploadCallback() {
            @Override
            public void onSuccess(List<OAPictureBean> data) {
                pictures.ok(data);
            }

            @Override
            public void onFailure(String errorMsg, int responseCode) {
                pictures.fail(errorMsg, responseCode);
            }
        }).uploadPhotos(Collections.singletonList(file.getPath()), "pic");
        assertArrayEquals(bytes, read(pictures.get().get(0).img));

        Reply<List<OAAnnexBean>> files = new Reply<>();
        new AttachUploadBiz(new AttachUploadBiz.AttachUploadCallback() {
            @Override
            public void onSuccess(List<OAAnnexBean> data) {
                files.ok(data);
            }

            @Override
            public void onFailure(String errorMsg, int responseCode) {
                files.fail(errorMsg, responseCode);
            }
        }).uploadAttachments(Collections.singletonList(file.getPath()), "file");
        assertEquals(file.getName(), files.get().get(0).name);
        assertEquals("4", files.get().get(0).size);
    }

    /**
     * Reads the whole body behind the URL through a 64-byte buffer. The loop ends as soon as read
     * returns 0 or less.
     */
    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[64];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
