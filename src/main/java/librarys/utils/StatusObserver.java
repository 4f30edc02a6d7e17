package librarys.utils;

import java.util.Observer;

/** Observes a request's ResponseProxy. */
public abstract class StatusObserver implements Observer {
}
