package com.velritia.android.license_library.core;

import dalrato.conpds.CRecogEngine;

/**
 * Holds the one recognition engine of the process. The engine's native library is not part of
 * the app; the engine is only reached after the licence check passes.
 */
public class App {

    private static final App INSTANCE = new App();

    private CRecogEngine engine;

    public static App get() {
        return INSTANCE;
    }

    public synchronized CRecogEngine getEngine() {
        if (engine == null) {
            engine = new CRecogEngine();
        }
        return engine;
    }
}
