// Stand-in for JPush 3.x (cn.jpush.android): push registration kept in memory (no push server); the alias and tags set are remembered and confirmed to the callback.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {

    private static final int CODE_OK = 0;
    private static final int CODE_INVALID_ALIAS = 6003;
    private static final int CODE_INVALID_TAG = 6004;
    /** Letters (any script), digits and _ ! @ # $ & * + = . |, at most 40 characters. */
    private static final Pattern VALID_NAME = Pattern.compile("^[\\p{L}\\p{N}_!@#$&*+=.|]{0,40}$");

    private static Context sContext;
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Sets the alias (null keeps it, "" clears it) and the tags (null keeps them, empty clears them). */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        final int code;
        synchronized (JPushInterface.class) {
            if (alias != null && !VALID_NAME.matcher(alias).matches()) {
                code = CODE_INVALID_ALIAS;
            } else if (tags != null && !validTags(tags)) {
                code = CODE_INVALID_TAG;
            } else {
                if (alias != null) {
                    sAlias = alias;
                }
                if (tags != null) {
                    sTags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
                }
                code = CODE_OK;
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, tags);
                }
            });
        }
    }

    private static boolean validTags(Set<String> tags) {
        for (String tag : tags) {
            if (tag == null || tag.isEmpty() || !VALID_NAME.matcher(tag).matches()) {
                return false;
            }
        }
        return true;
    }
}
