/*
 * Declares the recognition entry point taking two keys and photos, and the callback receiving
 * results or an error message.
 */
package com.velritia.android.license_library;

import java.util.Map;

public interface MainInteractor {

    void doRecognize(String apiKey, String licenseApiKey, String[] photos, MainInteractor.Callback callback);

    interface Callback {

        void recogOk(Map<String, String> result);

        void recogError(String msg);
    }
}
