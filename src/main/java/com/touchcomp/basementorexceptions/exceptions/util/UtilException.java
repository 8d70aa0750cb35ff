package com.touchcomp.basementorexceptions.exceptions.util;

public class UtilException {
}
