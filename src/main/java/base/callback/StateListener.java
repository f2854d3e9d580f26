/*
 * Callbacks for the enabled flag, showing and hiding, and start, stop and reset.
 */
package base.callback;

public interface StateListener {
	public void setEnabled(boolean enabled);

	public void show();

	public void hide();

	public void onStart();

	public void onStop();

	public void onReset();
}
