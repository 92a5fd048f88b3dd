/*
 * Walks the create-company form, opened from its workbench entry, through each refusal in the
 * order submit checks them, then completes it and checks the stored company. The category and
 * address both come from child activities. Their recorded results are fed back with receiveResult,
 * because Robolectric does not deliver results by itself. submitExpecting clicks submit and
 * compares the latest toast, so each step fills exactly the piece the previous refusal named.
 */
package com.app.zsha.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.LocationMapActivity;
import com.app.zsha.shop.activity.CompanyCategoryActivity;
import com.app.zsha.shop.activity.CreateFeeCompanyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateCompanyTest {

    private static void submitExpecting(CreateFeeCompanyActivity create, String message) {
        create.findViewById(R.id.submit_btn).performClick();
        // Only the latest toast is compared, so each refusal is expected to show a new toast.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMissingPieceIsRefusedInTurnThenTheCompanyIsCreatedInThePickedCategory() {
        CreateFeeCompanyActivity create = Robolectric.buildActivity(CreateFeeCompanyActivity.class,
                WorkbenchScreensTest.workbenchEntry(R.id.entry_create_company)).setup().get();
        // The nanoTime suffix makes the name unique, so the lookup by name at the end finds this
        // run's company and not one left by an earlier run.
        String name = "晨光咨询" + System.nanoTime();

        submitExpecting(create, "您尚未填写名称！");
        ((EditText) create.findViewById(R.id.company_name_et)).setText(name);
        submitExpecting(create, "您尚未选择类别！");

        create.findViewById(R.id.check_type_tv).performClick();
        Intent pickIntent = shadowOf(create).getNextStartedActivity();
        CompanyCategoryActivity categories = Robolectric.buildActivity(CompanyCategoryActivity.class, pickIntent).setup().get();
        ListView list = (ListView) categories.findViewById(R.id.list_view);
        Backend.await(() -> list.getAdapter().getCount() == 3);
        // Row 1 of the three categories is picked; its name becomes the button text, and its
        // class_id "32" is what ends up stored.
        list.performItemClick(null, 1, 1);
        shadowOf(create).receiveResult(pickIntent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("咨询培训", ((TextView) create.findViewById(R.id.check_type_tv)).getText().toString());

        ((CheckBox) create.findViewById(R.id.check_box)).setChecked(false);
        submitExpecting(create, "您尚未勾选同意星河湾服务协议！");
        ((CheckBox) create.findViewById(R.id.check_box)).setChecked(true);
        submitExpecting(create, "请选择详细地址");

        // The property is set only while the map screen starts and loads, then cleared so later
        // tests do not see it; the city part of its value becomes the selected address text.
        System.setProperty("amap.location", "22.54,114.06,深圳市");
        create.findViewById(R.id.selectAddressTv).performClick();
        Intent mapIntent = shadowOf(create).getNextStartedActivity();
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, mapIntent).setup().get();
        Backend.await(() -> true);
        System.clearProperty("amap.location");
        // right_tv on the map confirms the location, and its result is then handed back to the
        // form.
        map.findViewById(R.id.right_tv).performClick();
        shadowOf(create).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("深圳市", ((TextView) create.findViewById(R.id.selectAddressTv)).getText().toString());
        // The city alone is not enough; the detail field must also be filled.
        submitExpecting(create, "请输入详细地址");

        ((EditText) create.findViewById(R.id.inputAddressTv)).setText("科技园1栋");
        create.findViewById(R.id.submit_btn).performClick();
        // A successful create finishes the form, so the success toast is read only after that.
        Backend.await(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject company = Backend.server.store().find("companies", "company_name", name);
        assertEquals("32", company.get("class_id").getAsString());
        // The stored address joins the selected city and the typed detail with one space.
        assertEquals("深圳市 科技园1栋", company.get("address").getAsString());
    }
}
