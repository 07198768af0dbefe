/*
 * Checked exception that can carry a message, a cause, or neither.
 */
package unnamed;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable cause) {
        super(cause);
    }


    public AppException() {
        super();
    }
}
