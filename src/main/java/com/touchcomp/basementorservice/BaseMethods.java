package com.touchcomp.basementorservice;

public class BaseMethods {
}
