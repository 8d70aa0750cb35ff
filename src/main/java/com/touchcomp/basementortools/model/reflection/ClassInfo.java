package com.touchcomp.basementortools.model.reflection;

public class ClassInfo {
}
