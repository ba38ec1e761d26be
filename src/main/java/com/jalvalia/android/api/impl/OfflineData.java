package com.jalvalia.android.api.impl;

import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;

/**
 * Holds an offline change, including the clientObjectType, clientObject and
 * operation.
 * 
 */
public class OfflineData {

    /**
     * Plain mutable holder: no argument is checked, so any field may be null.
     */
    private IClientObjectType clientObjectType;
    private IClientObject clientObject;
    private IClientObjectType.Operation operation;

    /**
     * All args constructor.
     *
     * @param clientObjectType
     *            - {@link IClientObjectType} type of object that represents
     *            an offlinedata in the data base.
     *
     * @param operation - {@link IClientObjectType.Operation} operation that will be used on the storage
     *
     * @param clientObject
     *            - {@link IClientObject}
     */
    public OfflineData(IClientObjectType clientObjectType,
              IClientObjectType.Operation operation, IClientObject clientObject) {

        // The constructor takes type, operation, object, which is not the field order; swapping
        // the last two arguments will not compile, since their types differ.
        this.clientObjectType = clientObjectType;
        this.clientObject = clientObject;
        this.operation = operation;
    }


    /**
     * Will return the client object type.
     */
    public IClientObjectType getClientObjectType() {
        return clientObjectType;
    }

    /**
     * Will return the client object .
     */
    public IClientObject getClientObject() {
        return clientObject;
    }

    /**
     * Will return the operation .
     */
    public IClientObjectType.Operation getOperation() {
        return operation;
    }

    /**
     * This setter can be used to set the clientObjectType
     * @param clientObjectType
     */
    public void setClientObjectType(IClientObjectType clientObjectType) {
        this.clientObjectType = clientObjectType;
    }

    /**
     * This setter can be used to set the client object
     * @param clientObject
     */
    public void setClientObject(IClientObject clientObject) {
        this.clientObject = clientObject;
    }

    /**
     * This setter can be used to set the operation
     * @param operation
     */
    public void setOperation(IClientObjectType.Operation operation) {
        this.operation = operation;
    }
}
