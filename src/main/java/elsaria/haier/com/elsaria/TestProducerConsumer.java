/*
 * Four ways to run a bounded producer-consumer buffer of numbered Product objects, each wrapped in
 * a SuperGod whose producer and consumer Runnables share one buffer. AbsProducer and AbsConsumer
 * repeat their produce or consume step until an InterruptedException, and each strategy supplies
 * only that step. The strategies are: a monitor with wait/notifyAll, one ReentrantLock with a
 * single Condition, separate put and take locks around a linked queue with an atomic length, and a
 * LinkedBlockingQueue. Every step logs to the pc_demo tag so the fill level can be watched.
 */
package elsaria.haier.com.elsaria;

import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TestProducerConsumer {

    /**
     * Runs the two-lock version with capacity 3, 2 consumers and 5 producers. Producers pause a
     * random 0 to 1 s per item, while a consumer holds the take lock for 1 s, so the buffer
     * reaches 3 and producers end up waiting. Nothing here interrupts the threads, so they loop
     * indefinitely.
     */
    public void test() {
        SuperGod god = new DbLockConditionGod(3);
        for (int i = 0; i < 2; i++) {
            new Thread(god.createConsumer()).start();
        }
        for (int i = 0; i < 5; i++) {
            new Thread(god.createProducer()).start();
        }
    }

    /**
     * The value of no comes from each god's counter through incrementAndGet, so the first product
     * is 1.
     */
    public class Product {
        public int no;
        Product(int no){
            this.no = no;
        }
    }

    public interface Producer { void produce() throws InterruptedException; }

    public interface Consumer { void consume() throws InterruptedException; }

    interface SuperGod {
        Runnable createProducer();
        Runnable createConsumer();
    }

    /**
     * An InterruptedException from a sleep or wait inside produce() ends the loop, and with it the
     * thread, after the trace is printed.
     */
    abstract class AbsProducer implements Producer, Runnable {
        @Override public void run() {
            try {
                while (true) {
                    produce();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same loop as AbsProducer, ending only when consume() is interrupted.
     */
    abstract class AbsConsumer implements Consumer, Runnable {
        @Override public void run() {
            try {
                while (true) {
                    consume();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // 不用锁，没有READY意识，使用线程不安全的类来实现它
    public final class WaitNotifyGod implements SuperGod {
        private final Queue<Product> queue;
        private final int cap;
        /**
         * The monitor guarding queue; LinkedList is not thread-safe, so every access to it happens
         * inside synchronized on this object.
         */
        private final Object BUFFER_LOCK = new Object();
        private final AtomicInteger autoIncrementNo = new AtomicInteger(0);

        public WaitNotifyGod(int cap) {
            this.cap = cap;
            this.queue = new LinkedList<>();
        }

        @Override public Runnable createProducer() {
            return new AbsProducer() {
                @Override public void produce() throws InterruptedException {
                    synchronized (BUFFER_LOCK){
                        while (queue.size() == cap) BUFFER_LOCK.wait();
                        // The sleep runs while the monitor is held, so every other producer and
                        // consumer stays blocked during it. The while above re-checks the size
                        // after each wake because notifyAll wakes threads of both kinds.
                        Thread.sleep((long) (Math.random() * 1000));
                        Product product = new Product(autoIncrementNo.incrementAndGet());
                        Log.e("pc_demo","produce " + product.no +" ,队列长度 " + queue.size());
                        queue.offer(product);
                        // notifyAll rather than notify, because producers and consumers wait on
                        // the same monitor, and a single notify could wake another producer while
                        // the buffer is full and leave every consumer asleep.
                        BUFFER_LOCK.notifyAll();
                    }
                }
            };
        }

        @Override public Runnable createConsumer() {
            return new AbsConsumer() {
                @Override public void consume() throws InterruptedException {
                    synchronized (BUFFER_LOCK){
                        while (queue.size() == 0) BUFFER_LOCK.wait();
                        Thread.sleep(1000);
                        // Non-null, since the wait loop exits only with size above 0 and the
                        // monitor has been held since then.
                        Product take = queue.poll();
                        Log.e("pc_demo","consumer " + take.no + " ,队列长度 " + queue.size());
                        BUFFER_LOCK.notifyAll();
                    }
                }
            };
        }
    }

    // 使用Lock和Condition的方式实现
    public final class LockConditionGod implements SuperGod {
        private final Queue<Product> queue;
        private final int cap;
        private final Lock BUFFER_LOCK = new ReentrantLock();
        /**
         * One condition serves both "not full" and "not empty", so signalAll wakes every waiter
         * and each re-checks its own while loop.
         */
        private final Condition BUFFER_COND = BUFFER_LOCK.newCondition();
        private final AtomicInteger autoIncrementNo = new AtomicInteger(0);

        public LockConditionGod(int cap) {
            this.cap = cap;
            this.queue = new LinkedList<>();
        }

        @Override public Runnable createProducer() {
            return new AbsProducer() {
                @Override public void produce() throws InterruptedException {
                    // The sleep comes before taking the lock, so other threads keep running while
                    // this producer pauses.
                    Thread.sleep((long) (Math.random() * 1000));
                    try {
                        BUFFER_LOCK.lockInterruptibly();
                        while (queue.size() == cap){
                            // await releases BUFFER_LOCK while waiting and re-acquires it before
                            // returning, so the size is re-read under the lock.
                            BUFFER_COND.await();
                        }
                        Product product = new Product(autoIncrementNo.incrementAndGet());
                        Log.e("pc_demo","produce " + product.no +" ,队列长度 " + queue.size());
                        queue.offer(product);
                        BUFFER_COND.signalAll();
                    } finally {
                        BUFFER_LOCK.unlock();
                    }
                }
            };
        }

        @Override public Runnable createConsumer() {
            return new AbsConsumer() {
                @Override public void consume() throws InterruptedException {
                    BUFFER_LOCK.lockInterruptibly();
                    try {
                        while (queue.size() == 0) BUFFER_COND.await();
                        // 等一会，看充满现象
                        Thread.sleep(1000);
                        // The 1 s sleep above runs with the lock held, so nothing is added during
                        // it and the buffer drains by at most one item per second.
                        Product take = queue.poll();
                        Log.e("pc_demo","consumer " + take.no + " ,队列长度 " + queue.size());
                        BUFFER_COND.signalAll();
                    } finally {
                        BUFFER_LOCK.unlock();
                    }
                }
            };
        }
    }

    /**
     * Producers hold putLock and touch only the queue tail, while consumers hold takeLock and
     * touch only the head, so one put and one take can run at once. bufferLen is the only count
     * both sides read. Each side wakes the other by briefly taking the other side's lock to signal
     * that lock's condition.
     */
    public final class DbLockConditionGod implements SuperGod {
        private final BufferQueue<Product> queue;
        private final int cap;

        private final AtomicInteger autoIncrementNo = new AtomicInteger(0);
        /**
         * The queue keeps no size of its own, and this count is changed under two different locks,
         * hence the atomic.
         */
        private final AtomicInteger bufferLen = new AtomicInteger(0);

        private final Lock takeLock = new ReentrantLock();// 保证队列不为空、已经受理下
        private final Condition NOT_EMPTY = takeLock.newCondition();
        private final Lock putLock = new ReentrantLock();// 保证队列里添加新的元素还没有到达队列的容量
        private final Condition NOT_FULL = putLock.newCondition();

        public DbLockConditionGod(int cap) {
            this.cap = cap;
            this.queue = new BufferQueue<>();
        }

        @Override public Runnable createProducer() {
            return new AbsProducer() {
                @Override public void produce() throws InterruptedException {
                    Thread.sleep((long) (Math.random() * 1000));
                    putLock.lockInterruptibly();
                    int len = 0;
                    try {
                        while (bufferLen.get() == cap) {
                            Log.e("pc_demo","queue is full ...");
                            NOT_FULL.await();
                        }
                        Product product = new Product(autoIncrementNo.incrementAndGet());
                        queue.offer(product);
                        // len is the count after this add; with cap 3 and 2 items already stored,
                        // len becomes 3.
                        len = bufferLen.incrementAndGet();
                        Log.e("pc_demo","produce " + product.no +" ,队列长度 " + bufferLen.get());
                        // Cascade wake-up: while room remains after this add, other waiting
                        // producers are woken. With cap 3, adding the second item (len 2) signals,
                        // and adding the third (len 3) does not.
                        if (len < cap) {
                            NOT_FULL.signalAll();
                        }
                    } finally {
                        putLock.unlock();
                    }
                    // After an add, len is at least 1. Signalling NOT_EMPTY requires holding
                    // takeLock, which is taken only after putLock was released, so the two locks
                    // are never held together.
                    if (len > 0) {
                        takeLock.lockInterruptibly();
                        try {
                            NOT_EMPTY.signalAll();
                        } finally {
                            takeLock.unlock();
                        }
                    }
                }
            };
        }

        @Override public Runnable createConsumer() {
            return new AbsConsumer() {
                @Override public void consume() throws InterruptedException {
                    int len = 0;
                    takeLock.lockInterruptibly();
                    try {
                        // Only consumers lower bufferLen, and they all hold takeLock, so once this
                        // reads non-zero the value cannot fall to 0 before the poll.
                        while (bufferLen.get() == 0){
                            Log.e("pc_demo","queue is empty...");
                            NOT_EMPTY.await();
                        }

                        // 等一会，看充满现象
                        Thread.sleep(1000);
                        // poll needs a non-empty queue, because on an empty queue head.next is
                        // null and dereferencing it throws; the bufferLen check above excludes
                        // that case.
                        Product take = queue.poll();
                        len = bufferLen.decrementAndGet();
                        Log.e("pc_demo","consumer " + take.no + " ,队列长度 " + bufferLen.get());
                        // Mirror of the producer cascade: while items remain after this take,
                        // other waiting consumers are woken.
                        if (len > 0) {
                            NOT_EMPTY.signalAll();
                        }
                    } finally {
                        takeLock.unlock();
                    }
                    // Producers are woken here whenever this take leaves space in the buffer,
                    // with len below cap.
                    if (len < cap) {
                        // NOT_FULL belongs to putLock, so putLock must be held to signal it; it is
                        // taken only after takeLock was released.
                        putLock.lockInterruptibly();
                        try {
                            NOT_FULL.signalAll();
                        } finally {
                            putLock.unlock();
                        }
                    }
                }
            };
        }

        class BufferNode<T> {
            T item;
            BufferNode<T> next;
            public BufferNode(T item) { this.item = item; }
        }

        /**
         * Queue with a sentinel: head always points at an item-less node whose next is the first
         * real item. An empty queue has head == tail, offer changes only tail and poll changes
         * only head.
         */
        class BufferQueue<T> {

            BufferNode<T> head;
            BufferNode<T> tail;

            public BufferQueue() {
                // Both ends start at one shared empty node, so the first offer links after it with
                // no empty-case branch.
                this.head = this.tail = new BufferNode<T>(null);
            }

            public void offer(T t) {
                tail.next = new BufferNode<T>(t);
                tail = tail.next;
            }
            public T poll() {
                // The old sentinel is dropped and the first real node becomes the new one. For
                // example, with sentinel S followed by A, head moves to A, A's item is returned,
                // and A's item is cleared so the product is no longer referenced.
                head = head.next;
                T item = head.item;
                head.item = null;
                return item;
            }

        }

    }

    // 阻塞队列
    public final class BlockingQueueGod implements SuperGod {
        /**
         * LinkedBlockingQueue does the bounding and blocking itself: put waits while the queue is
         * at capacity and take waits while it is empty, so no explicit lock appears here.
         */
        private final BlockingQueue<Product> queue;
        private final AtomicInteger autoIncrementNo = new AtomicInteger(0);

        public BlockingQueueGod(int capacity) {
            this.queue = new LinkedBlockingQueue<>(capacity);
        }

        @Override public Runnable createProducer() {
            return new AbsProducer() {
                @Override public void produce() throws InterruptedException {
                    Thread.sleep((long) (Math.random() * 1000));
                    // The number is taken, and the size logged, before put and outside any lock.
                    // Products from different producers can therefore enter out of number order,
                    // and the logged length is the size before this add.
                    Product product = new Product(autoIncrementNo.incrementAndGet());
                    Log.e("pc_demo","produce " + product.no +" ,队列长度 " + queue.size());
                    queue.put(product);
                }
            };
        }
        @Override public Runnable createConsumer() {
            return new AbsConsumer() {
                @Override public void consume() throws InterruptedException {
                    Thread.sleep(1000);
                    // Concatenation runs left to right, so take() happens before size() and the
                    // logged length is the size after the removal.
                    Log.e("pc_demo","consumer " + queue.take().no + " ,队列长度 " + queue.size());
                }
            };
        }
    }

}
