/*
 * Table and column names, plus the database file name and schema version, that the package's
 * SQLite helper builds its CREATE TABLE statements from. Changing a name here changes new schemas
 * and every query that uses the constant together. An existing database keeps its old columns,
 * because onCreate runs only for a new file. Interface fields are implicitly public static final,
 * so the nested interfaces and final classes work the same way.
 */
package com.app.zsha.common;

/**
 * Package-private, so only code in com.app.zsha.common can reach these names.
 */
class DatabaseConstants {

    /**
     * Changing the file name makes Android open a fresh database and run onCreate, leaving the old
     * file's data behind.
     */
    public static final String dbName = "hph_v2.db";

    /**
     * Passed to SQLiteOpenHelper; raising it makes an installed database run onUpgrade from its
     * stored version. With value 3, a database at version 1 runs steps 1 and 2 and then stops.
     */
    public static final int dbVersion = 3;

    /**
     * Differs only in case from the tables' userid columns, which SQLite treats as the same
     * identifier.
     */
    public interface UserIdColumn {
        String userId = "userId";
    }

    /**
     * The helper keys banner rows on id alone, so one id can hold only one park's row; isWeb is a
     * NOT NULL integer flag.
     */
    public interface BannerTable {
        String tableName = "t_banner";
        String id = "id";
        String parkId = "parkId";
        String name = "name";
        String path = "path";
        String code = "code";
        String image = "image";
        String isWeb = "isWeb"; //判断是否是网页链接
        String extend = "extend"; //扩展参数
        String position = "position"; //位置
    }

    /**
     * The helper keys this table on parkId plus funcode, so each park lists a function code once.
     */
    public interface HomeCodeTable {
        String tableName = "homeCode";
        String parkId = "parkId";
        String funCode = "funcode";
        String funName = "funname";
        String position = "position";
    }

    /**
     * Keyed on origin plus terminal, so a repeated search of the same pair cannot add a second
     * row.
     */
    public interface RouteHistoryTable {
        String tableName = "routeHistory";
        String origin = "origin";
        String terminal = "terminal";
        String searchTime = "searchTime";
    }

    public interface CityTable {
        String tableName = "city";
        String name = "name";
        String code = "code";
        String fullSpell = "fullSpell";
        String simpleSpell = "simpleSpell";
    }

    /**
     * Keyed by goodsid alone. When an insert omits them, count and purchaseQuantity default to 0,
     * and quota and supply default to -1.
     */
    public interface GoodsTable {
        String tableName = "goods";
        String goodsId = "goodsid"; //商品id 商品的唯一标识
        String goodsNum = "goodsnum"; //货号
        String goods= "goods";
        String count = "count"; //数量 默认为0
        String image = "image"; //商品图片
        String name = "name"; //名称
        String shopName= "shopname"; //商家名称
        String onlineUnitPrice2 = "onlineunitprice2"; //零售指导价
        String shopId = "shopid";
        String purchaseQuantity = "purchaseQuantity"; //购买数量 默认为0
        String quota = "quota"; //限额 默认为-1
        String yPrice = "yprice"; //促销价
        String payWay = "payway";
        String minPrice = "minprice"; //最低起送价
        String supply = "supply"; //供应商id 默认为-1
        String nature = "nature"; //商家性质
        String shopType = "shoptype"; //商家类型
        String parkId = "parkId";//园区ID
    }

    /**
     * One row per user: the helper makes userid the primary key, with message and type stored
     * beside it.
     */
    public static final class MessageTable {
        public static final String tableName = "message_table";
        public static final String userId = "userid";
        public static final String type = "type"; // 消息类型
        public static final String message = "message";
    }

    /**
     * This and the four camera tables below share one layout: an autoincrement id, so one user can
     * own many rows, plus the user id and a deviceinfo text value.
     */
    public static final class ShareCameraTable {
        public static final String tableName = "oa_share_camera_device_info";
        public static final String id = "id";
        public static final String userId = "userid";
        public static final String deviceInfo = "deviceinfo";
    }

    public static final class NearPublicCameraTable {
        public static final String tableName = "near_public_camera_info";
        public static final String id = "id";
        public static final String userId = "userid";
        public static final String deviceInfo = "deviceinfo";
    }

    public static final class AttentionCameraTable {
        public static final String tableName = "my_attention_camera_info";
        public static final String id = "id";
        public static final String userId = "userid";
        public static final String deviceInfo = "deviceinfo";
    }


    public static final class SharedCameraTable {
        public static final String tableName = "my_shared_camera_info";
        public static final String id = "id";
        public static final String userId = "userid";
        public static final String deviceInfo = "deviceinfo";
    }

    public static final class CreateCameraTable {
        public static final String tableName = "my_create_camera_info";
        public static final String id = "id";
        public static final String userId = "userid";
        public static final String deviceInfo = "deviceinfo";
    }
    /**
     * Names for a second goods table keyed by goods_id; goods_num defaults to 1 there, while count
     * in GoodsTable defaults to 0.
     */
    public static final class GoodsZjzTable {
        public static final String tableName = "goods_zjz";
        public static final String goodsId = "goods_id";
        public static final String goodsName = "goods_name";
        public static final String goodsPrice = "goods_price";
        public static final String goodsPayPrice = "goods_pay_price";
        public static final String goodsNum = "goods_num";
        public static final String discount = "discount";
        public static final String card = "card";
        public static final String logo = "logo";
        public static final String logoX = "logo_x";
        public static final String logoY = "logo_y";
        public static final String goodsContent= "goods_content";
        public static final String addTime = "add_time";
        public static final String storeId = "store_id";
        public static final String storeName = "store_name";
        public static final String gcId = "gc_id";
        public static final String storage = "storage";
        public static final String salesNum = "salenum";
        public static final String commentNum = "comment_num";
        public static final String checked = "checked";
    }
    /**
     * The same layout as the camera tables above, plus a companyid column.
     */
    public static final class CameraDeviceTable {
        public static final String tableName = "camera_device_info";
        public static final String id = "id";
        public static final String userId = "userid";
        public static final String companyId = "companyid";
        public static final String deviceInfo = "deviceinfo";
    }

    /**
     * The contacts, moments and stranger tables each hold one text value per user, keyed by
     * userid.
     */
    public static final class ContactsTable {
        public static final String tableName = "communication_contacts";
        public static final String userId = "userid";
        public static final String contacts = "contacts";
    }
    public static final class MomentsTable {
        public static final String tableName = "communication_moments";
        public static final String userId = "userid";
        public static final String moments = "moments";
    }

    public static final class StrangerTable {
        public static final String tableName = "communication_stranger";
        public static final String userId = "userid";
        public static final String stranger = "stranger";
    }

    /**
     * The helper adds BaseColumns._ID as an autoincrement key, so alarm_id need not be unique; all
     * four named fields are NOT NULL integers.
     */
    public static final class AlarmTable {
        public static final String tableName = "oa_alarm";
        public static final String alarmId = "alarm_id";
        public static final String hour = "hour";
        public static final String minute = "minute";
        public static final String flag = "flag";
    }
    /**
     * Here id maps to "_id", stored as a text primary key rather than an autoincrement number, and
     * every column is NOT NULL.
     */
    public static final class DownloadTable {
        public static final String tableName = "oa_download";
        public static final String id = "_id"; // 文件id
        public static final String name = "name"; // 文件名称
        public static final String url = "url"; // 文件下载路径
        public static final String uri = "uri"; // 文件本地存储路径
        public static final String type = "type"; // 文件类型
    }
    public static final class LeaveMessageTable {
        public static final String tableName = "t_leave_message";
        public static final String userId = "userid";
        public static final String id = "id";
        public static final String time = "time";
        public static final String createTime = "createtime";
        public static final String type = "type";
        public static final String content = "content";
    }

}
