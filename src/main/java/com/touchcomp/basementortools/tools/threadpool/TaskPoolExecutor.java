package com.touchcomp.basementortools.tools.threadpool;

public class TaskPoolExecutor {
}
