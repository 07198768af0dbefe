/*
 * Wraps a Throwable as a serializable value whose equality, hash code and text all come from its
 * cause.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is the cause's equals, which for a Throwable that does not override it is
        // identity.
        return obj instanceof Failure && cause.equals(((Failure) obj).cause);
    }

    @Override
    public int hashCode() {
        return cause.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + cause + ")";
    }
}
