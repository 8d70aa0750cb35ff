package com.touchcomp.basementorlogger;

public class TLogger {
}
