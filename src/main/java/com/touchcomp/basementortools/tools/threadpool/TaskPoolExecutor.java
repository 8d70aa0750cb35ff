/*
 * Runs Runnable tasks on a fixed thread pool. submitTasks queues them and records their futures.
 * waitForCompletion blocks on each future in the order submitted, keeps each failure's cause and
 * shuts the pool down. thowExceptionIfError then rethrows the first error kept. The calls are
 * meant in that order, since errors are gathered only while waiting.
 */
package com.touchcomp.basementortools.tools.threadpool;

import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tasks on a fixed number of threads and keeps their errors.
 */
public class TaskPoolExecutor {

    private final ExecutorService executor;

    private final List<Future> futures = new ArrayList<>();

    private final List<Throwable> errors = new ArrayList<>();

    private TaskPoolExecutor(int threads) {
        // A zero or negative count still gives one thread.
        this.executor = Executors.newFixedThreadPool(Math.max(1, threads));
    }

    public static TaskPoolExecutor getNew(int threads) {
        return new TaskPoolExecutor(threads);
    }

    public TaskPoolExecutor submitTasks(List<Task> tasks) {
        for (Task t : tasks) {
            futures.add(executor.submit(t.runnable));
        }
        return this;
    }

    /**
     * Waits for every task; their errors are kept.
     */
    public TaskPoolExecutor waitForCompletion() {
        for (Future f : futures) {
            try {
                f.get();
            } catch (InterruptedException ex) {
                // The interrupt flag is set again, because catching the exception cleared it.
                Thread.currentThread().interrupt();
                errors.add(ex);
            } catch (java.util.concurrent.ExecutionException ex) {
                // The task's own exception is kept, not the ExecutionException that wraps it.
                errors.add(ex.getCause());
            }
        }
        executor.shutdown();
        return this;
    }

    public void thowExceptionIfError() {
        if (!errors.isEmpty()) {
            Throwable first = errors.get(0);
            throw new ExceptionRuntimeBase(first.getMessage(), first);
        }
    }

    public static class Task {

        private final Runnable runnable;

        public Task(Runnable runnable) {
            this.runnable = runnable;
        }
    }
}
