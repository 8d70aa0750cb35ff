package com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound;

public class ExceptionObjNotFound {
}
