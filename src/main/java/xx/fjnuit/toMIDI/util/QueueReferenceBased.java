package xx.fjnuit.toMIDI.util;

/**
 * Circular singly linked queue that stores only the rear node. lastNode.next is the front, so
 * enqueue and dequeue both take constant time.
 */
public class QueueReferenceBased implements QueueInterface {
	

	private	Node	lastNode;   // 最后一个结点的引用
	
	public QueueReferenceBased( )	{
		lastNode = null;
	}  // end default constructor 默认构造函数
	
	public boolean isEmpty() {
		return (lastNode == null);
	}  // end isEmpty
	
	public void dequeueAll() {
		lastNode = null;
	}  // end dequeueAll
	
	public void enqueue(Object newItem) {
		Node newNode = new Node(newItem);
		
		if (isEmpty())
			newNode.setNext(newNode); // make single-node chain
		else {
			// Splicing after the rear makes the new node point back to the front, which keeps the
			// ring closed.
			newNode.setNext(lastNode.getNext()); // add newNode after lastNode
			lastNode.setNext(newNode);
		}  // end if
		
		lastNode = newNode; // make newNode the new lastNode 最后在更新lastNode让他终于指向最后一个结点
	}  // end enqueue
	
	public Object dequeue( ) throws QueueException {
		if (isEmpty())
			throw new QueueException("QueueException on dequeue:" +"queue empty");
		else {  // queue is not empty; remove front
				// The front is always the node after the rear.
				Node firstNode = lastNode.getNext();
				// 只有一个结点时，队头就是队尾
				if (firstNode == lastNode)
					lastNode = null;
				else
					lastNode.setNext(firstNode.getNext());
				return firstNode.getItem();
		}  // end if
	}  // end dequeue
	
	public Object peek( ) throws QueueException {
		if (isEmpty())
			throw new QueueException("QueueException on peek:" + "queue empty");
		else {  // queue is not empty; retrieve front
			Node firstNode = lastNode.getNext();
			return firstNode.getItem();
		}  // end if
	}  // end peek
	
	// 显示队里的结点的值
	public String toStringForDebugging(){
		if (lastNode != null) {
		    
		    String info="front ";
		    Node currentN=lastNode.getNext();
		    // Walks from the front up to the rear and then appends the rear itself, so a one-node
		    // queue prints "front x end".
		    while(currentN!=lastNode)
		    {
		        info+=currentN.getItem()+" ";
		        currentN=currentN.getNext();
		    }
		    
		    info+=currentN.getItem()+" end";
		    return info;
		}
		else{
		    return "empty";
		}
	}
}
