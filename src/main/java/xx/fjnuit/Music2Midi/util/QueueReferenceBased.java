package xx.fjnuit.Music2Midi.util;

/**
 * A circular singly linked list. Only the last node is kept, and its next node is the front of the
 * queue.
 */
public class QueueReferenceBased implements QueueInterface {
	private Node lastNode;

	// Constructor for queue
	public QueueReferenceBased() {
		lastNode = null;
	}

	public boolean isEmpty() {
		return lastNode == null;
		// no entry yet

	}

	public void dequeueAll() {
		// Dropping the only reference to the ring releases every node at once.
		lastNode = null;
	}

	public void enqueue(Object newItem) {
		Node newNode = new Node(newItem);
		// A lone node links to itself, so it is both front and back.
		if (isEmpty())// Insertion into empty queue
			newNode.setNext(newNode);
		else { // insertion into nonempty queue
			// The new node takes over the link to the front before the old last node points at it.
			newNode.setNext(lastNode.getNext());
			lastNode.setNext(newNode);
		}
		lastNode = newNode;
	}

	public Object dequeue() throws QueueException {
		if (isEmpty())
			throw new QueueException("QueueException on dequeue:" + "queue empty");
		else { // queue is not empty; remove front
			Node firstNode = lastNode.getNext();
			// A single node links to itself, so removing it empties the queue.
			if (firstNode == lastNode) // special case?
				lastNode = null; // yes, one node in queue
			else
				lastNode.setNext(firstNode.getNext());
			return firstNode.getItem();
		}

	}

	public Object peek() throws QueueException {
		if (isEmpty())
			throw new QueueException("QueueException on peek:" + "queue empty");
		else { // queue is not empty; retrieve front
			Node firstNode = lastNode.getNext();
			return firstNode.getItem();
		}
	}

	public String toStringForDebugging() {
		String info ;
		Node currentN;
		if (lastNode != null) {
			info = "front ";
			currentN = lastNode.getNext();
			// Stops at the last node, which is appended after the loop.
			while (currentN != lastNode) {
				info = info + currentN.getItem() + " ";
				currentN = currentN.getNext();
			}
			info = info + currentN.getItem() + " end";
		} else
			info = "empty";
		return info;
	}

}
