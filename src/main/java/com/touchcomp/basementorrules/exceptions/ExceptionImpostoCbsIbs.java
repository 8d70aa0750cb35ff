package com.touchcomp.basementorrules.exceptions;

public class ExceptionImpostoCbsIbs {
}
