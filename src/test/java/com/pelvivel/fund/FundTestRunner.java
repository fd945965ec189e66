package com.pelvivel.fund;

import com.pelvivel.fund.stub.FundServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that starts the stand-in of the fund's server once per test JVM, outside the
 * sandbox and before any app class loads, so the app reaches it through System property fund.server.
 */
public class FundTestRunner extends RobolectricTestRunner {
    static {
        FundServer.start();
    }

    public FundTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * org.apache.http comes from httpclient/httpcore (ahead of android-all on the class path), not
     * from the few platform classes of it in android-all, which break the app's multipart uploads.
     * The stand-in's classes are the ones started here, so a test reads the records it keeps.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").doNotAcquirePackage("com.pelvivel.fund.stub.").build();
    }
}
