/*
 * Keeps the record of the currently connected container in the connected_container table and
 * converts it to and from ConnectionContainerModel. addConnectedContainer copies a model into this
 * instance's string fields, and the inherited insert writes them as a row through toContentValues.
 * The two update methods each change one or two columns with no where clause, and
 * getConnectedContainer reads only the first row back into a new model. The fields are state
 * shared between addConnectedContainer and toContentValues, so they must be filled before insert
 * runs. The synchronized methods share the instance lock with BaseContent's synchronized methods.
 */
package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bradavex.starcool.database.DBAdapter;
import com.bradavex.starcool.database.dbmodels.ConnectionContainerModel;

/***
 * This class create table and perform CRUD operation
 */

public class ConnectedContainerTable extends BaseContent{

     /**
      * Column values for the next insert; they start as empty strings and addConnectedContainer
      * also turns null model values into empty strings, so a row written through it holds empty
      * strings rather than NULLs.
      */
     String alarmCodeDetails = "", connectedDate = "",
            containerNumber = "", datalogDownloadStatus = "",
            datalogDownloadDate = "", datalogFilePath = "",
            inServiceDate = "", replacedPartDetails = "",
            softwareVersion = "", warrantyExpiryDate = "",
             partDetails = "";
    public ConnectedContainerTable() {}

    /**
     * Table and column names plus the CREATE_TABLE statement; every column, including the
     * BaseContent.RECORD_ID column, is TEXT.
     */
    public interface Contracts {
        String TABLE_NAME = "connected_container";
        String CONTAINER_NUMBER = "container_number";
        String CONNECTED_DATE = "connected_date";
        String DATALOG_DOWNLOAD_STATUS = "datalog_download_status";
        String DATALOG_DOWNLOAD_DATE = "datalog_download_date";
        String DATALOG_FILE_PATH = "datalog_file_path";
        String IN_SERVICE_DATE = "in_service_date";
        String REPLACED_PART_DETAILS = "replaced_part_details";
        String PART_DETAILS="part_details";
        String SOFTWARE_VERSION = "software_version";
        String ALARM_CODE_DETAILS = "alarm_code_details";
        String WARRANTY_EXPIRY_DATE = "warranty_expiry_date";

        String CREATE_TABLE = "CREATE TABLE "+ TABLE_NAME+ "("+RECORD_ID +" TEXT ," +
                CONTAINER_NUMBER+ " TEXT ,"+CONNECTED_DATE+" TEXT ,"+DATALOG_DOWNLOAD_STATUS +
                " TEXT ,"+DATALOG_DOWNLOAD_DATE+" TEXT ," +DATALOG_FILE_PATH+" TEXT ,"+
                IN_SERVICE_DATE +" TEXT ,"+REPLACED_PART_DETAILS+" TEXT ,"+PART_DETAILS+" TEXT ,"+
                SOFTWARE_VERSION+" TEXT ,"+ALARM_CODE_DETAILS+" TEXT ,"+
                WARRANTY_EXPIRY_DATE+" TEXT )";

    }

    /**
     * Builds the insert map from the current fields; the id column is not included, and
     * CREATE_TABLE gives it no default, so SQLite stores NULL there.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(Contracts.ALARM_CODE_DETAILS,alarmCodeDetails);
        values.put(Contracts.CONNECTED_DATE,connectedDate);
        values.put(Contracts.CONTAINER_NUMBER,containerNumber);
        values.put(Contracts.DATALOG_DOWNLOAD_STATUS,datalogDownloadStatus);
        values.put(Contracts.DATALOG_DOWNLOAD_DATE,datalogDownloadDate);
        values.put(Contracts.DATALOG_FILE_PATH,datalogFilePath);
        values.put(Contracts.IN_SERVICE_DATE,inServiceDate);
        values.put(Contracts.REPLACED_PART_DETAILS,replacedPartDetails);
        values.put(Contracts.SOFTWARE_VERSION,softwareVersion);
        values.put(Contracts.WARRANTY_EXPIRY_DATE,warrantyExpiryDate);
        values.put(Contracts.PART_DETAILS,partDetails);
        return values;
    }

    /**
     * Does nothing; rows are read back by getConnectedContainer, which fills a
     * ConnectionContainerModel instead of this object.
     */
    @Override
    public void restore( Cursor c, int request_id ) {

    }

    @Override
    protected String getTableName() {
        return Contracts.TABLE_NAME;
    }

    /**
     * A null model writes nothing. Otherwise each getter is copied into its field, with null
     * replaced by an empty string, and insert is asked for a new row; this method never touches
     * rows already in the table.
     */
    public synchronized void addConnectedContainer(Context context, ConnectionContainerModel connectionContainerModel){

        if(connectionContainerModel != null){
            alarmCodeDetails = connectionContainerModel.getAlarmCodeDetails() != null ?connectionContainerModel.getAlarmCodeDetails() : "";
            containerNumber =connectionContainerModel.getContainerNumber() != null ? connectionContainerModel.getContainerNumber() : "";
            connectedDate = connectionContainerModel.getConnectedDate() != null ?connectionContainerModel.getConnectedDate() : "";
            datalogDownloadStatus = connectionContainerModel.getDatalogDownloadStatus() != null ? connectionContainerModel.getDatalogDownloadStatus() : "";
            datalogDownloadDate = connectionContainerModel.getDatalogDownloadDate() != null ?connectionContainerModel.getDatalogDownloadDate() : "";
            datalogFilePath = connectionContainerModel.getDatalogFilePath() != null ? connectionContainerModel.getDatalogFilePath() : "";
            inServiceDate = connectionContainerModel.getInServiceDate() != null ?connectionContainerModel.getInServiceDate() : "";
            replacedPartDetails = connectionContainerModel.getReplacedPartDetails() != null ?connectionContainerModel.getReplacedPartDetails() :"";
            partDetails = connectionContainerModel.getPartDetails() != null ? connectionContainerModel.getPartDetails() : "";
            softwareVersion = connectionContainerModel.getSoftwareVersion() != null ? connectionContainerModel.getSoftwareVersion() :"";
            warrantyExpiryDate = connectionContainerModel.getWarrantyExpiryDate() != null ? connectionContainerModel.getWarrantyExpiryDate() :"";

            // The value insert returns, 0 when it catches an exception, is dropped, so callers
            // cannot tell whether the row was written.
            insert(context);
        }

    }
    /**
     * Sets only the datalog download date and file path, with a null where clause, so the change
     * is not narrowed to any row. Values come straight from the model, so a null getter stores
     * NULL, and a null model throws before any update. Returns updateRecord's result, which is -1
     * when it catches an exception.
     */
    public synchronized int insertDateToTable(Context context, ConnectionContainerModel connectionContainerModel){

        ContentValues values = new ContentValues();
        values.put(Contracts.DATALOG_DOWNLOAD_DATE,connectionContainerModel.getDatalogDownloadDate());
        values.put(Contracts.DATALOG_FILE_PATH,connectionContainerModel.getDatalogFilePath());
        return  updateRecord( context, null, null, values );
    }
    /**
     * Same unnarrowed update for replaced_part_details alone; a null argument stores NULL.
     */
    public synchronized int insertReplacedPartToTable(Context context, String replacedPartDetails){

        ContentValues values = new ContentValues();
        values.put(Contracts.REPLACED_PART_DETAILS,replacedPartDetails);
        return updateRecord( context, null, null, values );
    }

    /**
     * Always returns a new model. Only the first row is copied, and an empty table leaves the
     * model as constructed. Any exception, such as no cursor or a column that
     * getColumnIndexOrThrow cannot find, is printed, and the model is returned as filled so far.
     */
    public ConnectionContainerModel getConnectedContainer(Context context){
        Cursor mCursor = null;
        ConnectionContainerModel connectionContainerModel = new ConnectionContainerModel();
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );

            mCursor = dbAdapter.getTableRecords( getTableName(), null, null, null,
                null, null, null );
            // Thrown before the inner try, so there is no cursor to close; the outer catch
            // swallows it.
            if ( mCursor == null )
            {
                throw new UnsupportedOperationException( "Requested provider is not available" );
            }
            try
            {
                if ( mCursor.moveToFirst() )
                {
                    connectionContainerModel.setAlarmCodeDetails( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.ALARM_CODE_DETAILS ) ) );
                    connectionContainerModel.setConnectedDate( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.CONNECTED_DATE ) ) );
                    connectionContainerModel.setContainerNumber( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.CONTAINER_NUMBER ) ) );
                    connectionContainerModel.setDatalogDownloadDate( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.DATALOG_DOWNLOAD_DATE ) ) );
                    connectionContainerModel.setDatalogDownloadStatus( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.DATALOG_DOWNLOAD_STATUS ) ) );
                    connectionContainerModel.setDatalogFilePath( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.DATALOG_FILE_PATH ) ) );
                    connectionContainerModel.setInServiceDate( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.IN_SERVICE_DATE ) ) );
                    connectionContainerModel.setPartDetails( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.PART_DETAILS ) ) );
                    connectionContainerModel.setReplacedPartDetails( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.REPLACED_PART_DETAILS ) ) );
                    connectionContainerModel.setSoftwareVersion( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.SOFTWARE_VERSION ) ) );
                    connectionContainerModel.setWarrantyExpiryDate( mCursor.getString( mCursor.getColumnIndexOrThrow( Contracts.WARRANTY_EXPIRY_DATE ) ) );
                }
            }
            finally
            {
                // Closes the cursor whether the reads succeed or throw.
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connectionContainerModel;
    }

    /**
     * Uses DBAdapter's table-only deleteRecord overload; unlike the other methods it has no catch,
     * so a failure reaches the caller.
     */
    public void truncateConnectedContainer(Context context){
        DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
        dbAdapter.deleteRecord(getTableName());
    }
}
