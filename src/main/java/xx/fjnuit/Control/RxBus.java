package xx.fjnuit.Control;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：send() 发出的事件交给所有 toObserverable() 的订阅者。
 */
public class RxBus {

	private static volatile RxBus defaultInstance;
	private final Subject<Object> bus = PublishSubject.create().toSerialized();

	public static RxBus getDefault() {
		if (defaultInstance == null) {
			synchronized (RxBus.class) {
				if (defaultInstance == null) {
					defaultInstance = new RxBus();
				}
			}
		}
		return defaultInstance;
	}

	public void send(Object o) {
		bus.onNext(o);
	}

	public Observable<Object> toObserverable() {
		return bus;
	}

	/** Drops the bus once nobody listens any more; the next getDefault() makes a new one. */
	public static synchronized void dispose() {
		if (defaultInstance != null && !defaultInstance.bus.hasObservers()) {
			defaultInstance = null;
		}
	}
}
