package librarys.support.callback;

/** How a screen's door behaves. */
public interface PageConfig {
	/** Request types whose failure only toasts and opens the door. */
	int[] controllRequest();

	/** True when the screen loads at once behind a closed door. */
	boolean loadImmediately();

	/** True when a success opens the door. */
	boolean autoControlDoor();
}
