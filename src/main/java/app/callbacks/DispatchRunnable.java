/*
 * Defers a call to the handler delegate's dispatch until this runnable is run. kind is stored, but
 * both branches make the same call.
 */
package app.callbacks;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final WbChangeHandler handler;

    public DispatchRunnable(final WbChangeHandler handler, final int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                handler.delegate.dispatch();
                break;
            default:
                handler.delegate.dispatch();
                break;
        }
    }
}
