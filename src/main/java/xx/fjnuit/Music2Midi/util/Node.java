package xx.fjnuit.Music2Midi.util;

/**
 * A node of the linked queue QueueReferenceBased: one item and the link to the next node.
 */
public class Node {
	private Object item;
	private Node next;

	public Node(Object newItem) {
		item = newItem;
		next = null;
	}

	public Object getItem() {
		return item;
	}

	public Node getNext() {
		return next;
	}

	public void setNext(Node nextNode) {
		next = nextNode;
	}
}
