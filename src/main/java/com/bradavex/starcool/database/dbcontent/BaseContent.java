package com.bradavex.starcool.database.dbcontent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.bradavex.starcool.database.DBAdapter;

import java.util.ArrayList;

/**
 * Abstract base class to group basic descriptor methods and the save state
 */
public abstract class BaseContent
{

    /**
     * Column name of the record id
     */
    public static final String RECORD_ID = "id";

    /**
     * The Constant NOT_SAVED.
     */
    public static final int NOT_SAVED = -1;

    /**
     * The id for the row inserted into a database.
     */
    public long mId = NOT_SAVED;

    /**
     * Check saved.
     *
     * @return true, if successful
     */
    public boolean isSaved()
    {
        // A fresh instance holds NOT_SAVED (-1), so this is true only once mId has been given a
        // row id, which in this class happens only in getContent.
        return mId != NOT_SAVED;
    }

    /**
     * Clear table.
     *
     * @param context the context
     * @return the int
     */
    public int clearTable( Context context )
    {
        // A null selection with null arguments matches every row, so this empties the table and
        // returns the number of rows removed.
        return delete( context, null, null );
    }

    /**
     * Delete.
     *
     * @param context       the context
     * @param selection     the selection
     * @param selectionArgs the selection args
     * @return the int
     */
    public int delete( Context context, String selection, String[] selectionArgs )
    {
        // Each "?" in the selection is filled from selectionArgs in order.
        DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
        return dbAdapter.deleteRecord( getTableName(), selection, selectionArgs );
    }

    /*
     * Returns all rows of the table restored into instances of the given class
     */
    public synchronized <T> ArrayList<T> getContentListData( Context context, Class<T> clazz )
    {
        // All query parts null and request_id 0: the whole table, in no set order.
        return getContentListData( context, clazz, null, null, null, null, null, null, 0 );
    }

    /*
     * Returns the matching rows of the table restored into instances of the given class
     */
    public synchronized ArrayList getContentListData( Context context,
                                                      Class clazz, String[] projection,
                                                      String selection, String[] selectionArgs, String groupBy,
                                                      String having, String sortOrder, int request_id )
    {

        // The list is returned even when the query fails, so an empty list means either no rows or
        // a swallowed error.
        ArrayList<Object> list = new ArrayList<Object>();
        Cursor mCursor = null;

        try
        {

            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );

            mCursor = dbAdapter.getTableRecords( getTableName(), projection, selection, selectionArgs, groupBy, having, sortOrder );
            // This throw is caught by the outer catch below, so the caller gets an empty list
            // rather than the exception.
            if ( mCursor == null )
            {
                throw new UnsupportedOperationException( "Requested provider is not available" );
            }
            try
            {
                // moveToFirst is false on an empty result, leaving the list empty.
                if ( mCursor.moveToFirst() )
                {
                    Log.e( "BaseContent::", " GetContent List :: " + mCursor.getCount() );

                    do
                    {
                        // getContentData does not set mId, so these elements keep NOT_SAVED.
                        list.add( getContentData( mCursor, clazz, request_id ) );
                    } while ( mCursor.moveToNext() );
                }
            }
            catch ( Throwable th )
            {
                // Close on the failure path, and print close errors so they cannot replace the
                // original exception.
                try
                {
                    mCursor.close();
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                // An Exception here is swallowed by the outer catch; an Error is not an Exception
                // and reaches the caller.
                throw th;
            }
            // The normal path closes the cursor here instead of in a finally block.
            try
            {
                mCursor.close();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Retrieve.
     *
     * @param <T>           the generic type
     * @param context       the context
     * @param cls           the cls
     * @param projection    the projection
     * @param selection     the selection
     * @param selectionArgs the selection args
     * @param groupBy       the group by
     * @param having        the having
     * @param sortOrder     the sort order
     * @param request_id    the request id
     * @return the array list
     */
    public synchronized <T extends BaseContent> ArrayList<T> getContentList( Context context,
                                                                            Class<T> cls, String[] projection,
                                                                            String selection, String[] selectionArgs, String groupBy,
                                                                            String having, String sortOrder, int request_id )
    {

        ArrayList<T> list = new ArrayList<T>();
        Cursor mCursor = null;

        try
        {

            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );

            mCursor = dbAdapter.getTableRecords( getTableName(), projection, selection, selectionArgs, groupBy, having, sortOrder );
            if ( mCursor == null )
            {
                throw new UnsupportedOperationException( "Requested provider is not available" );
            }
            try
            {
                if ( mCursor.moveToFirst() )
                {
                    Log.e( "BaseContent::", " GetContent List :: " + mCursor.getCount() );
                    do
                    {
                        // getContent reads mId from column 0, so the projection must put the row
                        // id first.
                        list.add( getContent( mCursor, cls, request_id ) );
                    } while ( mCursor.moveToNext() );
                }
            }
            catch ( Throwable th )
            {
                try
                {
                    mCursor.close();
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                throw th;
            }

            try
            {
                mCursor.close();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        return list;
    }

    /*
     * Updates the matching rows with the values of this record
     */
    public synchronized int updateRecord( Context context, String whrclause,
                                          String[] whereArgs )
    {
        try
        {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
            // A null where clause updates every row with this record's values.
            return dbAdapter.updateRecord( getTableName(), toContentValues(), whrclause, whereArgs );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        // -1 marks failure, so it can be told apart from 0 rows updated.
        return -1;
    }

    /**
     * Update record.
     *
     * @param context       the context
     * @param whrclause     the whrclause
     * @param whereArgs     the where args
     * @param contentValues the contentvalues
     * @return the int
     */
    public synchronized int updateRecord( Context context, String whrclause,
                                          String[] whereArgs, ContentValues contentValues )
    {
        try
        {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
            return dbAdapter.updateRecord( getTableName(), contentValues, whrclause, whereArgs );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * getContent data from supplied rawQuery
     *
     * @param context       this is the context
     * @param rawQuery      The table to perform on
     * @param selectionArgs An array of arguments to fill in aggrgates
     * @return the content
     */
    public Cursor getContent( Context context, String rawQuery, String[] selectionArgs )
    {
        // The caller owns the returned cursor and must close it. It is null on failure or when the
        // adapter returns none.
        Cursor cursor = null;
        try
        {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
            Log.d( "BaseContent", "rawQuery, " + rawQuery );
            cursor = dbAdapter.executeRawQuery( rawQuery, selectionArgs );
            if ( cursor == null )
            {
                Log.d( "BaseContent", "getContent, cursor is null" );
            }
            else
            {
                // The cursor is left on its first row. On an empty result moveToFirst returns
                // false, so check getCount before reading.
                cursor.moveToFirst();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Insert this record.
     *
     * @param context the context
     * @return the long
     */
    public synchronized long insert( Context context )
    {
        try
        {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
            // The returned row id goes back to the caller only; mId keeps its current value.
            return dbAdapter.saveRecord( getTableName(), toContentValues() );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        // Failure returns 0 here, not the -1 used by updateRecord.
        return 0;

    }

    /**
     * Insert cv.
     *
     * @param cv the cv
     * @return the long
     */
    public long insert( Context context, ContentValues cv )
    {
        try
        {
            DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );
            return dbAdapter.saveRecord( getTableName(), cv );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Checks for data.
     *
     * @param context the context
     * @return true, if successful
     */
    public boolean hasData( Context context )
    {

        DBAdapter dbAdapter = DBAdapter.getDBAdapter( context );

        Cursor mCursor = dbAdapter.getTableRecords( getTableName(), new String[]{RECORD_ID},
            null, null, null, null, null );
        // Unlike the list readers, this throw is not caught and reaches the caller.
        if ( mCursor == null )
        {
            throw new UnsupportedOperationException( "Requested provider is not available" );
        }
        try
        {
            return mCursor.getCount() > 0;
        }
        finally
        {
            mCursor.close();
        }
    }

    /*
     * Create a key-value map to insert into db table row
     * 
     * @return ContentValues
     */
    public abstract ContentValues toContentValues();

    /*
     * Restore this object from the database
     *
     * @param c the c
     */
    public abstract void restore( Cursor c,int request_id );

    /**
     * Use to identify specific database table
     *
     * @return String @TableName
     */
    protected abstract String getTableName();

    /**
     * Returns the content.
     *
     * @param <T>    the generic type
     * @param mCries the m cries
     * @param mClass the m class
     * @return the content
     */
    public static <T extends BaseContent> T getContent( Cursor mCries, Class<T> mClass,int request_id )
    {
        try
        {
            // getCount only shows that the result is non-empty; the caller must already have the
            // cursor on a row.
            if ( mCries != null && mCries.getCount() > 0 )
            {
                // newInstance needs a public no-argument constructor. Instantiation or access
                // failures return null, while exceptions from restore pass through.
                T element = mClass.newInstance();
                element.mId = mCries.getLong( 0 );
                element.restore( mCries ,request_id );
                return element;
            }
        }
        catch ( IllegalAccessException e )
        {
            e.printStackTrace();
        }
        catch ( InstantiationException e )
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the content data.
     *
     * @param mClass the m class
     * @param mCries the m cries
     * @return the object
     */
    public static Object getContentData( Cursor mCries, Class mClass, int request_id )
    {
        try
        {
            if ( mCries != null && mCries.getCount() > 0 )
            {
                Object element = mClass.newInstance();
                // A class that does not extend BaseContent fails this cast with a
                // ClassCastException, which is not caught here.
                BaseContent baseContent = (BaseContent) element;
                baseContent.restore( mCries, request_id );
                return element;
            }
        }
        catch ( IllegalAccessException e )
        {
            e.printStackTrace();
        }
        catch ( InstantiationException e )
        {
            e.printStackTrace();
        }
        return null;
    }

}
