/*
 * Batch recognition contract: results come back as one map, failures as a message.
 */
package dalrato.conpds;

import java.util.Map;

public interface RecognizingInteractor {
    void startRecog(int threadsNum, CallBack callback);
    interface CallBack {
        void afterRecognize(Map<String, String> results);
        void exception(String message);
    }
}
