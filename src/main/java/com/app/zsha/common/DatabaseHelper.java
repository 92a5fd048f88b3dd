/*
 * Creates and upgrades the app's SQLite database from the names in DatabaseConstants. Android
 * calls onCreate once for a new file, which builds every table at the current version in one pass.
 * It calls onUpgrade when the stored version is lower than dbVersion. onUpgrade handles one
 * version per call, runs the table creation tied to that version, then calls itself with the next
 * version until it reaches the target. Each create method issues one CREATE TABLE through execSQL
 * and shares no state with the others.
 */
package com.app.zsha.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.app.zsha.common.DatabaseConstants.GoodsTable;
import com.app.zsha.common.DatabaseConstants.GoodsZjzTable;

class DatabaseHelper extends SQLiteOpenHelper {

    private boolean enabled = true;

    /**
     * Only records the name and version. SQLiteOpenHelper opens the file, and so calls onCreate or
     * onUpgrade, on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DatabaseConstants.dbName, null, DatabaseConstants.dbVersion);
        Log.e("---DaoHelper","DaoHelper");
    }

    /**
     * No statement here refers to another table, so the order does not change the resulting
     * schema. SQLiteOpenHelper runs onCreate inside a transaction, so an exception from any one
     * statement rolls back every table and leaves the version unset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createHomeCodeTable(db);
        createBannerTable(db);
        createRouteHistoryTable(db);
        createCityTable(db);
        createGoodsTable(db);
        createGoodsZjzTable(db);
        createOaDownloadTable(db);
        createOaAlarmTable(db);
        createCommunicationContactsTable(db);
        createCommunicationMomentsTable(db);
        createMessageTable(db);
        createCommunicationStrangerTable(db);
        createCameraDeviceInfoTable(db);
        createMyCreateCameraInfoTable(db);
        createMySharedCameraInfoTable(db);
        createMyAttentionCameraInfoTable(db);
        createNearPublicCameraInfoTable(db);
        createOaShareCameraDeviceInfoTable(db);
        Log.e("---DaoHelper---onCreate","onCreate");
    }

    /**
     * userid is the primary key, so each user has at most one stranger row; a second plain insert
     * for the same user fails on the key.
     */
    private void createCommunicationStrangerTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.StrangerTable.tableName + "(" +
                DatabaseConstants.StrangerTable.userId + " VARCHAR(32) NOT NULL, " +
                DatabaseConstants.StrangerTable.stranger + " VARCHAR " + ", " +
                "PRIMARY KEY (" + DatabaseConstants.StrangerTable.userId + ")" +
                ")");
    }

    /**
     * The same one-row-per-user layout as the stranger table, holding the contacts text.
     */
    private void createCommunicationContactsTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.ContactsTable.tableName + " (" +
                DatabaseConstants.ContactsTable.userId + " VARCHAR(32) NOT NULL, " +
                DatabaseConstants.ContactsTable.contacts + " VARCHAR " + ", " +
                "PRIMARY KEY (" + DatabaseConstants.ContactsTable.userId + ")" +
                ")");
    }

    private void createCommunicationMomentsTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.MomentsTable.tableName + " (" +
                DatabaseConstants.MomentsTable.userId + " VARCHAR(32) NOT NULL, " +
                DatabaseConstants.MomentsTable.moments + " VARCHAR " + ", " +
                "PRIMARY KEY (" + DatabaseConstants.MomentsTable.userId + ")" +
                ")");
    }

    /**
     * Also keyed by userid alone, so type does not separate rows: a user holds one message row
     * whatever its type.
     */
    private void createMessageTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.MessageTable.tableName + " (" +
                DatabaseConstants.MessageTable.userId + " VARCHAR(32) NOT NULL, " +
                DatabaseConstants.MessageTable.message + " VARCHAR " + "," +
                DatabaseConstants.MessageTable.type + " VARCHAR(32) " +
                ", PRIMARY KEY (" + DatabaseConstants.MessageTable.userId + ") " +
                ")");
    }

    /**
     * Rows get an autoincrement integer key, so one user can have many devices; userid is NOT
     * NULL, while companyid and deviceinfo may be null.
     */
    private void createCameraDeviceInfoTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.CameraDeviceTable.tableName + " (" +
                "\u3000" + DatabaseConstants.CameraDeviceTable.id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DatabaseConstants.CameraDeviceTable.userId + " VARCHAR(32) NOT NULL, " +
                DatabaseConstants.CameraDeviceTable.companyId + " VARCHAR" +
                "," + DatabaseConstants.CameraDeviceTable.deviceInfo + " VARCHAR " +
                ")");
    }

    /**
     * The same layout as the device table without companyid: an autoincrement key, a required
     * userid and optional deviceinfo text.
     */
    private void createMyCreateCameraInfoTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.CreateCameraTable.tableName + " (" +
                "\u3000" + DatabaseConstants.CreateCameraTable.id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DatabaseConstants.CreateCameraTable.userId + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.CreateCameraTable.deviceInfo + " VARCHAR " +
                ")");
    }

    /**
     * Also called by onUpgrade at step 7. The statement has no IF NOT EXISTS, so if the table
     * already exists execSQL throws, and onUpgrade's catch logs the error and goes on.
     */
    private void createMySharedCameraInfoTable(SQLiteDatabase db){
        Log.e("---","createMySharedDeviceInfoCarsh");
        db.execSQL("CREATE TABLE " + DatabaseConstants.SharedCameraTable.tableName + " (" +
                "\u3000" + DatabaseConstants.SharedCameraTable.id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DatabaseConstants.SharedCameraTable.userId + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.SharedCameraTable.deviceInfo + " VARCHAR " +
                ")");

        Log.e("---","createMySharedDeviceInfoCarsh--end");
    }

    private void createMyAttentionCameraInfoTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.AttentionCameraTable.tableName + " (" +
                "\u3000" + DatabaseConstants.AttentionCameraTable.id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DatabaseConstants.AttentionCameraTable.userId + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.AttentionCameraTable.deviceInfo + " VARCHAR " +
                ")");
    }

    private void createNearPublicCameraInfoTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.NearPublicCameraTable.tableName + " (" +
                "\u3000" + DatabaseConstants.NearPublicCameraTable.id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DatabaseConstants.NearPublicCameraTable.userId + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.NearPublicCameraTable.deviceInfo + " VARCHAR " +
                ")");
    }

    /**
     * Also called by onUpgrade at step 12, with the same catch-and-continue handling.
     */
    private void createOaShareCameraDeviceInfoTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DatabaseConstants.ShareCameraTable.tableName + " (" +
                "\u3000" + DatabaseConstants.ShareCameraTable.id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DatabaseConstants.ShareCameraTable.userId + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.ShareCameraTable.deviceInfo + " VARCHAR " +
                ")");
    }

    /**
     * code is the primary key. SQLite gives VARCHAR(32) TEXT affinity and ignores the 32, so no
     * length limit applies to these columns.
     */
    private void createCityTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DatabaseConstants.CityTable.tableName + " (" +
                DatabaseConstants.CityTable.code + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.CityTable.name + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.CityTable.fullSpell + " LONG(16) not null" +
                ", " + DatabaseConstants.CityTable.simpleSpell + " VARCHAR(32) NOT NULL" +
                ", " + "PRIMARY KEY (" + DatabaseConstants.CityTable.code + ")" +
                ")");
    }

    /**
     * The composite key allows one row per origin and terminal pair. SQLite gives the LONG(16)
     * type NUMERIC affinity, because the name contains none of INT, CHAR, CLOB, TEXT, BLOB, REAL,
     * FLOA or DOUB.
     */
    private void createRouteHistoryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DatabaseConstants.RouteHistoryTable.tableName + " (" +
                DatabaseConstants.RouteHistoryTable.origin + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.RouteHistoryTable.terminal + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.RouteHistoryTable.searchTime + " LONG(16) not null" +
                ", " + "PRIMARY KEY (" + DatabaseConstants.RouteHistoryTable.origin + ", " + DatabaseConstants.RouteHistoryTable.terminal + ")" +
                ")");
    }

    /**
     * parkId plus funcode form the key, so each park can list a function code once; funname is the
     * only column that may be null.
     */
    private void createHomeCodeTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DatabaseConstants.HomeCodeTable.tableName + " (" +
                DatabaseConstants.HomeCodeTable.parkId + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.HomeCodeTable.funCode + " INTEGER(10) NOT NULL" +
                ", " + DatabaseConstants.HomeCodeTable.funName + " VARCHAR(32) " +
                ", " + DatabaseConstants.HomeCodeTable.position + " INTEGER(10) NOT NULL" +
                ", " + "PRIMARY KEY (" + DatabaseConstants.HomeCodeTable.parkId + ", " + DatabaseConstants.HomeCodeTable.funCode + ")" +
                ")");
    }

    /**
     * Keyed by id alone even though parkId is stored, so inserting a banner id already saved for
     * another park conflicts. parkId, id, name and isWeb are NOT NULL with no default, so every
     * insert must set them.
     */
    private void createBannerTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DatabaseConstants.BannerTable.tableName + " (" +
                DatabaseConstants.BannerTable.parkId + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.BannerTable.id + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.BannerTable.name + " VARCHAR(32) NOT NULL" +
                ", " + DatabaseConstants.BannerTable.path + " VARCHAR(255)" +
                ", " + DatabaseConstants.BannerTable.code + " INTEGER(3)" +
                ", " + DatabaseConstants.BannerTable.image + " VARCHAR(255)" +
                ", " + DatabaseConstants.BannerTable.isWeb + " INTEGER(1) NOT NULL" +
                ", " + DatabaseConstants.BannerTable.extend + " INTEGER(255)" +
                ", " + DatabaseConstants.BannerTable.position + " INTEGER(2)" +
                ", " + "PRIMARY KEY (" + DatabaseConstants.BannerTable.id + ") " +
                ")");
    }

    /**
     * Only parkId, shopid and goodsid are required; other columns left out of an insert take their
     * defaults, 0 for counts and prices and -1 for quota and supply. Keyed by goodsid alone, so
     * one goods id holds one row across all shops and parks. SQLite gives DOUBLE(16) REAL affinity
     * and INTEGER(10) INTEGER affinity.
     */
    private void createGoodsTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + GoodsTable.tableName + " (" +
                GoodsTable.parkId + " VARCHAR(32) NOT NULL" +//园区ID
                ", " + GoodsTable.shopId + " VARCHAR(64) NOT NULL" +//商家id
                ", " + GoodsTable.goodsId + " VARCHAR(64) NOT NULL" +//商品id 商品的唯一标识
                ", " + GoodsTable.goodsNum + " VARCHAR(16)" + //货号
                ", " + GoodsTable.goods+ " INTEGER(10) DEFAULT 0" +
                ", " + GoodsTable.count + " INTEGER(10) DEFAULT 0" +//数量 默认为0
                ", " + GoodsTable.image + " VARCHAR(32)" +//商品图片
                ", " + GoodsTable.name + " VARCHAR(32)" +//名称
                ", " + GoodsTable.shopName + " VARCHAR(32)" +//商家名称
                ", " + GoodsTable.onlineUnitPrice2 + " DOUBLE(16) DEFAULT 0" +//零售指导价
                ", " + GoodsTable.purchaseQuantity + " INTEGER(10) DEFAULT 0" + //购买数量 默认为0
                ", " + GoodsTable.quota + " INTEGER(16) DEFAULT -1" + //限额 默认为-1
                ", " + GoodsTable.yPrice + " DOUBLE(16) DEFAULT 0" + //促销价
                ", " + GoodsTable.payWay + " VARCHAR(16)" +
                ", " + GoodsTable.minPrice + " DOUBLE(16) DEFAULT 0" + //最低起送价
                ", " + GoodsTable.supply + " INTEGER(32) DEFAULT -1" + //供应商id 默认为-1
                ", " + GoodsTable.nature + " INTEGER(10) DEFAULT 0" + //商家性质
                ", " + GoodsTable.shopType + " INTEGER(10) DEFAULT 0" +//商家类型
                ", " + "PRIMARY KEY (" + GoodsTable.goodsId + ")" +
                ")");
    }

    /**
     * Only goods_id and goods_name are required; goods_num defaults to 1, and the prices are
     * stored as text rather than numbers.
     */
    private void createGoodsZjzTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + GoodsZjzTable.tableName + " (" +
                GoodsZjzTable.goodsId + " INTEGER(32) NOT NULL" +
                ", " + GoodsZjzTable.goodsName + " VARCHAR(64) NOT NULL" +
                ", " + GoodsZjzTable.goodsPrice + " VARCHAR(16) " +
                ", " + GoodsZjzTable.goodsPayPrice + " VARCHAR(16) " +
                ", " + GoodsZjzTable.goodsNum + " INTEGER(10) DEFAULT 1" +
                ", " + GoodsZjzTable.discount + " VARCHAR(2)" +
                ", " + GoodsZjzTable.card + " VARCHAR(2)" +
                ", " + GoodsZjzTable.logo + " VARCHAR(64)" +
                ", " + GoodsZjzTable.logoX + " VARCHAR(10)" +
                ", " + GoodsZjzTable.logoY + " VARCHAR(10)" +
                ", " + GoodsZjzTable.goodsContent + " VARCHAR(100)" +
                ", " + GoodsZjzTable.addTime + " VARCHAR(32)" +
                ", " + GoodsZjzTable.storeId + " INTEGER(32)" +
                ", " + GoodsZjzTable.storeName + " VARCHAR(50)" +
                ", " + GoodsZjzTable.gcId + " INTEGER(16)" +
                ", " + GoodsZjzTable.storage + " INTEGER(16)" +
                ", " + GoodsZjzTable.salesNum+ " INTEGER(16)" +
                ", " + GoodsZjzTable.commentNum+ " INTEGER(16)" +
                ", " + GoodsZjzTable.checked + " INTEGER(1)" +
                ", " + "PRIMARY KEY (" + GoodsZjzTable.goodsId + ")" +
                ")");
    }

    /**
     * A worked case with dbVersion 3 and a stored version of 1: the call with 1 creates the banner
     * table, the call with 2 matches no case, and the call with 3 returns at the guard. The
     * recursion depth therefore equals the version gap. The finally block recurses even when a
     * step throws, so a failed step is skipped and later steps still run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("---onUpgrade", "onUpgrade" + oldVersion + "," + newVersion);
        // Stops the recursion: once oldVersion reaches newVersion, there is no step left to run.
        if (newVersion <= oldVersion) {
            return;
        }

        // step one version at a time, each step creating the table added in it
        try {
            // Each case names the version being left, so case 1 runs while moving from 1 to 2; a
            // version with no case adds nothing.
            switch (oldVersion) {
                case 1:
                    createBannerTable(db);
                    break;
                case 7:
                    createMySharedCameraInfoTable(db);
                    break;
                case 12:
                    createOaShareCameraDeviceInfoTable(db);
                    break;
            }
            Log.e("---onUpgrade--try---", "onUpgrade" + oldVersion + "," + newVersion);
        } catch (RuntimeException e) {
            Log.i(DatabaseConstants.dbName, e.getMessage());
        } finally {
            onUpgrade(db, oldVersion + 1, newVersion);
        }
    }


    /**
     * Every column is NOT NULL with no default, so an insert must supply all five; _id is a text
     * key, not an autoincrement number.
     */
    private void createOaDownloadTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DatabaseConstants.DownloadTable.tableName + " ("
                + DatabaseConstants.DownloadTable.id + " VARCHAR(32) NOT NULL" + ", "
                + DatabaseConstants.DownloadTable.name + " VARCHAR(32) NOT NULL" + ", "
                + DatabaseConstants.DownloadTable.url + " VARCHAR(32) NOT NULL" + ", "
                + DatabaseConstants.DownloadTable.uri + " VARCHAR(32) NOT NULL" + ", "
                + DatabaseConstants.DownloadTable.type + " VARCHAR(32) NOT NULL" + ", "
                + "PRIMARY KEY (" + DatabaseConstants.DownloadTable.id + ") "
                + ")");
    }

    /**
     * BaseColumns._ID is the "_id" column, an autoincrement key here, so alarm_id values may
     * repeat across rows; the other four columns are required integers.
     */
    private void createOaAlarmTable(SQLiteDatabase db) {
        db.execSQL("create table "
                + DatabaseConstants.AlarmTable.tableName
                + " ("
                + BaseColumns._ID
                + " integer primary key autoincrement, "
                + DatabaseConstants.AlarmTable.alarmId + " integer not null, "
                + DatabaseConstants.AlarmTable.hour + " integer not null, "
                + DatabaseConstants.AlarmTable.minute + " integer not null, "
                + DatabaseConstants.AlarmTable.flag + " integer not null" + ")");
    }
}
