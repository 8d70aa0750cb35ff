package com.touchcomp.touchvomodel;

public class VOProcessResult {
}
