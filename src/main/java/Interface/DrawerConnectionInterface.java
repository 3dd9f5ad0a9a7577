/*
 * Callback with a single no-argument method for a drawer action.
 */
package Interface;

public interface DrawerConnectionInterface {
    void onDrawerAction();
}
