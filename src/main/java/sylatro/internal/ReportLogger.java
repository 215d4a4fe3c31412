/*
 * Routes SDK log calls to the shared logger. logVerbose and logDebug both log at debug level, and
 * isEnabled also decides whether AliyunLogReporter attaches its send-result callback.
 */
package sylatro.internal;

import a6.LoggerFactory;

/**
 * Thin static facade over one shared logger tagged "SylaTro".
 */
public class ReportLogger {
    /**
     * Created when the class is initialized, with the tag and this class's name.
     */
    public static LoggerFactory.Logger logger = LoggerFactory.getLogger("SylaTro", ReportLogger.class.getName());

    public static void logInfo(String content,Object... params) {
        logger.info(content,params);
    }

    public static void logDebug(String content,Object... params) {
        logger.debug(content,params);
    }

    /**
     * The throwable goes first so its stack trace is logged with the formatted message.
     */
    public static void logException(Throwable t,String content,Object... params) {
        logger.error(t, content, params);
    }

    public static boolean isEnabled(){
        return logger.isEnabled();
    }

    public static void logVerbose(String content,Object... params) {
        logger.debug(content, params);
    }

}
