/*
 * A non-instantiable holder: its private constructor always throws AssertionError.
 */
package application;

public final class AppConstants {

    private AppConstants() {
        throw new AssertionError();
    }
    
}
