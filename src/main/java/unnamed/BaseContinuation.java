/*
 * Subclasses implement invokeSuspend; each instance keeps the parent continuation passed at
 * construction.
 */
package unnamed;

public abstract class BaseContinuation {

    public final ParentContinuation completion;

    public BaseContinuation(ParentContinuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
