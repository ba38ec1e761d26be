/*
 * Syncs container-part records fetched through ClientObjectType into the local WarrantyItemTable2
 * and fetches their thumbnail images. Each start runs the work on a new thread: an empty table
 * gets a full fetch, otherwise two filtered queries are merged into one list, so a record matching
 * both appears twice. The list is stored, records whose ItemStatus is 0 are then deleted, and each
 * fetched record whose thumbnail file is not on disk is queued for an S3 TransferUtility download
 * on a shared background executor.
 */
package com.bradavex.starcool.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.jalvalia.android.EOperator;
import com.jalvalia.android.FilterStatement;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable2;
import com.bradavex.starcool.threadpool.DefaultExecutorSupplier;
import com.bradavex.starcool.log.utils.DateUtilsMci;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WarrantyDownloadService extends Service {

    public final String TAG = "WarrantyDownServ";
    /**
     * Returns null, so the service cannot be bound and is driven only by start requests.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns at once after starting the thread; repeated starts each spawn their own thread and
     * can sync concurrently, and START_NOT_STICKY means a killed process is not restarted to redo
     * the sync.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();

                ClientObjectType clientObjectType = new ClientObjectType("MCI-ContainerParts");
                // Starts empty so later steps see an empty list if the fetch fails; the full fetch
                // replaces it, the incremental path appends to it.
                List<IClientObject> itemList = new ArrayList<>();
                WarrantyItemTable2 warrantyItemTable = new WarrantyItemTable2();
                try {
                    int warCount = warrantyItemTable.getCount(WarrantyDownloadService.this);
                    // An empty table gets a full fetch, as one page of up to 100000 records like the
                    // queries below. Otherwise only records changed since the newest stored
                    // timestamps are fetched.
                    if (warCount <= 0) {
                        itemList = clientObjectType.search(0, 100000, null, null, true);
                    } else {
                        String formatDate = warrantyItemTable.getMaxDate(WarrantyDownloadService.this);

                        // The stored maximum date passes through getDateTimeFromUTC and then
                        // getUtcDateTime, whereas the image time below passes through
                        // getUtcDateTime only.
                        String date = DateUtilsMci.getDateTimeFromUTC(formatDate);
                        String warUTCDatetime = DateUtilsMci.getUtcDateTime(date);
                        Log.d(TAG, "Service , war UTC :" + warUTCDatetime);
                        List<FilterStatement> filterStatementList = new ArrayList<FilterStatement>();
                        filterStatementList.add(new FilterStatement("LastModifiedDateTime", EOperator.GREATER_THAN, "%20" + warUTCDatetime));
                        List<IClientObject> itemList1 = clientObjectType.searchWithFilterStatement(0, 100000, filterStatementList, null, null, null, null);
                        Log.d(TAG, "Service , war , itemList1 :" + itemList1);
                        if (itemList1 != null && itemList1.size() > 0) {
                            itemList.addAll(itemList1);
                        }

                        String formatImgModDate = warrantyItemTable.getMaxImageModifiedTime(WarrantyDownloadService.this);
                        List<FilterStatement> filterStatementList1 = new ArrayList<FilterStatement>();
                        String warUTCImgDatetime = DateUtilsMci.getUtcDateTime(formatImgModDate);
                        Log.d(TAG, "Service War, war UTC Img Mod :" + warUTCImgDatetime);
                        filterStatementList1.add(new FilterStatement("ImageModifiedTime", EOperator.GREATER_THAN, "%20" + warUTCImgDatetime));
                        List<IClientObject> itemList2 = clientObjectType.searchWithFilterStatement(0, 100000, filterStatementList1, null, null, null, null);
                        Log.d(TAG, "Service, war , itemList2 :" + itemList2);
                        if (itemList2 != null && itemList2.size() > 0) {
                            itemList.addAll(itemList2);
                        }
                    }

                    if (itemList != null && itemList.size() > 0) {
                        // Every fetched record is written before the delete loop, so a record with
                        // status 0 is stored and then removed by its ItemId.
                        warrantyItemTable.addWarrantyParts(WarrantyDownloadService.this, itemList);

                        for (IClientObject clientObject : itemList) {
                            Map<String, Object> stringObjectMap = clientObject.getData();
                            if (stringObjectMap != null) {
                                String itemStatus = "";
                                if (stringObjectMap.get("ItemStatus") != null) {
                                    itemStatus = stringObjectMap.get("ItemStatus").toString();
                                }

                                String itemId = "";
                                if (stringObjectMap.get("ItemId") != null) {
                                    itemId = stringObjectMap.get("ItemId").toString();
                                }

                                // A status that is not a whole number makes parseInt throw, which
                                // skips the remaining deletions but not the image pass.
                                if (!TextUtils.isEmpty(itemStatus) && Integer.parseInt(itemStatus) == 0) {
                                    warrantyItemTable.deleteRecord(WarrantyDownloadService.this, itemId);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // The image step is outside this try, so it still runs over whatever itemList
                    // held when the failure happened.
                    Log.d(TAG, "Service : exe " + e.getMessage());
                    e.printStackTrace();
                }

                if (itemList != null && itemList.size() > 0) {
                    for (IClientObject clientObject : itemList) {
                        Map<String, Object> stringObjectMap = clientObject.getData();
                        String imgUrl = "";
                        if (stringObjectMap != null && stringObjectMap.get("ThumbnailImageURL") != null) {
                            imgUrl = stringObjectMap.get("ThumbnailImageURL").toString();
                        }

                        // The file name derives from the thumbnail URL, or from an empty string
                        // when the record has none; an existing file is not requested again.
                        File file = FileUtils.getFilePathToDownloadImage(WarrantyDownloadService.this, imgUrl);

                        if (!file.exists()) {
                            downloadImage(imgUrl);
                        }
                    }
                }
            }
        };
        thread.start();
        return START_NOT_STICKY;
    }

    /**
     * The S3 object key is the thumbnail URL and the target is the same path the existence check
     * used; any exception is dropped.
     */
    private void downloadImage(final String imgUrl) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TransferUtility transferUtility = AmazonS3Util.getTransferUtility(WarrantyDownloadService.this);
                    transferUtility.download("mci-dev-storage", imgUrl, FileUtils.getFilePathToDownloadImage(WarrantyDownloadService.this, imgUrl));
                } catch (Exception e) {
                }
            }
        });
    }
}
