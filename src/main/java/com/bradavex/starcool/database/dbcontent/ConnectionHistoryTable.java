/*
 * Keeps a log of past container connections in the connection_history table, adding one row per
 * addConnectionHistory call. addConnectionHistory copies a ConnectionContainerModel into the
 * instance fields and stamps a disconnected date, then the inherited insert stores them through
 * toContentValues. getAllConnectionHistory reads every row back into models, newest connected date
 * first, and deleteRecord removes rows matching a container number and connected date. The fields
 * are instance state shared between addConnectionHistory and toContentValues. The synchronized
 * methods share the lock of BaseContent's synchronized methods on the same instance.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;
import com.bradavex.starcool.log.utils.DateUtilsMci;

import java.util.ArrayList;
import java.util.List;

/***
 * Create Connection history table and perform CRUD operation
 */

public class ConnectionHistoryTable extends BaseContent{
    private static final String TAG = ConnectionHistoryTable.class.getSimpleName();

    /**
     * Column values for the next insert. They start as null, but addConnectionHistory gives each
     * of them a non-null string before it inserts.
     */
    String alarmCodeDetails,connectedDate,
            containerNumber, datalogDownloadDate,
            datalogDownloadStatus, datalogFilePath,
            inServiceDate, replacedPartDetails,
            softwareVersion, partDetails,
            warrantyExpiryDate, disconnectedDate;
    public ConnectionHistoryTable() {}

    /**
     * CREATE_TABLE here has no id column, only the twelve TEXT columns listed, and each column
     * toContentValues writes exists in it.
     */
    public interface Contracts {
        String TABLE_NAME = "connection_history";
        String CONTAINER_NUMBER = "container_number";
        String CONNECTED_DATE = "connected_date";
        String DATALOG_DOWNLOAD_STATUS = "datalog_download_status";
        String DATALOG_DOWNLOAD_DATE = "datalog_download_date";
        String DISCONNTED_DATE = "disconnected_date";
        String DATALOG_FILE_PATH = "datalog_file_path";
        String IN_SERVICE_DATE = "in_service_date";
        String REPLACED_PART_DETAILS = "replaced_part_details";
        String PART_DETAILS="part_details";
        String SOFTWARE_VERSION = "software_version";
        String ALARM_CODE_DETAILS = "alarm_code_details";
        String WARRANTY_EXPIRY_DATE = "warranty_expiry_date";

        String CREATE_TABLE = "CREATE TABLE "+ TABLE_NAME+ "("+
                CONTAINER_NUMBER+ " TEXT ,"+CONNECTED_DATE+" TEXT ,"+DATALOG_DOWNLOAD_STATUS +
                " TEXT ,"+DATALOG_DOWNLOAD_DATE+" TEXT ," +DISCONNTED_DATE+" TEXT ," +DATALOG_FILE_PATH+" TEXT ,"+
                IN_SERVICE_DATE +" TEXT ,"+REPLACED_PART_DETAILS+" TEXT ,"+PART_DETAILS+" TEXT ,"+
                SOFTWARE_VERSION+" TEXT ,"+ALARM_CODE_DETAILS+" TEXT ,"+
                WARRANTY_EXPIRY_DATE+" TEXT )";

    }

    /**
     * Maps all twelve fields, disconnectedDate included, to their columns for insert.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(Contracts.ALARM_CODE_DETAILS,alarmCodeDetails);
        values.put(Contracts.CONNECTED_DATE,connectedDate);
        values.put(Contracts.CONTAINER_NUMBER,containerNumber);
        values.put(Contracts.DATALOG_DOWNLOAD_STATUS,datalogDownloadStatus);
        values.put(Contracts.DATALOG_DOWNLOAD_DATE,datalogDownloadDate);
        values.put(Contracts.DISCONNTED_DATE,disconnectedDate);
        values.put(Contracts.DATALOG_FILE_PATH,datalogFilePath);
        values.put(Contracts.IN_SERVICE_DATE,inServiceDate);
        values.put(Contracts.REPLACED_PART_DETAILS,replacedPartDetails);
        values.put(Contracts.SOFTWARE_VERSION,softwareVersion);
        values.put(Contracts.WARRANTY_EXPIRY_DATE,warrantyExpiryDate);
        values.put(Contracts.PART_DETAILS,partDetails);
        return values;
    }

    /**
     * Does nothing; getAllConnectionHistory builds models straight from the cursor instead.
     */
    @Override
    public void restore( Cursor c, int request_id ) {

    }

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    /**
     * A null model writes nothing. Otherwise each getter is copied with null turned into an empty
     * string. disconnectedDate is set from DateUtilsMci's current UTC timestamp in its
     * String.valueOf form, so the stored disconnect time is when this method runs, not a value
     * taken from the model.
     */
    public synchronized void addConnectionHistory(Context context, ConnectionContainerModel connectionContainerModel){
        if(connectionContainerModel != null){
            alarmCodeDetails = connectionContainerModel.getAlarmCodeDetails() != null ?connectionContainerModel.getAlarmCodeDetails() : "";
            containerNumber = connectionContainerModel.getContainerNumber() != null ? connectionContainerModel.getContainerNumber() : "";
            connectedDate = connectionContainerModel.getConnectedDate() != null ?connectionContainerModel.getConnectedDate() : "";
            datalogDownloadStatus = connectionContainerModel.getDatalogDownloadStatus() != null ? connectionContainerModel.getDatalogDownloadStatus() : "";
            datalogDownloadDate = connectionContainerModel.getDatalogDownloadDate() != null ?connectionContainerModel.getDatalogDownloadDate() : "";
            datalogFilePath = connectionContainerModel.getDatalogFilePath() != null ? connectionContainerModel.getDatalogFilePath() : "";
            inServiceDate = connectionContainerModel.getInServiceDate() != null ?connectionContainerModel.getInServiceDate() : "";
            replacedPartDetails = connectionContainerModel.getReplacedPartDetails() != null ?connectionContainerModel.getReplacedPartDetails() :"";
            partDetails = connectionContainerModel.getPartDetails() != null ? connectionContainerModel.getPartDetails() : "";
            softwareVersion = connectionContainerModel.getSoftwareVersion() != null ? connectionContainerModel.getSoftwareVersion() :"";
            warrantyExpiryDate = connectionContainerModel.getWarrantyExpiryDate() != null ? connectionContainerModel.getWarrantyExpiryDate() :"";
            disconnectedDate = String.valueOf(DateUtilsMci.getCurrentTimeStampUTC());
            // The insert result is dropped; a failed insert is only printed inside BaseContent.
            insert(context);
        }

    }

    /**
     * Returns an empty list when the table is empty or the query fails, and keeps rows read before
     * any later exception. Each row becomes a fresh model with eleven fields set from its columns.
     */
    public List<ConnectionContainerModel> getAllConnectionHistory(Context context){
        Log.d(TAG, "getAllB2BUnit: ");
        Cursor mCursor = null;
        List<ConnectionContainerModel> connectionContainerModels = new ArrayList<>();
        try {
            // connected_date is a TEXT column, so DESC orders by text comparison. For example, "9"
            // sorts before "10", so values follow time order only when they share one fixed-width
            // format.
            String sortBy = ConnectionHistoryTable.Contracts.CONNECTED_DATE + " DESC";
            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );

            mCursor = dbAdapter.getTableRecords( getTableName(), null, null, null,
                null, null, sortBy );
            // Thrown before the inner try, so there is no cursor to close; the outer catch turns
            // it into an empty result.
            if ( mCursor == null )
            {
                throw new UnsupportedOperationException( "Requested provider is not available" );
            }
            try
            {
                if ( mCursor.moveToFirst() )
                {
                    // Starting after a successful moveToFirst, the do-while visits each row once
                    // and never runs on an empty cursor.
                    do {
                        ConnectionContainerModel connectionContainerModel = new ConnectionContainerModel();
                        connectionContainerModel.setAlarmCodeDetails(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.ALARM_CODE_DETAILS)));
                        connectionContainerModel.setConnectedDate(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.CONNECTED_DATE)));
                        connectionContainerModel.setContainerNumber(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.CONTAINER_NUMBER)));
                        connectionContainerModel.setDatalogDownloadDate(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.DATALOG_DOWNLOAD_DATE)));
                        connectionContainerModel.setDatalogDownloadStatus(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.DATALOG_DOWNLOAD_STATUS)));
                        connectionContainerModel.setDatalogFilePath(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.DATALOG_FILE_PATH)));
                        connectionContainerModel.setInServiceDate(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.IN_SERVICE_DATE)));
                        connectionContainerModel.setPartDetails(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.PART_DETAILS)));
                        connectionContainerModel.setReplacedPartDetails(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.REPLACED_PART_DETAILS)));
                        connectionContainerModel.setSoftwareVersion(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.SOFTWARE_VERSION)));
                        connectionContainerModel.setWarrantyExpiryDate(mCursor.getString(mCursor.getColumnIndexOrThrow(ConnectionHistoryTable.Contracts.WARRANTY_EXPIRY_DATE)));
                        connectionContainerModels.add(connectionContainerModel);
                    } while (mCursor.moveToNext());
                }
            }
            finally
            {
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "getAllConnectionHistory :"+connectionContainerModels.size());
        return connectionContainerModels;
    }
    /**
     * Uses DBAdapter's table-only deleteRecord overload with no catch, so a failure reaches the
     * caller.
     */
    public void truncateConnectionHistory(Context context){
        DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
        dbAdapter.deleteRecord(getTableName());
    }

    /**
     * Deletes every row whose container number and connected date both equal the given strings, so
     * duplicate rows for the same pair go together. The values are bound as arguments, not spliced
     * into the SQL. Failures are printed, and the count of deleted rows is not returned.
     */
    public synchronized void deleteRecord(Context context, String containerNumber, String connectedDate){
        Log.d(TAG, "deleteRecord , caontainerNo :"+containerNumber +" ConnectedDate :"+connectedDate);
        // For ("C1", "1700") this gives container_number=? AND connected_date=?, with "C1" and
        // "1700" bound in that order.
        String where = Contracts.CONTAINER_NUMBER +"=? AND "+Contracts.CONNECTED_DATE+"=?";
        String[] arguments = {containerNumber, connectedDate};
        try{
            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
            dbAdapter.deleteRecord(getTableName(), where, arguments);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
