package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * An implementation of {@link Callable} that calls a method of a given class.
 */
public abstract class TimedMethodTask implements Callable {
    public final ReflectionContext target;
    public final String className;
    public final String methodName;
    public final int threshold;
    public final TaskCallback callback;
    public Method method;
    public final String name;

    public final int eventId;

    /**
     * Constructor for the TimedMethodTask.
     *
     * @param target     the object that looks up the method and provides the timing reporter
     * @param className  the name of the class containing the method
     * @param methodName the name of the method to invoke reflectively
     * @param threshold  the value reported along with the execution time; nothing is reported
     *                   when it is {@link Integer#MIN_VALUE}
     * @param eventId    the id of the event whose time we are measuring
     */
    public TimedMethodTask(ReflectionContext target,
                           String className, String methodName, TaskCallback callback,
                           int threshold, int eventId) {
        this.name = getClass().getSimpleName();
        this.target = target;
        this.className = className;
        this.methodName = methodName;
        this.callback = callback;
        this.threshold = threshold;
        this.eventId = eventId;
    }

    public abstract void invokeTarget() throws IllegalAccessException, InvocationTargetException;

    /**
     * Returns null in every case. A missing method, IllegalAccessException or
     * InvocationTargetException ends the task silently, with no report.
     */
    public Void runTask() {
        try {
            // Timing starts before the lookup, so the reported time includes findMethod as well as
            // the invocation.
            long timeStart = System.nanoTime();
            // The field is set before invokeTarget so the subclass can call the method it holds.
            method = target.findMethod(className, methodName);
            if (method == null) {
                return null;
            }

            invokeTarget();

            TimingReporter reporter = target.getReporter();
            if (reporter != null && threshold != Integer.MIN_VALUE) {
                long timeEnd = System.nanoTime();
                // Nanoseconds divided by 1000 give microseconds. For example, 2,500,000 ns is
                // reported as 2500.
                reporter.report(eventId, threshold, (timeEnd - timeStart) / 1000L, null, null);
            }
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
        return null;
    }

    @Override
    public Object call() {
        // Lets the task be submitted to an executor. The result is always null.
        return this.runTask();
    }
}
