// Stand-in for the maker's closed logger (obfuscated package a6, likely part of its reporting SDK),
// which no registry here serves: writes to android.util.Log, filling "{}" placeholders in order.
package a6;

import android.util.Log;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String tag, String name) {
        return new Logger(tag, name);
    }

    public static final class Logger {

        private final String tag;
        private final String name;

        Logger(String tag, String name) {
            this.tag = tag;
            this.name = name;
        }

        /** True when Android's log level for the tag lets debug messages through. */
        public boolean isEnabled() {
            return Log.isLoggable(tag, Log.DEBUG);
        }

        public void info(String message, Object... params) {
            Log.i(tag, format(message, params));
        }

        public void debug(String message, Object... params) {
            if (isEnabled()) {
                Log.d(tag, format(message, params));
            }
        }

        public void error(Throwable throwable, String message, Object... params) {
            Log.e(tag, format(message, params), throwable);
        }

        private String format(String message, Object... params) {
            StringBuilder out = new StringBuilder(name).append(": ");
            String text = String.valueOf(message);
            int from = 0;
            int index = 0;
            int at;
            while (params != null && index < params.length
                    && (at = text.indexOf("{}", from)) >= 0) {
                out.append(text, from, at).append(params[index++]);
                from = at + 2;
            }
            return out.append(text.substring(from)).toString();
        }
    }
}
