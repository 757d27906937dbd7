package receivers;

import android.content.Context;
import android.content.ContextWrapper;

/** Wraps the context that carries the chosen locale. */
public final class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }
}
