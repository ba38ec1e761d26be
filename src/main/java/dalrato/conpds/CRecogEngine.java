/*
 * Wraps a native recognizer: the app-level init and free methods forward to native calls, and
 * doRecog is synchronized per instance, unlike doMultiRecog.
 */
package dalrato.conpds;

public class CRecogEngine {

	public void initEngineInApp() {
		initEngine();
	}
	public void freeEngineInApp() {
		freeEngine();
	}

	// 识别函数，由NDK实现
    public synchronized native byte[] doRecog(byte[] inMems, int width, int height, float fThreshold);

    public native String[] doMultiRecog(byte[] inMems, int width, int height, float fThreshold, float[] timeStamps);

    public native void freeEngine();

    public native void initEngine();


}
