/*
 * Unchecked exception thrown by QueueReferenceBased when dequeue or peek finds no items.
 */
package xx.fjnuit.toMIDI.util;

public class QueueException extends RuntimeException {
	
	
	private static final long serialVersionUID = 2006L;

	public QueueException(String s)
	{
		super(s);
	}
}
