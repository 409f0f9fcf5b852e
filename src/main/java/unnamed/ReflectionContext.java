/*
 * Pairs a reflective method lookup with a TimingReporter handed in at construction.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Looks methods up by class and method name, and holds the reporter for their timings.
 */
public class ReflectionContext {
    public final TimingReporter reporter;

    public ReflectionContext(TimingReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * The first declared method of that name, made accessible; null when the class or method is
     * missing.
     */
    public Method findMethod(String className, String methodName) {
        try {
            // Only methods declared by the class itself are searched, not inherited ones, and
            // among overloads the first one getDeclaredMethods lists wins, an order Java does not
            // fix.
            for (Method method : Class.forName(className).getDeclaredMethods()) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        } catch (ClassNotFoundException ignored) {
        }
        return null;
    }

    public TimingReporter getReporter() {
        return this.reporter;
    }
}
