/*
 * Refreshes the local warranty item list from the server and announces the outcome by broadcast.
 * Each handled intent re-authenticates through HalosysReAuth; on success a new thread calls the
 * MCI_ItemMaster function with a filter, parses the result with Gson into WarrantyListResponse and
 * stores its value list in WarrantyItemTable. The "WARRANTY_ITEM_LIST_RECEIVER" broadcast is sent
 * after a successful store, after an exception in the fetch, and when re-authentication fails.
 */
package com.bradavex.starcool.util;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.core.elements.halosys.HalosysResponse;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.ISession;
import com.jalvalia.android.api.impl.Session;
import com.bradavex.starcool.data.response.WarrantyListResponse;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable;
import com.bradavex.starcool.fragments.warranty.WarrantyItemListFragment;

import java.lang.reflect.Type;
import java.util.Map;

public class WarrantyService extends IntentService {

    /**
     * Returned by onBind, so a bound client can cast it to ServiceBinder and call getService,
     * which is package-private.
     */
    public IBinder binder = new ServiceBinder();

    public WarrantyService(){
        super("WarrantyService");
    }
    @Override
    protected void onHandleIntent( @Nullable Intent intent) {
        Log.d("WarrantyService"," < onHandleIntent: Starting service: " );

        try {
            HalosysReAuth.reAuth(WarrantyService.this, new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse halosysResponse) {

                    // The fetch runs on its own thread, not the IntentService worker, so
                    // onHandleIntent may return, and IntentService stop itself, before the data is
                    // stored.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                ISession session = Session.getInstance();
                                Map<String, Object> params = Maps.newHashMap();
                                StringBuilder builder=new StringBuilder();
                                builder.append("data/ItemMasterDetails?");

                                builder.append("$filter=SalesItem%20eq%20Microsoft.Dynamics.DataEntities.NoYes%27Yes%27%20and");
                                builder.append("%20(length(SCHierarchy1)%20ge%201%20or%20length(SCHierarchy2)%20ge%201%20or%20length(SCHierarchy3)%20ge%201)%20");

                                // The whole query text is passed under the FilterParams key.
                                params.put("FilterParams",builder.toString());


                                Object customerLegalList = session.executeFunction("MCI_ItemMaster", params, true);
                                Type type = new TypeToken<WarrantyListResponse>() {
                                }.getType();
                                // Gson parses the result's toString, so a null result throws
                                // NullPointerException, which the generic catch turns into a
                                // broadcast.
                                WarrantyListResponse warrantyListResponse = new Gson().fromJson(customerLegalList.toString(),type);

                                Log.d("WarrantyService"," < onSuccess:warrantyListResponse: " + warrantyListResponse.getValue().size());
                                WarrantyItemTable warrantyItemTable = new WarrantyItemTable();
                                warrantyItemTable.addItems(WarrantyService.this, warrantyListResponse.getValue());

                                // Only the success path resets this static flag; the exception
                                // paths broadcast without touching it.
                                WarrantyItemListFragment.serviceBound = false;

                                sendBroadCast();

                            } catch (JalvaliaException e) {
                                e.printStackTrace();
                                sendBroadCast();
                            } catch (Exception e) {
                                e.printStackTrace();
                                sendBroadCast();
                            }

                        }
                    }).start();


                }

                @Override
                public void failed(HalosysResponse halosysResponse, StatusEnum errorEnum) {
                    sendBroadCast();
                }
            });
        } catch (JalvaliaException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendBroadCast(){
        Intent sendIntent = new Intent();
        sendIntent.setAction("WARRANTY_ITEM_LIST_RECEIVER");
        sendBroadcast(sendIntent);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class  ServiceBinder extends Binder{
        WarrantyService getService(){
            return WarrantyService.this;
        }
    }
}
