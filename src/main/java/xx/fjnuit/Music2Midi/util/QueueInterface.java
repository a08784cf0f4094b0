package xx.fjnuit.Music2Midi.util;

/**
 * dequeue and peek throw QueueException when the queue is empty.
 */
public interface QueueInterface {
	// checks if the current queue is empty
	public boolean isEmpty();

	// clear the queue
	public void dequeueAll();

	// adds item to the back of the queue
	public void enqueue(Object newItem)throws QueueException;

	// Removes first item in queue
	public Object dequeue()throws QueueException;

	// peeks on next item in queue
	public Object peek()throws QueueException;
}
