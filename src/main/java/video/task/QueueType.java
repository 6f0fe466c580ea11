package video.task;

/**
 * The order in which queued image loads run: first in first out, or the latest first.
 */
public enum QueueType {
    FIFO,
    /**
     * Runs the most recently queued load first, so older loads wait behind every newer one.
     */
    LIFO
}
