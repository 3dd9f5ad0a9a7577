/*
 * Holds three small option enums: progress display, masking and HTTP method.
 */
package utility;

public class MyEnum {

    public enum displayProgress {
        Show, NotShow
    }

    public enum isMasking {
        mask
    }

    public enum RequestType {
        GET, POST
    }
}
