/*
 * Package-private callback that reports whether the screen is now portrait.
 */
package widget.com.pluto.floatingview;

interface ScreenChangedListener {

    void onScreenChanged(boolean isPortrait);
}
