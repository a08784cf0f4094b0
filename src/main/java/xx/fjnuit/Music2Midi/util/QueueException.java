/*
 * An unchecked exception that carries only a message.
 */
package xx.fjnuit.Music2Midi.util;

public class QueueException extends RuntimeException {
	private static final long serialVersionUID = 2006L;

	public QueueException(String S) {

		super(S);
	}
}
