package com.touchcomp.basementorservice.model.task;

public class TaskProcessResult {
}
