package librarys.support.callback;

/** Told when an animation has finished. */
public interface OnCompleteListener {
	void obeyed();
}
