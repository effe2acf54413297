package mobile;

/**
 * One row of the "users" provider of UserDC.
 */
public class User {
    public User() {
        super();
    }
}
