/*
 * Runnable that, when run, removes one tag's entry from the cache reached through the target row's
 * host.
 */
package app.callbacks;

public final class CacheRemover implements Runnable {
    public final int kind;
    public final BottomControlsRow target;
    public final String tag;

    public CacheRemover(BottomControlsRow target, String tag, int kind) {
        this.kind = kind;
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // Both branches perform the same removal, so every kind value has the same effect.
        switch (kind) {
            case 0:
                target.host.cache.remove(tag);
                return;
            default:
                target.host.cache.remove(tag);
                return;
        }
    }
}
