/*
 * Exercises the manager's Excel import of parking places end to end: reaching the import list,
 * adding files from device storage or from the member's stored files, submitting, and fixing a
 * refused row on the result screen. openImport waits until the list shows as many files as the
 * store holds for company 2, and add opens the chooser dialog and taps one of its two ways. The
 * tests check the toasts and rows on screen as well as the car_places rows that the import writes.
 */
package com.app.zsha.parking;

import static com.app.zsha.parking.Steps.leaveFree;
import static com.app.zsha.parking.Steps.list;
import static com.app.zsha.parking.Steps.newCode;
import static com.app.zsha.parking.Steps.next;
import static com.app.zsha.parking.Steps.open;
import static com.app.zsha.parking.Steps.returnTo;
import static com.app.zsha.parking.Steps.row;
import static com.app.zsha.parking.Steps.store;
import static com.app.zsha.parking.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.zuanshi.OAParkingCompanyActivity;
import com.app.zsha.activity.zuanshi.OAParkingImportActivity;
import com.app.zsha.activity.zuanshi.OAParkingImportResultActivity;
import com.app.zsha.activity.zuanshi.OAParkingManageActivity;
import com.app.zsha.activity.zuanshi.ParkingWebFileActivity;
import com.app.zsha.adapter.zuanshi.MyFileAdapter;
import com.app.zsha.oa.activity.OAFileHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.Store;

/**
 * Importing places from Excel files, from the manager's parking screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingImportTest {

    private static OAParkingImportActivity openImport() {
        OAParkingManageActivity manage = open(ParkingManageTest.ADMIN, R.id.entry_parking_manage, OAParkingManageActivity.class);
        manage.findViewById(R.id.importTab).performClick();
        OAParkingImportActivity excels = next(manage, OAParkingImportActivity.class);
        // The list counts as loaded once it shows every member_files row for company 2, so the
        // counts taken later start from a full list.
        int filed = store().where("member_files", f -> Store.text(f, "company_id").equals("2")).size();
        Backend.await(() -> list(excels, R.id.rv).getAdapter().getItemCount() == filed);
        return excels;
    }

    /** "添加", then one of the two ways the chooser offers. */
    private static void add(OAParkingImportActivity excels, int way) {
        excels.findViewById(R.id.right_tv).performClick();
        // way is a view id inside the latest dialog: R.id.take_phone leads to the device file
        // chooser and R.id.local_phone to the member's stored files.
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
    }

    @Test
    public void importsAnUploadedFileAndTheRefusedRowIsFixedOnTheResultScreen() throws Exception {
        // Fresh codes, so the car_places lookups below find only this test's rows.
        String good = newCode();
        String bad = newCode();
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        String name = "cars-" + good + ".xls";
        // Tab-separated text under an .xls name, a header and then two rows: the first names the
        // company in full, the second only by a short form that the import refuses; the last
        // column is written to many_bits_status.
        Files.write(new File(dir, name).toPath(), ("公司名称\t车位编号\t联系电话\t到期时间\t是否多车牌\n"
                + "启明教育咨询有限公司\t" + good + "\t13900000071\t20301231\t2\n"
                + "启明教育\t" + bad + "\t13900000072\t20301231\t1\n").getBytes(StandardCharsets.UTF_8));
        // A non-Excel file is picked alongside the sheet to check that it is turned away with a
        // toast.
        Files.write(new File(dir, "notes.txt").toPath(), "-".getBytes(StandardCharsets.UTF_8));
        // Ten free places so both imported places fit; as the manage tests show, leaveFree(n)
        // makes the total the occupied count plus n.
        leaveFree(10);

        OAParkingImportActivity excels = openImport();
        int before = list(excels, R.id.rv).getAdapter().getItemCount();
        add(excels, R.id.take_phone);
        OAFileHomeActivity chooser = next(excels, OAFileHomeActivity.class);
        ListView files = (ListView) chooser.findViewById(R.id.file_list);
        // Both files are ticked, then the chooser is confirmed with right_tv.
        for (int i = 0; i < files.getCount(); i++) {
            String file = files.getItemAtPosition(i).toString();
            if (file.equals(name) || file.equals("notes.txt")) {
                files.performItemClick(null, i, i);
            }
        }
        chooser.findViewById(R.id.right_tv).performClick();
        returnTo(excels, chooser);
        assertEquals("请上传Excel文件！", ShadowToast.getTextOfLatestToast());
        // Only the .xls is added, and it sits first in the list.
        Backend.await(() -> list(excels, R.id.rv).getAdapter().getItemCount() == before + 1);
        assertEquals(name, text(row(list(excels, R.id.rv), 0), R.id.name));

        excels.findViewById(R.id.tvSubmit).performClick();
        // The result screen starting shows the import has run, so the good place can be looked up
        // in the store.
        Backend.await(() -> shadowOf(excels).peekNextStartedActivity() != null);
        assertNotNull(store().find("car_places", "place_code", good));
        OAParkingImportResultActivity result = next(excels, OAParkingImportResultActivity.class);
        View refused = row(list(result, R.id.rv), 0);
        // The refused row keeps the short company name, the code and the date read from the file,
        // the date turned from its yyyyMMdd form into the shown form.
        assertEquals("启明教育", text(refused, R.id.iTv));
        assertEquals(bad, text(refused, R.id.etNum));
        assertEquals("2030年12月31日", text(refused, R.id.tv));
        refused.findViewById(R.id.iSubmit).performClick();
        // Submitting the row unchanged is refused because the short name matches no company.
        assertEquals("该公司名称不存在", ShadowToast.getTextOfLatestToast());

        // Tapping the name opens the company picker; the company with the full name is chosen and
        // handed back with returnTo.
        refused.findViewById(R.id.iTv).performClick();
        OAParkingCompanyActivity companies = next(result, OAParkingCompanyActivity.class);
        Backend.await(() -> list(companies, R.id.rv).getAdapter().getItemCount() > 0);
        row(list(companies, R.id.rv), Steps.find(list(companies, R.id.rv), R.id.tv, "启明教育咨询有限公司")).performClick();
        returnTo(result, companies);
        row(list(result, R.id.rv), 0).findViewById(R.id.iSubmit).performClick();
        Backend.await(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The result screen finishes once the fixed row is accepted.
        assertEquals(true, result.isFinishing());
        JsonObject fixed = store().find("car_places", "place_code", bad);
        // company_id 7 belongs to the company picked by its full name; many_bits_status and the
        // expiry come from the file's row.
        assertEquals("7", Store.text(fixed, "company_id"));
        assertEquals("1", Store.text(fixed, "many_bits_status"));
        assertEquals(Steps.day(2030, 12, 31), Store.text(fixed, "expire_time"));
    }

    @Test
    public void filesAnExcelFileFromMyFilesIntoTheImportList() {
        // Logs in before the member_files rows are inserted; openImport logs in again.
        Backend.login(ParkingManageTest.ADMIN, "123456");
        String name = "plan-" + newCode() + ".xlsx";
        for (String file : new String[]{name, "memo.txt"}) {
            JsonObject row = new JsonObject();
            // Two rows for member 3, an Excel file and a text file, time stamped in seconds.
            row.addProperty("member_id", "3");
            row.addProperty("name", file);
            row.addProperty("time", System.currentTimeMillis() / 1000);
            store().insert("member_files", row);
        }
        OAParkingImportActivity excels = openImport();
        int before = list(excels, R.id.rv).getAdapter().getItemCount();
        add(excels, R.id.local_phone);
        ParkingWebFileActivity mine = next(excels, ParkingWebFileActivity.class);
        // The ListView is the first child of the R.id.list container.
        ListView list = (ListView) ((ViewGroup) mine.findViewById(R.id.list)).getChildAt(0);
        Backend.await(() -> list.getAdapter().getCount() > 2);
        // The adapter is wrapped in a HeaderViewListAdapter, whose count includes header and
        // footer views, so the files themselves are read from the wrapped MyFileAdapter.
        MyFileAdapter adapter = (MyFileAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        mine.findViewById(R.id.file_btn_submit).performClick();
        // Submitting with no file chosen is refused.
        assertEquals("请选择Excel文件", ShadowToast.getTextOfLatestToast());

        int position = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No .txt file may be listed; the position of the new .xlsx is kept, and the last
            // match wins.
            assertFalse(adapter.getItem(i).name.endsWith(".txt"));
            position = adapter.getItem(i).name.equals(name) ? i : position;
        }
        // The view the adapter builds for that position is clicked to choose the file.
        adapter.getView(position, null, list).performClick();
        mine.findViewById(R.id.file_btn_submit).performClick();
        returnTo(excels, mine);
        Backend.await(() -> list(excels, R.id.rv).getAdapter().getItemCount() == before + 1);
        assertEquals(name, text(row(list(excels, R.id.rv), 0), R.id.name));
    }
}
