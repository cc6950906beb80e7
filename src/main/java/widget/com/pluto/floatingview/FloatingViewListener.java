/*
 * Callback for when a floating view has finished and been removed.
 */
package widget.com.pluto.floatingview;

public interface FloatingViewListener {

    void onFinishFloatingView();
}
