package com.touchcomp.basementorspringcontext;

public class Context {
}
