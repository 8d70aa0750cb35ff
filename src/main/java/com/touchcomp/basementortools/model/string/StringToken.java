package com.touchcomp.basementortools.model.string;

public class StringToken {
}
