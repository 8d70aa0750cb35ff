package com.touchcomp.basementorservice.components.exceptions;

public class CompExceptions {
}
