/*
 * FIFO queue contract over plain Objects; dequeue and peek may throw QueueException, and
 * dequeueAll empties the queue.
 */
package xx.fjnuit.toMIDI.util;

public interface QueueInterface
{
	public boolean isEmpty() ;
	
	public void enqueue(Object newItem)throws QueueException;
	
	public Object dequeue()throws QueueException;
	
	public Object peek()throws QueueException;
	
	public void dequeueAll();
}
