/*
 * Fixed-size circular FIFO queue of PracticeData. One array slot stays empty so that full can be
 * told from empty, which means the default 10 slots hold 9 items.
 */
package xx.fjnuit.communicate;

public class QueueArray
{
	private PracticeData[] items;
	private int front; // 指向队列头
	private int rear; // 指向队列尾巴
	private int capacity=0;
	
	public QueueArray() 
	{
		this(10);
		this.front = 0;
		this.rear = 0;
	}

	public QueueArray(int initialCapacity) 
	{
		this.items = new PracticeData[initialCapacity];
		this.front = 0;
		this.rear = 0;
	}
	 
	/**
	 * Returns false instead of growing when full, for example with 10 slots, front 0 and rear 9.
	 */
	public boolean enqueue(PracticeData obj) 
	{
		if ((rear + 1) % items.length != front) 
		{
			items[rear] = obj;
			rear = (rear + 1) % items.length;
			capacity++;
			return true;
		} 
		return false;
	}
	
	public PracticeData dequeue() 
	{
		if (rear != front) 
		{
			PracticeData result = items[front];
			front = (front + 1) % items.length;
			capacity--;
			return result;
		}
		else 
		{
			return null;
		}
	}
	
	public int size()
	{
		if (rear != front)
		{
			return capacity;
		} 
		else 
		{
			return 0;
		}
	}
}
