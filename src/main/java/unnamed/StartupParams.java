/*
 * Immutable holder of a React Native JavaScriptExecutorFactory, fixed at construction.
 */
package unnamed;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

public final class StartupParams {

    public final JavaScriptExecutorFactory executorFactory;

    public StartupParams(JavaScriptExecutorFactory executorFactory) {
        this.executorFactory = executorFactory;
    }
}
