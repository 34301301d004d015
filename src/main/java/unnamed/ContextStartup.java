/*
 * Groups startup flags, a pending context and an exception handler holder, with stateLock as the
 * monitor created alongside them.
 */
package unnamed;

public final class ContextStartup {

    public final Object stateLock = new Object();
    public boolean busy;
    public boolean creatingContext;
    public Object pendingContext;
    public ExceptionHandlerHolder exceptionHandlerHolder;
}
