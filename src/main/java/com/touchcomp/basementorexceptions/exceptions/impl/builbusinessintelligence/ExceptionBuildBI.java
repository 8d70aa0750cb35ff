package com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence;

public class ExceptionBuildBI {
}
