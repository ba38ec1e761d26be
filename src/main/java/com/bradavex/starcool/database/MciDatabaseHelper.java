/*
 * Defines the SQLite schema of the app database mciDb and keeps existing installs in step with it.
 * SQLiteOpenHelper calls onCreate when no database file exists, building every table at its
 * current shape. It calls onUpgrade when the stored version is lower than DATABASE_VERSION, where
 * each block compares oldVersion with a version constant and adds only what came after it. Table
 * definitions therefore appear twice, and a change to a table in onCreate needs a matching step in
 * onUpgrade and a higher DATABASE_VERSION.
 */
package com.bradavex.starcool.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

public class MciDatabaseHelper extends SQLiteOpenHelper {
    private static final String LOG = "MciDatabaseHelper";
    /**
     * Passed to SQLiteOpenHelper. Raising it is what makes onUpgrade run on devices that already
     * have the database, and a stored version above it makes opening fail through the default
     * onDowngrade.
     */
    private static final int DATABASE_VERSION = 5;
    private static final int INITIAL_VERSION = 1;
    private static final int BAIDU_APP_NAME_VERSION = 2;
    private static final int WARRANTY_MULTI_IMAGE_VERSION = 3;
    private static final int WARRANTY_CLAIM_VERSION = 4;
    private static final int WARRANTY_CLAIM_DRAFT = 5;
    /**
     * Set one above DATABASE_VERSION, so the oldVersion check that uses it in onUpgrade holds for
     * every upgrade up to version 5.
     */
    private static final int CONNECTION_HISTORY_VERSION = 6;

    public static final String CURRENT_VERSION_2_4 = "2.4";
    public static final String CURRENT_VERSION_3_0_2 = "3.0.2";

    // Database Name
    public static final String DATABASE_NAME = "mciDb";
    /**
     * Set only by the single-argument constructor; the five-argument one leaves it null.
     */
    Context context;

    /**
     * Opens the same mciDb file as the other constructor, but lets the caller choose the cursor
     * factory, schema version and error handler.
     */
    public MciDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, factory, version, errorHandler);
    }

    /**
     * Used by DBAdapter, and fixes the schema version at DATABASE_VERSION.
     */
    public MciDatabaseHelper(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = mContext;
    }

    /**
     * Runs once, inside a transaction that SQLiteOpenHelper opens, when the database file is new;
     * a failing statement rolls back every table, and onUpgrade is not called for a fresh install.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("Oncreate","MCIDatabaseHelper");
        db.execSQL("CREATE TABLE warranty_items(id INTEGER PRIMARY KEY" +
                ",Name TEXT " +
                ",ItemId TEXT " +
                ",Description TEXT " +
                ",info TEXT )");

        // Rows inserted without the two notification columns get -1 in both, so readers must
        // expect -1 as well as values that were set.
        db.execSQL("CREATE TABLE mci_info(id INTEGER PRIMARY KEY" +
                ",language TEXT " +
                ",notification_accepted INTEGER DEFAULT -1" +
                ",notification_shown INTEGER DEFAULT -1)");

        // read starts at 0 for each new inbox row unless the insert supplies a value.
        db.execSQL("CREATE TABLE inbox(id INTEGER PRIMARY KEY" +
                ",NAME TEXT " +
                ",noti_date TEXT " +
                ",noti_link TEXT " +
                ",type TEXT " +
                ",LANGUAGE TEXT " +
                ",content TEXT " +
                ",NotificationStatus TEXT " +
                ",noti_id TEXT " +
                ",savedDate TEXT " +
                ",master_inbox_id TEXT " +
                ",read INTEGER DEFAULT 0 " +
                ",email TEXT )");

        // No primary key or unique column, so the same alarm code inserted twice is stored as two
        // rows.
        db.execSQL("CREATE TABLE alarm_codes(alarm_code TEXT " +
                ",alarm_code_id INTEGER " +
                ",alarm_status INTEGER " +
                ",AlarmTitle TEXT " +
                ",alarm_type TEXT " +
                ",cause TEXT " +
                ",criteria TEXT " +
                ",description TEXT " +
                ",imageUrl TEXT " +
                ",languageiso TEXT " +
                ",lastModifiedTime TEXT " +
                ",name TEXT " +
                ",pdf_link TEXT " +
                ",troubleshooting TEXT " +
                ",video_link TEXT )");

        // ImageList must stay in this definition because onUpgrade adds it with ALTER TABLE only
        // for databases older than version 3.
        db.execSQL("CREATE TABLE warranty_items2(id INTEGER PRIMARY KEY" +
                ",Description TEXT " +
                ",ItemId TEXT " +
                ",LargeImageURL TEXT " +
                ",LastModifiedDateTime TEXT " +
                ",ImageModifiedTime TEXT " +
                ",Name TEXT " +
                ",ItemStatus TEXT " +
                ",ImageList TEXT " +
                ",ThumbnailImageURL TEXT )");


        db.execSQL("CREATE TABLE service_guides(guide_master_id TEXT " +
                ",guide_type TEXT " +
                ",language TEXT " +
                ",link TEXT " +
                ",name TEXT " +
                ",service_guide_id TEXT " +
                ",status TEXT " +
                ",local_file_path TEXT " +
                ",lastModifiedTime TEXT " +
                ",isUpdated INTEGER )");


        db.execSQL("CREATE TABLE b2bUnit(addresses TEXT " +
                ",b2bUnitId TEXT " +
                ",companyId TEXT " +
                ",itemStatus TEXT " +
                ",lastModifiedTime TEXT " +
                ",maerskline TEXT " +
                ",onlyMaerskline TEXT " +
                ",unitName TEXT " +
                ",updateStatus TEXT )");

        // recordId INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without recordId gets
        // the next number, and an insert that reuses an existing recordId fails.
        db.execSQL("CREATE TABLE serial_num_pattern(itemId TEXT " +
                ",itemName TEXT " +
                ",itemStatus TEXT " +
                ",lastModifiedTime TEXT " +
                ",patternId TEXT " +
                ",patternName TEXT " +
                ",patternRegEx TEXT " +
                ",recordId INTEGER PRIMARY KEY " +
                ",samplePattern TEXT " +
                ",updateStatus INTEGER )");


        // The draft and claim tables share the container, part, location and repair columns; only
        // the draft has confirmed_parts_list and is_info_completed, and only claims store a date.
        db.execSQL("CREATE TABLE warranty_check_draft(id INTEGER PRIMARY KEY" +
                ",container_no TEXT " +
                ",part_id TEXT " +
                ",user_location TEXT " +
                ",about_repair TEXT " +
                ",part_details TEXT " +
                ",confirmed_parts_list TEXT " +
                ",is_info_completed TEXT " +
                ",value TEXT )");

        db.execSQL("CREATE TABLE warranty_claims(id INTEGER PRIMARY KEY" +
                ",container_no TEXT " +
                ",part_id TEXT " +
                ",date TEXT " +
                ",user_location TEXT " +
                ",about_repair TEXT " +
                ",part_details TEXT " +
                ",value TEXT )");

        db.execSQL("CREATE TABLE refrigerantItems(itemId TEXT " +
                ",itemName TEXT " +
                ",isRefrigerantItem TEXT " +
                ",refQtyMax TEXT " +
                ",refQtyMin TEXT " +
                ",refQtySteps TEXT " +
                ",updateStatus TEXT " +
                ",itemStatus TEXT " +
                ",lastModifiedTime TEXT )");

        // containerNumber is the key, so saving a container number that is already stored fails;
        // through DBAdapter.saveRecord that failure comes back as 0.
        db.execSQL("CREATE TABLE container_details(containerNumber TEXT PRIMARY KEY" +
                ",containerIsActive TEXT " +
                " ,containerDeliveryDate TEXT " +
                ",containerInstallationDate TEXT " +
                ",containerClaimType TEXT " +
                ",containerOwnerId TEXT )");


        db.execSQL("CREATE TABLE userLocationDetails(employeeId TEXT " +
                ",b2bUnitId TEXT " +
                ",address TEXT " +
                ",addressId TEXT " +
                ",b2bUnitAddressPK TEXT " +
                ",eBusinessOption TEXT " +
                ",claimViaEmail TEXT " +
                ",customerId TEXT " +
                ",approvarEmailId TEXT " +
                ",claimEmail TEXT )");

        // connection_history and connected_container have matching columns, except that the first
        // has disconnected_date and the second has an id column.
        db.execSQL("CREATE TABLE connection_history(container_number TEXT " +
                ",connected_date TEXT " +
                ",datalog_download_status TEXT " +
                ",datalog_download_date TEXT " +
                ",disconnected_date TEXT " +
                ",datalog_file_path TEXT " +
                ",in_service_date TEXT " +
                ",replaced_part_details TEXT " +
                ",part_details TEXT " +
                ",software_version TEXT " +
                ",alarm_code_details TEXT " +
                ",warranty_expiry_date TEXT )");

        db.execSQL("CREATE TABLE connected_container(id TEXT " +
                ",container_number TEXT " +
                ",connected_date TEXT " +
                ",datalog_download_status TEXT " +
                ",datalog_download_date TEXT " +
                ",datalog_file_path TEXT " +
                ",in_service_date TEXT " +
                ",replaced_part_details TEXT " +
                ",part_details TEXT " +
                ",software_version TEXT " +
                ",alarm_code_details TEXT " +
                ",warranty_expiry_date TEXT )");

        db.execSQL("CREATE TABLE software_version(file_path TEXT " +
                ",version_number TEXT )");

        db.execSQL("CREATE TABLE software_info(cloudPath TEXT " +
                ",lastModifiedTime TEXT " +
                ",recordId TEXT " +
                ",softwareRevision TEXT " +
                ",softwareVersion TEXT )");

    }

    /**
     * Called once for the whole jump from oldVersion to DATABASE_VERSION inside one transaction,
     * so the blocks add up: a database at version 1 runs every version-gated block below in order,
     * and one at 4 skips the first two.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Clear cached data when the app version matches one of these releases
        if (TextUtils.equals("3.1",CURRENT_VERSION_2_4)) {

            db.execSQL("delete from warranty_items2");
            db.execSQL("delete from alarm_codes");
        }
        if (TextUtils.equals("3.1",CURRENT_VERSION_3_0_2)) {

            db.execSQL("delete from b2bUnit");
            db.execSQL("delete from service_guides");
        }
        // Databases from before version 3 lack ImageList on warranty_items2; ALTER TABLE adds it,
        // leaving null in existing rows.
        if (oldVersion < WARRANTY_MULTI_IMAGE_VERSION) {

            db.execSQL("ALTER TABLE warranty_items2 ADD COLUMN ImageList TEXT;");
        }

        // For a database at version 1, 2 or 3, creates b2bUnit and serial_num_pattern with the
        // same definitions as onCreate, so upgraded and fresh installs end up alike.
        if (oldVersion < WARRANTY_CLAIM_VERSION) {
            db.execSQL("CREATE TABLE b2bUnit(addresses TEXT " +
                    ",b2bUnitId TEXT " +
                    ",companyId TEXT " +
                    ",itemStatus TEXT " +
                    ",lastModifiedTime TEXT " +
                    ",maerskline TEXT " +
                    ",onlyMaerskline TEXT " +
                    ",unitName TEXT " +
                    ",updateStatus TEXT )");

            db.execSQL("CREATE TABLE serial_num_pattern(itemId TEXT " +
                    ",itemName TEXT " +
                    ",itemStatus TEXT " +
                    ",lastModifiedTime TEXT " +
                    ",patternId TEXT " +
                    ",patternName TEXT " +
                    ",patternRegEx TEXT " +
                    ",recordId INTEGER PRIMARY KEY " +
                    ",samplePattern TEXT " +
                    ",updateStatus INTEGER )");
        }

        // Runs for stored versions 1 to 4; the definitions here repeat those in onCreate, and any
        // difference between them would give upgraded and fresh installs different schemas.
        if (oldVersion < WARRANTY_CLAIM_DRAFT) {
            db.execSQL("CREATE TABLE warranty_check_draft(id INTEGER PRIMARY KEY" +
                    ",container_no TEXT " +
                    ",part_id TEXT " +
                    ",user_location TEXT " +
                    ",about_repair TEXT " +
                    ",part_details TEXT " +
                    ",confirmed_parts_list TEXT " +
                    ",is_info_completed TEXT " +
                    ",value TEXT )");

            db.execSQL("CREATE TABLE warranty_claims(id INTEGER PRIMARY KEY" +
                    ",container_no TEXT " +
                    ",part_id TEXT " +
                    ",date TEXT " +
                    ",user_location TEXT " +
                    ",about_repair TEXT " +
                    ",part_details TEXT " +
                    ",value TEXT )");

            db.execSQL("CREATE TABLE refrigerantItems(itemId TEXT " +
                    ",itemName TEXT " +
                    ",isRefrigerantItem TEXT " +
                    ",refQtyMax TEXT " +
                    ",refQtyMin TEXT " +
                    ",refQtySteps TEXT " +
                    ",updateStatus TEXT " +
                    ",itemStatus TEXT " +
                    ",lastModifiedTime TEXT )");

            db.execSQL("CREATE TABLE container_details(containerNumber TEXT PRIMARY KEY" +
                    ",containerIsActive TEXT " +
                    " ,containerDeliveryDate TEXT " +
                    ",containerInstallationDate TEXT " +
                    ",containerClaimType TEXT " +
                    ",containerOwnerId TEXT )");


            db.execSQL("CREATE TABLE userLocationDetails(employeeId TEXT " +
                    ",b2bUnitId TEXT " +
                    ",address TEXT " +
                    ",addressId TEXT " +
                    ",b2bUnitAddressPK TEXT " +
                    ",eBusinessOption TEXT " +
                    ",claimViaEmail TEXT " +
                    ",customerId TEXT " +
                    ",approvarEmailId TEXT " +
                    ",claimEmail TEXT )");


            // Adds AlarmTitle to alarm_codes for stored versions below 4; onCreate already
            // includes the column for new databases.
            db.execSQL("ALTER TABLE alarm_codes ADD COLUMN AlarmTitle TEXT;");
        }
        // Every stored version that reaches onUpgrade is below 5, so this block runs on every
        // upgrade; its CREATE TABLE statements have no IF NOT EXISTS, so the upgrade needs these
        // four tables to be absent at any stored version below 5.
        if (oldVersion < CONNECTION_HISTORY_VERSION) {
            Log.d("Fatal","Onhistory Table Update");
            db.execSQL("CREATE TABLE connection_history(container_number TEXT " +
                    ",connected_date TEXT " +
                    ",datalog_download_status TEXT " +
                    ",datalog_download_date TEXT " +
                    ",disconnected_date TEXT " +
                    ",datalog_file_path TEXT " +
                    ",in_service_date TEXT " +
                    ",replaced_part_details TEXT " +
                    ",part_details TEXT " +
                    ",software_version TEXT " +
                    ",alarm_code_details TEXT " +
                    ",warranty_expiry_date TEXT )");

            db.execSQL("CREATE TABLE connected_container(id TEXT " +
                    ",container_number TEXT " +
                    ",connected_date TEXT " +
                    ",datalog_download_status TEXT " +
                    ",datalog_download_date TEXT " +
                    ",datalog_file_path TEXT " +
                    ",in_service_date TEXT " +
                    ",replaced_part_details TEXT " +
                    ",part_details TEXT " +
                    ",software_version TEXT " +
                    ",alarm_code_details TEXT " +
                    ",warranty_expiry_date TEXT )");

            db.execSQL("CREATE TABLE software_version(file_path TEXT " +
                    ",version_number TEXT )");

            db.execSQL("CREATE TABLE software_info(cloudPath TEXT " +
                    ",lastModifiedTime TEXT " +
                    ",recordId TEXT " +
                    ",softwareRevision TEXT " +
                    ",softwareVersion TEXT )");
        }

    }


}
