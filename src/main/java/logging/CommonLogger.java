/*
 * Pairs the given CommonOptions with a logger obtained from zzlw.zzb under the name "common", and
 * holds both for the object's lifetime.
 */
package logging;

import com.google.android.gms.internal.mlkit_common.zzll;
import com.google.android.gms.internal.mlkit_common.zzlw;

import config.CommonOptions;

public final class CommonLogger {
    private final CommonOptions options;
    private final zzll logger;

    public CommonLogger(CommonOptions options) {
        zzll logger = zzlw.zzb("common");
        this.options = options;
        this.logger = logger;
    }
}
