package kr.co.selmevik.sejongtong;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

import backend.BackendServer;


/**
 * Runs the app under Robolectric against the backend stand-in, which runs outside the Android sandbox, once for
 * the whole JVM; the JVM's proxy settings send every host of the app to it.
 */
public class TongTestRunner extends RobolectricTestRunner {
	public static final BackendServer BACKEND = BackendServer.start(0);

	static {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(BACKEND.getPort()));
	}

	public TongTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	/** Lets the app's background tasks of a test end within that test (TestApp.settle), so that none reaches the next one. */
	@Override
	protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
		try {
			bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("kr.co.selmevik.sejongtong.TestApp").getMethod("settle").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		super.afterTest(method, bootstrappedMethod);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass(TongTestRunner.class.getName()).doNotAcquirePackage("backend.").doNotAcquirePackage("org.h2.").build();
	}
}
