package com.touchcomp.basementorservice.components.bderrors;

public class CompBDErrors {
}
