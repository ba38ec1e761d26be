package com.jalvalia.android.api;

import android.support.annotation.NonNull;

import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.listeners.OnImageDownload;
import com.jalvalia.android.impl.FieldMetadata;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contract for one client object type. It covers schema lookup, paged search and listing, get and
 * create of single records, and filtered delete and update. It also covers related records, binary
 * fields, offline failure records and bulk upload. Most methods declare Exception, so callers must
 * handle failures from any layer.
 */
public interface IClientObjectType {

    /**
     * The operations a type can support. getOperations reports them for a given type, and
     * bulkUpload takes one of them as its operation argument.
     */
    enum Operation {
        CREATE, UPDATE, LIST, DELETE, UPSERT
    }

	/**
	 * Returns the name of the ClientObjectType
	 * 
	 * @return name of object type
	 */
	String getName();

	/**
	 * Returns whether the type is enabled for offline sync
	 * 
	 * @return a boolean flag
	 */
	boolean isEnableOfflineSync();

	/**
	 * Returns the list of field metadata
	 * 
	 * @return a List of FieldMetadata objects
	 */
	List<FieldMetadata> getSchema() throws Exception;

	/**
	 * Returns the metadata for a given field
	 * 
	 * @param fieldName
	 *            the name of the field
	 * @return
	 */
	FieldMetadata getFieldMetadata(String fieldName) throws Exception;

    /**
     * The shortest search overload takes paging by start and count, a filter map and the fields to
     * return. It has no sort, grouping or cache argument. Start is 0-based, as documented on the
     * next overload.
     */
    List<IClientObject> search(int start, int count, Map<String, Object> filter, List<String> fields) throws Exception;

	/**
	 * Returns a List of objects that matches the filter with paging.
	 *
     * @param start required index that the list will start at. Start index is 0 based
     * @param count the number of records that will be returned
	 * @param searchFilter a Map containing one or more attributes that describe what fields to restrict the list too
	 * @param ignoreCache
	 * @return a List of IclientObjects
	 */
	List<IClientObject> search(int start, int count, Map<String, Object> searchFilter,
                               List<String> fields, boolean ignoreCache) throws Exception;

    /**
     * Returns a List of objects that matches the filter with paging
     *
     * @param start required index that the list starts at
     * @param count the number of records that will be returned
     * @param searchFilter a Map containing the attributes that describe what fields to restrict the list with
     * @param fields a String based array of field names that will be returned. These are a subset of the totoal fields in the schema
     * @param sortFields a String based array of the fields that the returned list will be sorted by. The sort will be based on
     * the order of the SortField elements.
     * @param sortOrder the sort order top be used on the applied fields. The order can be ascending or descending. If null, the default
     * is ascending.
     * @return a List of IClientObjects
     * @throws Exception
     */

    public List<IClientObject> search(int start, int count, Map<String, Object> searchFilter, List<String> fields, List<String> sortFields, String sortOrder) throws Exception;

    /**
     *
     * @param start
     * @param count
     * @param searchFilter
     * @param fields
     * @param sortFields
     * @param sortOrder
     * @param ignoreCache
     * @return
     * @throws Exception
     */
    List<IClientObject> search(int start, int count, Map<String, Object> searchFilter,
                               List<String> fields, List<String> sortFields, String sortOrder, boolean ignoreCache) throws Exception;

    /**
     *
     * @param start
     * @param count
     * @param searchFilter
     * @param fields
     * @param sortFields
     * @param sortOrder
     * @param groupBy
     * @return
     * @throws Exception
     */
	List<IClientObject> search(int start, int count, Map<String, Object> searchFilter,
                               List<String> fields, List<String> sortFields, String sortOrder, List<String> groupBy) throws Exception;

    /**
     *
     * @param start
     * @param count
     * @param searchFilter
     * @param fields
     * @param sortFields
     * @param sortOrder
     * @param groupBy
     * @param ignoreCache
     * @return
     * @throws Exception
     */
	List<IClientObject> search(int start, int count, Map<String, Object> searchFilter,
                                   List<String> fields, List<String> sortFields, String sortOrder, List<String> groupBy, boolean ignoreCache) throws Exception;

	/**
	 * Returns a List of IClientObjects based on the supplied filter statements
	 * with paging.
	 *
	 * @param start the record number that the list begins at
	 * @param count
	 * @param filterStatements a List of FilterStatements that describe fields to restrict the list on.
     *                        A null value will indicate no filters
	 * @param fields a list of the fields to be returned in the IClientObject.
     *                  A null value will indicate all fields are returned.
	 * @return
	 */
    List<IClientObject> searchWithFilterStatement(int start, int count, List<FilterStatement> filterStatements, List<String> fields, List<String> sortFields, String sortOrder, List<String> groupBy) throws Exception;

	/**
     * Returns a List of IClientObjects based on the supplied filter statements
     * with paging and a groupBy list.
     *
	 * @param start the record number that the list will begin at
	 * @param count the number of records that will be returned.
	 * @param filterStatements a List of FilterStatements that describe fields to restrict the list on.
     *                            A null value will indicate no filters
	 * @param fields  a list of the fields to be returned in the IClientObject.
     *                  A null value will indicate all fields are returned.
	 * @param ignoreCache
     * @param groupBy a list of strings of the fields that the list will be grouped by
	 * @return
	 */
    List<IClientObject> searchWithFilterStatement(int start, int count, List<FilterStatement> filterStatements, List<String> fields, List<String> sortFields, String sortOrder, List<String> groupBy, boolean ignoreCache)
			throws Exception;

	/**
     * Delete records of this type that match the filter criteria supplied.
     *
	 * @param searchFilter  a Map containing the attributes used for selecting the records for delete.
     *                      the filter cannot be empty
	 * @return returns a boolean flag that indicates if the operation was successful
	 */
	boolean remove(Map<String, Object> searchFilter) throws Exception;

	/**
     * Update the records that match the filter criteria.
     *
	 * @param searchFilter a Map containing the attributes used for selecting the records for update.
     *                      the filter cannot be empty
	 * @param updateValueMap  a Map containing the fields and values to update.
     *                        Fields that are not in the list will not be updated
     *                        A value of NULL will set the database field to an empty value.
	 * @return returns a boolean flag that indicates if the operation was successful
	 */
	boolean filterUpdate(Map<String, Object> searchFilter, Map<String, Object> updateValueMap)
			throws Exception;

	/**
	 * Get a List of the IClientObjects from the server with a specified limit
	 * and offset
	 * 
	 * @param start
	 * @param count
	 * @param fields
     * @return returns a list  of IClientObjects that represent those stored on the server.
	 * @throws Exception
	 */
	List<IClientObject> list(int start, int count, List<String> fields) throws Exception;

	/**
	 * Get a List of the IClientObjects from the server with a specified limit
	 * and offset
	 * 
	 * @param start
	 * @param count
	 * @param fields
	 * @param ignoreCache
	 * @return returns a list  of IClientObjects that represent those stored on the server.
	 * @throws Exception
	 */
	List<IClientObject> list(int start, int count, List<String> fields, boolean ignoreCache)
			throws Exception;

	/**
	 * Returns the ClientObject based on the unique key value supplied and the
	 * ignoreCache flag
	 * 
	 * @param id
	 *            the unique id of the IClientObject
	 * @param ignoreCache
	 * @return the matching IClientObject
     * @throws Exception
	 */
	IClientObject get(Object id, boolean ignoreCache) throws Exception;

	/**
	 * Returns the ClientObject based on the unique key value supplied and cache
	 * behavior
	 * 
	 * @param keyValue
	 * @return
     * @throws Exception
	 */
	IClientObject get(Object keyValue) throws Exception;

	/**
	 * Get a count of the maximum number of objects that the filter will return
	 * 
	 * @param searchFilter
	 * @return
     * @throws Exception
	 */
	Integer getCount(Map<String, Object> searchFilter) throws Exception;

	/**
	 * Create a IClientObject on the server
	 * 
	 * @param createMap
	 * @return
     * @throws Exception
	 */
	IClientObject create(Map<String, Object> createMap) throws Exception;

	/**
	 * Does the ClientObjectType match the type that is stored on the device in
	 * the App
	 *
	 * @return
	 */
	boolean isIdentityObject();

	/**
	 * Checks to see if the type has optimistic locking enabled in the metadata
	 * 
	 * @return a boolean flag
	 */
	boolean isEnableOptimisticLocking();

	/**
	 * Search by Location for this IClientObjectType
	 *
	 * @param latitude
	 * @param longitude
	 * @param range
	 * @return a List of IClientObject of the search
     * @throws Exception
	 */
	List<IClientObject> searchByLocation(double latitude, double longitude, int range)
			throws Exception;

	/**
	 * Search by Location for this IClientObjectType
	 *
	 * @param latitude
	 * @param longitude
	 * @param range
	 * @param ignoreCache
	 * @return a List of IClientObject of the search
     * @throws Exception
	 */
	List<IClientObject> searchByLocation(double latitude, double longitude, int range,
                                         boolean ignoreCache) throws Exception;

	/**
	 * Gets the primary key field for this type
	 * 
	 * @return
	 */
	String getKeyField();

	/**
	 * Return the failed records that occurred during an offline write back
	 * mechanism.
	 * 
	 * @return a Map of failed records
	 * @throws Exception
     */
    Map<Integer,IClientObject> getFailedOfflineRecords() throws Exception;

	/**
	 * Updates failed records stored on disk.
	 * 
	 * @param records
	 * @throws Exception
	 */
	Map<Integer, String> updateFailedOfflineRecords(@NonNull Map<Integer, IClientObject> records) throws Exception;

	/**
	 * Removes failed offline records from disk based on their keys
	 * 
	 * @param keys
	 * @return
	 * @throws Exception
	 */
	Map<Integer, String> removeOfflineRecords(@NonNull Set<Integer> keys) throws Exception;

	/**
	 * Downloads the binary file from a previously stored field.
	 * 
	 * @param id
	 * @param onImageDownload
	 * @throws Exception
     */
	void downloadBinaryField(Object id, OnImageDownload onImageDownload) throws Exception;

	/**
	 * This overload adds params, the scaling options described for getInputStreamForBinaryField,
	 * and the useDefaultOrNull flag. It returns nothing, so the result can only reach the caller
	 * through onImageDownload.
	 */
	void downloadBinaryField(Object id, Map<String, Object> params, OnImageDownload onImageDownload, boolean useDefaultOrNull)
			throws Exception;

	 /**
	  * Takes the same arguments as the overload above; keep the two parameter lists in step when
	  * either changes.
	  */
	 void downloadBinaryFieldOnMain(Object id, Map<String, Object> params, OnImageDownload onImageDownload, boolean useDefaultOrNull)
			throws Exception;

	/**
	 * Methods that returned the Inputstream of a saved file object
	 * 
	 * @param id
	 * @return
	 * @throws Exception
     */
	InputStream getInputStreamForBinaryField(Object id) throws Exception;

	/**
	 * Methods that returned the Inputstream of a saved file object
	 *
	 * @param id
	 * @param params - options for scaling down the bitmap eg. height/width options.
     * @return
     * @throws Exception
	 */
	InputStream getInputStreamForBinaryField(Object id, Map<String, Object> params, boolean useDefaultOrNull) throws Exception;
	/**
	 * Get the Child Records of the relationship defined in the object schema
	 * 
	 * @param keyValue, 
	 * @param relationship,
	 * @return a List of IClientObject objects that represent the list, otherwise an empty list will be returned
     * @throws Exception
	 */
	List<IClientObject> getRelatedObjects(String keyValue, String relationship)
			throws Exception;

	/**
	 * Get the Child related objects of the relationship defined in the object schema
	 * 
	 * @param keyValue
	 * @param relationship
	 * @param start start index that the record will be returned from
	 * @param count the amount of records returned
	 * @param refresh flag to indicate that the result should be retreived from the server
	 * @param filterFields a list of fields that can be used to filter the result
     * @param filterMap param for search filters on the server
	 * @return a List of IClientObject objects that represent the list, otherwise an empty list will be returned
     * @throws Exception
	 */
	List<IClientObject> getRelatedObjects(String keyValue, String relationship, int start, int count,
                                          boolean refresh, List<String> filterFields, Map<String, Object> filterMap, List<FilterStatement> filterStatements) throws Exception;

	/**
	 * Related objects ordered by the given fields and paged by start and count. Unlike the longer
	 * overload, it takes no refresh flag and no filters.
	 */
	List<IClientObject> getRelatedObjects(String keyValue, String relationship, List<String> orderByField,
                                          int start, int count) throws Exception;

	/**
	 * Takes the parent key, the relationship name and a field map, and returns an IClientObject.
	 */
	IClientObject addRelated(String keyValue, String relationship, Map<String, Object> map)
			throws Exception;

	/**
	 * Returned as an array of the Operation values declared above.
	 */
	Operation[] getOperations();

	/**
	 * fis and format are marked non-null; operation carries no annotation. The reply comes back as
	 * an untyped map.
	 */
	Map<String, Object> bulkUpload(@NonNull FileInputStream fis, @NonNull String format, Operation operation) throws Exception;
}
