package com.pelvivel.fund;

import com.pelvivel.fund.stub.FundServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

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
}
