/*
 * A marker interface with no methods; BaseContinuation keeps one as completion.
 */
package unnamed;

public interface ParentContinuation {
}
